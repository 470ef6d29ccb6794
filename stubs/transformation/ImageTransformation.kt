// Stand-in: the image loader's bitmap transformation, and a chain of them applied in order.
package transformation

import android.graphics.Bitmap

fun interface ImageTransformation {
    /** [bitmap] transformed for a view of [width] x [height] pixels. */
    fun transform(bitmap: Bitmap, width: Int, height: Int): Bitmap
}

class MultiTransformation<T>(private vararg val transformations: ImageTransformation) : ImageTransformation {
    override fun transform(bitmap: Bitmap, width: Int, height: Int) =
        transformations.fold(bitmap) { result, transformation -> transformation.transform(result, width, height) }
}
