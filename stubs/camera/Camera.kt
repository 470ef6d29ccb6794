// Stand-in: a barcode scanner's camera (no real camera); it records the preview frames asked of it.
package camera

import android.os.Handler
import android.os.Looper

class CameraInstance(var isOpen: Boolean, val cameraThread: CameraThread) {
    val previewRequests = mutableListOf<PreviewCallback>()

    fun requestPreviewFrame(callback: PreviewCallback) {
        previewRequests += callback
    }
}

class CameraThread(looper: Looper) : Handler(looper) {
    fun enqueue(r: Runnable) = post(r)
}

interface PreviewCallback
