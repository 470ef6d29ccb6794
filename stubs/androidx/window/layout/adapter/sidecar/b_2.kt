// Stand-in: androidx.window's sidecar backend, its callback wrapper (c_2) holding the layout consumer.
package androidx.window.layout.adapter.sidecar

import java.util.function.Consumer
import layout.LayoutInfo

class b_2 {
    class c_2(val c: Consumer<LayoutInfo>)
}
