// Stand-in: a media library's holder of a releasable value; release() drops the value and marks the holder released.
package serial

class ReleasableHolder<T>(var value: T?) {
    var released = false

    fun release() {
        value = null
        released = true
    }
}
