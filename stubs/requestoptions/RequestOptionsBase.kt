// Stand-in: the image loader's options (placeholder, error image, transformation, cache strategy), self-typed.
package requestoptions

import android.graphics.drawable.Drawable
import bitmaptransform.DownsampleMode
import com.bumptech.glide.load.engine.DiskCacheStrategy
import transformation.ImageTransformation

@Suppress("UNCHECKED_CAST")
open class RequestOptionsBase<T : RequestOptionsBase<T>> : Cloneable {
    @JvmField var fields = 0
    @JvmField var transformationAllowed = true
    @JvmField var scaleOnly = false
    var placeholderDrawable: Drawable? = null
    var errorDrawable: Drawable? = null
    var transformation: ImageTransformation? = null
    var diskCacheStrategy: DiskCacheStrategy? = null

    private inline fun self(set: () -> Unit): T {
        set()
        return this as T
    }

    /**
     * Leaves fields unchanged, while Glide's placeholder() also sets its flag bit and clears any
     * placeholder resource id.
     */
    fun placeholder(drawable: Drawable?) = self { placeholderDrawable = drawable }

    fun error(drawable: Drawable?) = self { errorDrawable = drawable }

    /**
     * required is ignored and only the 2048 bit is set, while Glide also marks the transformation
     * allowed, clears scale-only and, when required, sets the required flag.
     */
    fun transform(transformation: ImageTransformation, required: Boolean) = self {
        this.transformation = transformation
        fields = fields or 2048
    }

    /** The view's scale type as the transformation, where none is set. */
    fun scaleTransform(mode: DownsampleMode, transformation: ImageTransformation) = self { this.transformation = transformation }

    /** Takes every option that [options] sets. */
    fun apply(options: RequestOptionsBase<*>) = self {
        options.placeholderDrawable?.let { placeholderDrawable = it }
        options.errorDrawable?.let { errorDrawable = it }
        options.transformation?.let { transformation = it }
        options.diskCacheStrategy?.let { diskCacheStrategy = it }
        fields = fields or options.fields
    }

    public override fun clone(): T = super.clone() as T

    companion object {
        @JvmStatic
        fun isSet(fields: Int, flag: Int) = (fields and flag) != 0
    }
}
