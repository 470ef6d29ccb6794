// Stand-in: a media player's queued event task; kind 6 tells the listener of an audio track config.
package dispatch

import render.AudioSink
import render.RenderEventListener

class QueuedTask(val target: Any?, val argument: Any?, val kind: Int) : Runnable {
    override fun run() {
        check(kind == 6) { "kind $kind" }
        (target as RenderEventListener.Dispatcher).listener.onTrackInitialized(argument as AudioSink.TrackConfig)
    }
}
