// Stand-in: a media player's DRM session manager; a session only records its looper and format.
package session

import android.os.Looper
import media.TrackFormat
import source.MediaSource

class Session(val looper: Looper, val format: TrackFormat)

class SessionManager {
    var prepareCount = 0
    var playbackLooper: Looper? = null
    val preacquiredSessions = mutableSetOf<PreacquiredSession>()
    val sessions = mutableListOf<Session>()

    fun acquireSession(looper: Looper?, dispatcher: SessionEventListener.EventInfo?, format: TrackFormat, placeholder: Boolean) =
        Session(looper!!, format).also { sessions += it }

    class PreacquiredSession(val owner: SessionManager, val eventDispatcher: SessionEventListener.EventInfo?) {
        var released = false
        var session: Session? = null
    }
}

fun interface SessionEventListener {
    fun onSessionEvent(windowIndex: Int, periodId: MediaSource.PeriodId?)

    class EventInfo(val windowIndex: Int, val periodId: MediaSource.PeriodId?)
}
