// Stand-in: an image-compress plug-in's logger, quiet unless LogConfig.verbose.
package logging

import android.util.Log
import config.LogConfig

object Logger {
    fun log(msg: String) {
        if (LogConfig.verbose) Log.i("Logger", msg)
    }
}
