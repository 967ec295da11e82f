/*
 * Provides a Glide bitmap transformation that scans every pixel once to find the bounding box of
 * pixels with non-zero alpha, then returns that region. Equality and the disk cache key depend
 * only on a fixed ID string. Glide therefore treats all instances as one transformation and can
 * reuse results it has already cached.
 */
package com.talvafen.panther.sdk.feature.sections.ui.hero

import android.graphics.Bitmap
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Crops the fully transparent margins off a bitmap, so a logo with empty padding in its file is
 * laid out by its visible part. A bitmap with no transparent margin, or with nothing visible, is
 * returned as it is.
 */
class TrimTransparentTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        // The bounds start inverted (left = width, right = -1), so the first visible pixel sets
        // all four. If right is still -1 after the scan, no pixel had non-zero alpha.
        var left = width
        var top = height
        var right = -1
        var bottom = -1
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        if (right < 0) return toTransform
        if (left == 0 && top == 0 && right == width - 1 && bottom == height - 1) return toTransform
        // The bounds are inclusive, hence the +1. Visible pixels from x = 3 to x = 96 in a
        // 100-wide bitmap give a width of 94.
        return Bitmap.createBitmap(toTransform, left, top, right - left + 1, bottom - top + 1)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?) = other is TrimTransparentTransformation

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "com.talvafen.panther.sdk.feature.sections.ui.hero.TrimTransparentTransformation"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
