// Stand-in: the image loader's cache strategy; with one set, fetched images are kept.
package com.bumptech.glide.load.engine

/**
 * Glide also offers NONE, DATA, RESOURCE and AUTOMATIC, its default; only ALL exists here.
 */
enum class DiskCacheStrategy { ALL }
