// Stand-in: a media player's state and events (playback info, acknowledged updates, period listeners).
package player

import media.MediaTimeline
import source.MediaSource

class PlaybackInfo(val timeline: MediaTimeline, val periodId: MediaSource.PeriodId, val startPositionUs: Long, val positionUs: Long)

class PlayerState(var playbackInfo: PlaybackInfo, val sourceHolders: List<SourceHolder>) {
    var pendingAcks = 0
    var discontinuityReason = 0
    var hasPendingDiscontinuity = false
    var maskingIndex = -1
    var maskingPositionMs = 0L
    var discontinuityPositionUs: Long? = null

    class SourceHolder(var timeline: MediaTimeline)

    fun resolvePositionUs(timeline: MediaTimeline, periodId: MediaSource.PeriodId, positionUs: Long) =
        positionUs + timeline.periodOffsetInWindowUs(periodId)

    /** Stores the info; a changed position is recorded as a discontinuity. */
    fun updatePlaybackInfo(
        info: PlaybackInfo, timelineChangeReason: Int, positionChanged: Boolean, discontinuityReason: Int,
        discontinuityPositionUs: Long, oldMaskingIndex: Int
    ) {
        playbackInfo = info
        if (positionChanged) this.discontinuityPositionUs = discontinuityPositionUs
    }
}

/** The timelines of several sources as one. */
class TimelineArray(val timelines: Array<MediaTimeline>) : MediaTimeline(timelines.fold(emptyMap()) { all, t -> all + t.periodOffsetsUs })

class TrackGroupUpdate {
    class UpdateEntry(val ackCount: Int, val hasDiscontinuity: Boolean, val discontinuityReason: Int, val playbackInfo: PlaybackInfo)
}

class ListenerHolder(val eventListener: PeriodEventListener) {
    class Callback<T>(val owner: ListenerHolder)
}

fun interface PeriodEventListener {
    fun onPeriodEvent(windowIndex: Int, periodId: MediaSource.PeriodId)
}

class DecoderStats
