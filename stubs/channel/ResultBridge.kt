// Stand-in: a map plug-in's channel result bridge and its move-finished listener.
package channel

class ResultBridge {
    fun interface MoveFinishedListener<T> {
        fun onFinished(value: T)
    }
}
