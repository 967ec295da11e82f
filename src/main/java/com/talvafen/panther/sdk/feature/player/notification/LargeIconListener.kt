/*
 * Passes a cover that Glide has decoded to the player notification through the wrapped bitmap
 * callback. Load failures are ignored here.
 */
package com.talvafen.panther.sdk.feature.player.notification

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener of a notification's large icon: the loaded cover goes to the notification through
 * [callback]; a failed load leaves the placeholder. [owner] is the notification manager that asked.
 */
class LargeIconListener(
    private val owner: Any,
    private val callback: BALPlayerNotificationManager.BitmapCallback
) : RequestListener<Bitmap> {

    /**
     * Returning false lets Glide still notify the target, so the target's own failure handling
     * runs.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback.onBitmap(resource)
        // Returning false lets the target receive the bitmap as well.
        return false
    }
}
