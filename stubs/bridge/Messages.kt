// Stand-in: a generated platform-channel message set (results and the reply that carries them).
package bridge

class Messages {
    fun interface Reply {
        fun reply(result: Any?)
    }

    class StringResult {
        var value: String? = null
        var error: Throwable? = null
    }

    class MapResult {
        var values: Map<*, *>? = null
        var error: Throwable? = null
    }
}
