// Stand-in: Flutter's method call (a channel message's method name and arguments); Flutter is not served.
package io.flutter.plugin.common

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?)
