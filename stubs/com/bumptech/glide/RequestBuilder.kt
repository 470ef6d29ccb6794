// Stand-in: the image loader's request builder; F starts a load into a view, preload fetches without one.
package com.bumptech.glide

import android.content.Context
import android.graphics.BitmapFactory
import imagetarget.ImageTarget
import java.util.concurrent.Executor
import requestoptions.RequestOptionsBase

class RequestBuilder<T>(glide: Glide, manager: RequestManager, @JvmField val Q: Class<T>, context: Context) :
    RequestOptionsBase<RequestBuilder<T>>() {
    @JvmField val R: d_2 = glide.glideContext
    private var url: String? = null

    fun load(url: String?): RequestBuilder<T> {
        this.url = url
        return this
    }

    /** Fetches the image in the background, kept when a cache strategy is set; a failure is ignored. */
    fun preload() {
        val url = url ?: return
        // Nothing is kept here unless a strategy is set, whereas Glide defaults to its AUTOMATIC
        // strategy, which does cache remote data.
        val keep = diskCacheStrategy != null
        R.c.execute { runCatching { R.fetch(url, keep) } }
    }

    /** Placeholder now; fetch, decode, transform on [d_2.c]; result or error through [executor]. Latest load wins. */
    fun F(target: ImageTarget, listener: Any?, options: RequestOptionsBase<*>, executor: Executor) {
        val view = target.view
        val request = Any().also { view.tag = it }
        target.setDrawable(options.placeholderDrawable)
        val width = view.width.takeIf { it > 0 } ?: view.layoutParams?.width ?: 0
        val height = view.height.takeIf { it > 0 } ?: view.layoutParams?.height ?: 0
        val url = url
        R.c.execute {
            val bitmap = runCatching {
                val bytes = R.fetch(url!!, options.diskCacheStrategy != null)
                val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)!!
                val transformation = options.transformation ?: return@runCatching decoded
                transformation.transform(decoded, width.takeIf { it > 0 } ?: decoded.width, height.takeIf { it > 0 } ?: decoded.height)
            }.getOrNull()
            executor.execute {
                if (view.tag === request) bitmap?.let(target::setBitmap) ?: target.setDrawable(options.errorDrawable)
            }
        }
    }
}
