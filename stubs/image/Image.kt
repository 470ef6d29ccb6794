// Stand-in: an image-compress plug-in's compress request (its method call and the reply to the caller).
package image

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodCall
import java.util.concurrent.atomic.AtomicInteger

class CompressTask(val call: MethodCall, private val onReply: (ByteArray?) -> Unit) {
    fun reply(result: ByteArray?) = onReply(result)

    companion object {
        val requestCounter = AtomicInteger()
    }
}

object MainThread {
    val handler = Handler(Looper.getMainLooper())
}
