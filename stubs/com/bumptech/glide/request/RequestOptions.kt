// Stand-in: the image loader's stand-alone request options.
package com.bumptech.glide.request

import com.bumptech.glide.load.engine.DiskCacheStrategy
import requestoptions.RequestOptionsBase

class RequestOptions : RequestOptionsBase<RequestOptions>() {
    companion object {
        /**
         * Java reaches this through Companion; Glide's is static.
         */
        fun diskCacheStrategyOf(strategy: DiskCacheStrategy) = RequestOptions().also { it.diskCacheStrategy = strategy }
    }
}
