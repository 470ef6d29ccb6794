// Stand-in: a media player's sources: period ids and a progressive period that takes a seek map.
package source

import extract.Timeline

class MediaSource {
    data class PeriodId(val uid: Any, val adGroupIndex: Int = -1) {
        fun isAd() = adGroupIndex != -1
    }
}

fun interface PlayerListener {
    fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
}

class SourcePeriod(val metadata: Any?, val hasKnownLength: Boolean, val listener: PlayerListener?) {
    var timeline: Timeline? = null
    var durationUs = 0L
    var isLive = false
    var dataType = 1
    var prepared = false

    fun maybeFinishPrepare() {
        prepared = timeline != null
    }
}
