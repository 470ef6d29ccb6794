// Stand-in: a window layout (androidx.window's WindowLayoutInfo, not on the class path).
package layout

class LayoutInfo
