// Stand-in: a media player's timeline (its periods and their offsets in the window) and track format.
package media

import source.MediaSource

open class MediaTimeline(val periodOffsetsUs: Map<MediaSource.PeriodId, Long> = emptyMap()) {
    fun isEmpty() = periodOffsetsUs.isEmpty()

    fun periodOffsetInWindowUs(periodId: MediaSource.PeriodId) = periodOffsetsUs[periodId] ?: 0L
}

class TrackFormat
