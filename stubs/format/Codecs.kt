// Stand-in: an image-compress plug-in's codecs, one per Bitmap.CompressFormat by its index; Bitmap does the work.
// The source's EXIF is not copied (keepExif) and no retry is made on running out of memory (retryCount).
package format

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.IOException
import java.io.OutputStream

object CodecRegistry {
    fun codecFor(formatIndex: Int) = Bitmap.CompressFormat.values().getOrNull(formatIndex)?.let(::ImageCodec)
}

class ImageCodec(val format: Bitmap.CompressFormat) {
    /** Decodes the file, scales it down to fit width x height, rotates it and writes it in this format. */
    fun compress(
        context: Context, path: String, out: OutputStream, width: Int, height: Int, quality: Int, rotation: Int,
        keepExif: Boolean, sampleSize: Int, retryCount: Int
    ) {
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = BitmapFactory.decodeFile(path, options) ?: throw IOException("Cannot decode $path")
        val scale = minOf(1f, width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        val rotated = Bitmap.createBitmap(scaled, 0, 0, scaled.width, scaled.height, matrix, true)
        if (!rotated.compress(format, quality, out)) throw IOException("Cannot write $format")
    }
}
