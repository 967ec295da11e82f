/*
 * Resolves a font URL to a typeface, trying the cached file first and downloading to that same
 * path otherwise; files that fail to load are deleted, and any exception yields null.
 */
package app.font

import android.content.Context
import android.graphics.Typeface
import logging.Logger

// Download and validate remote font
internal suspend fun downloadFont(
    context: Context,
    fontUrl: String
): Typeface? {
    return try {
        val file = FontManager.cacheFile(context, fontUrl)
        FontManager.loadTypeface(file)?.let {
            Logger.log("Using cached font: ${file.absolutePath}")
            return it
        } ?: run { if (file.exists()) { Logger.e(tag = "FontManager", msg = "Cached font invalid. Deleting: ${file.absolutePath}"); file.delete() } }

        val newFile = FontManager.download(fontUrl, file)
        val validTypeface = FontManager.loadTypeface(newFile)
        // Deleting a bad download keeps it from being picked up as a cached font.
        if (validTypeface == null) { Logger.logE("FontManager", "Downloaded font invalid. Deleting: ${newFile.absolutePath}"); newFile.delete() }
        else Logger.log("Downloaded & cached font OK: $fontUrl")
        validTypeface
    } catch (e: Exception) { Logger.logE("FontManager", "Font download failed: ${e.message}"); null }
}
