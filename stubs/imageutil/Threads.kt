// Stand-in: the image loader's thread checks and its main-thread callback executor.
package imageutil

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object Threads {
    @JvmStatic
    fun isOnBackgroundThread() = Looper.myLooper() != Looper.getMainLooper()

    @JvmStatic
    fun assertMainThread() = require(!isOnBackgroundThread()) { "You must call this method on the main thread" }
}

object CallbackExecutors {
    @JvmField val MAIN_THREAD = Executor { Handler(Looper.getMainLooper()).post(it) }
}
