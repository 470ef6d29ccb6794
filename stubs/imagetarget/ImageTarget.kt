// Stand-in: the image loader's ImageView targets; a loaded bitmap goes in as a bitmap or as a drawable.
package imagetarget

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

abstract class ImageTarget(val view: ImageView) {
    fun setDrawable(drawable: Drawable?) = view.setImageDrawable(drawable)

    abstract fun setBitmap(bitmap: Bitmap)
}

class BitmapImageTarget(view: ImageView) : ImageTarget(view) {
    override fun setBitmap(bitmap: Bitmap) = view.setImageBitmap(bitmap)
}

class DrawableImageTarget(view: ImageView) : ImageTarget(view) {
    override fun setBitmap(bitmap: Bitmap) = view.setImageDrawable(BitmapDrawable(view.resources, bitmap))
}
