// Stand-in: a media player's audio renderer, audio sink and renderer event listener.
package render

import android.os.Handler
import player.DecoderStats

interface RenderEventListener {
    fun onError(error: Exception)

    fun reportDecoderStats(stats: DecoderStats)

    fun onTrackInitialized(config: AudioSink.TrackConfig)

    class Dispatcher(val handler: Handler?, val listener: RenderEventListener)
}

class AudioSink {
    interface Listener

    class TrackConfig
}

object AudioRendererBase {
    val sharedLock = Any()
}

class AudioRenderer(val eventDispatcher: RenderEventListener.Dispatcher) {
    class SinkListener(val owner: AudioRenderer) : AudioSink.Listener
}
