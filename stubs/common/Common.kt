// Stand-in: a media library's common helpers (value sources, preconditions, platform level).
package common

import android.os.Build

fun interface ValueSource {
    fun currentValue(): Any?

    fun interface Receiver {
        fun receive(value: Any?)
    }
}

object Preconditions {
    fun checkState(expression: Boolean) = check(expression)
}

object Platform {
    val apiLevel = Build.VERSION.SDK_INT
}
