// Stand-in: the image loader's scale and rounded-corner transformations, and its downsample modes.
package bitmaptransform

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import transformation.ImageTransformation

/**
 * Only three modes; Glide's DownsampleStrategy also has AT_LEAST, AT_MOST, CENTER_OUTSIDE and
 * NONE.
 */
enum class DownsampleMode { CENTER_CROP, CENTER_INSIDE, FIT_CENTER }

private fun scale(bitmap: Bitmap, factor: Float) = Bitmap.createScaledBitmap(
    bitmap, max(1, (bitmap.width * factor).roundToInt()), max(1, (bitmap.height * factor).roundToInt()), true
)

private fun fit(bitmap: Bitmap, width: Int, height: Int) = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)

class FitCenterTransformation : ImageTransformation {
    override fun transform(bitmap: Bitmap, width: Int, height: Int) = scale(bitmap, fit(bitmap, width, height))
}

class CenterInsideTransformation : ImageTransformation {
    override fun transform(bitmap: Bitmap, width: Int, height: Int) = scale(bitmap, min(1f, fit(bitmap, width, height)))
}

class CenterCropTransformation : ImageTransformation {
    override fun transform(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val scaled = scale(bitmap, max(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height))
        val w = min(width, scaled.width)
        val h = min(height, scaled.height)
        return Bitmap.createBitmap(scaled, (scaled.width - w) / 2, (scaled.height - h) / 2, w, h)
    }
}

/** Clears the pixels outside each corner's arc. */
class RoundedCornersTransformation(private val radius: Int) : ImageTransformation {
    override fun transform(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val out = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val r = minOf(radius, out.width / 2, out.height / 2)
        // Pixels are cleared or kept whole, giving hard edges; Glide's RoundedCorners draws an
        // anti-aliased rounded rectangle.
        for (y in 0 until r) for (x in 0 until r) if ((r - x - .5f) * (r - x - .5f) + (r - y - .5f) * (r - y - .5f) > r * r) {
            for (px in listOf(x, out.width - 1 - x)) for (py in listOf(y, out.height - 1 - y)) out.setPixel(px, py, 0)
        }
        return out
    }
}
