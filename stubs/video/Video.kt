// Stand-in: a media player's video frame processor and video event listener.
package video

import player.DecoderStats

class FrameProcessor {
    class Session
}

fun interface FrameCallback {
    fun onFrame()
}

fun interface VideoEventListener {
    fun onDecoderStats(stats: DecoderStats)

    class Dispatcher(val listener: VideoEventListener)
}
