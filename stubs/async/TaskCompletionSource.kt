// Stand-in: a task library's completion source; it completes once, with a value or an exception.
package async

class TaskCompletionSource<T> {
    var isComplete = false
    var value: T? = null
    var error: Exception? = null

    fun setResult(result: T) {
        complete()
        value = result
    }

    fun setException(e: Exception) {
        complete()
        error = e
    }

    private fun complete() {
        check(!isComplete) { "Already complete" }
        isComplete = true
    }
}
