// Stand-in: a library's error reporting; its logging handler logs each error it is given.
package errors

import android.util.Log

class ErrorReporting {
    interface Callback

    class LoggingHandler : Callback {
        fun report(e: Exception) {
            Log.e("ErrorReporting", "Task failed", e)
        }
    }
}
