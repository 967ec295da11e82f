/*
 * Clears Glide's disk cache on the calling thread and posts the memory clear to the main thread,
 * because Glide requires each clear to run on its own kind of thread.
 */
package com.talvafen.commons.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide

object BALGlideUtils {
    /** Empties Glide's caches; call it off the main thread (the disk cache is cleared in place). */
    @JvmStatic
    fun clearCache(context: Context) {
        val glide = Glide.get(context)
        glide.clearDiskCache()
        Handler(Looper.getMainLooper()).post { glide.clearMemory() }
    }
}
