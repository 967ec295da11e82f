/*
 * Derives information from images and resources: a resource URI, an average brightness and a
 * palette-based tint. Each function works only on its arguments and keeps no state.
 */
package com.talvafen.commons.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.palette.graphics.Palette

object BALImageUtils {
    /** The android.resource:// URI of drawable [resId]. */
    @JvmStatic
    fun resourceToUri(context: Context, resId: Int): Uri {
        val res = context.resources
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(resId) + "/" +
                res.getResourceTypeName(resId) + "/" + res.getResourceEntryName(resId)
        )
    }

    /** The mean perceived brightness of [bitmap], 0 (black) to 255 (white), over a sample grid. */
    @JvmStatic
    fun calculateBrightness(bitmap: Bitmap): Int {
        // Samples about 20 points along the shorter side. A 400x200 bitmap steps every 10 px,
        // giving 40 x 20 = 800 samples. When the shorter side is under 20 px, the division gives 0
        // and maxOf raises the step to 1.
        val step = maxOf(1, minOf(bitmap.width, bitmap.height) / 20)
        var sum = 0L
        var count = 0
        for (x in 0 until bitmap.width step step) {
            for (y in 0 until bitmap.height step step) {
                val pixel = bitmap.getPixel(x, y)
                // Integer form of the 0.299/0.587/0.114 luma weights. Pure white gives
                // (299+587+114)*255/1000 = 255.
                sum += (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000
                count++
            }
        }
        // A bitmap with no sampled pixels reports 0 instead of dividing by zero.
        return if (count == 0) 0 else (sum / count).toInt()
    }

    /** Tints [view]'s background with the vibrant colour of [bitmap], light or dark after the theme. */
    @JvmStatic
    fun tintVibrantColor(context: Context, bitmap: Bitmap, view: View, isLightTheme: Boolean) {
        val palette = Palette.from(bitmap).generate()
        val fallback = if (isLightTheme) Color.WHITE else Color.BLACK
        // Falls back from light (or dark) vibrant, to plain vibrant, to white (or black).
        val color = if (isLightTheme) palette.getLightVibrantColor(palette.getVibrantColor(fallback))
        else palette.getDarkVibrantColor(palette.getVibrantColor(fallback))
        // mutate() stops the tint from reaching other views that share the drawable's state. A
        // view without a background is left as it is.
        view.background?.mutate()?.setTint(color)
    }
}
