// Stand-in: a media extractor's seek map (duration and whether it can seek).
package extract

open class Timeline(private val durationUs: Long, private val seekable: Boolean) {
    fun durationUs() = durationUs

    fun isSeekable() = seekable

    class Unseekable(durationUs: Long) : Timeline(durationUs, false)
}
