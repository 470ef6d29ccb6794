// Stand-in: the image loader's entry point (an app-wide singleton), its request manager and its engine (d_2).
package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request
import requestmanager.RequestManagerLookup

class Glide private constructor(context: Context) {
    @JvmField val glideContext = d_2()
    @JvmField val f = RequestManagerLookup(this, context)

    companion object {
        private var glide: Glide? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context) = glide ?: Glide(context.applicationContext).also { glide = it }

        @JvmStatic
        fun with(context: Context) = get(context).f.forContext(context)
    }
}

class RequestManager(@JvmField val a: Glide, @JvmField val b: Context) {
    /** A request for a drawable. */
    fun a() = RequestBuilder(a, this, Drawable::class.java, b)
}

/** Every fetch and decode runs on its one background thread [c]. */
class d_2 {
    @JvmField val c: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "image-loader").apply { isDaemon = true } }
    private val http = OkHttpClient()
    /**
     * Kept images stay in process memory with no size limit, unlike Glide's disk cache, which
     * stores them on disk within a size cap.
     */
    private val kept = HashMap<String, ByteArray>() // used on c only

    /** On [c]: the image at [url], a kept one first, else over HTTP; [keep] keeps it. */
    fun fetch(url: String, keep: Boolean): ByteArray = kept[url] ?: http.newCall(Request.Builder().url(url).build()).execute().use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $url")
        it.body!!.bytes()
    }.also { if (keep) kept[url] = it }
}
