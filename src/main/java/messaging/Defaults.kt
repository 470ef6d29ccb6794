package messaging

import io.flutter.plugin.common.StandardMessageCodec

/** The plug-in's message codec: Flutter's standard one. */
object Defaults : StandardMessageCodec()
