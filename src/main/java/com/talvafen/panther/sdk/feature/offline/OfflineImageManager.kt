package com.talvafen.panther.sdk.feature.offline

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Manager for handling image downloads for offline album playback
 */

object OfflineImageManager {

    const val OFFLINE_IMAGES_DIR = "offline_images"

    /**
     * Download all images for a specific album
     * @param context Application context
     * @param albumId Album identifier
     * @param imageUrls List of image URLs to download
     */


    fun downloadImages(context: Context, albumId: Int, imageUrls: List<String>) {
        // An empty list returns before the album folder is created.
        if (imageUrls.isEmpty()) return

        // This is fire-and-forget: the method returns before any file is written, so callers
        // cannot wait for completion.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val albumDir = getAlbumImagesDirectory(context, albumId)
                if (!albumDir.exists()) {
                    albumDir.mkdirs()
                }

                imageUrls.forEach { imageUrl ->
                    downloadImageToFile(context, imageUrl, albumDir)
                }

                // This count is the number of URLs requested, not the number actually saved,
                // because per-image failures are swallowed.
                Timber.d("OfflineImages: Downloaded ${imageUrls.size} images for album $albumId")
            } catch (e: Exception) {
                Timber.e(e, "OfflineImages: Failed to download images for album $albumId")
            }
        }
    }

    /**
     * Get offline image file for a specific image URL
     * @param context Application context
     * @param albumId Album identifier
     * @param imageUrl Original image URL
     * @return File if the image exists offline, null otherwise
     */

    fun getOfflineImageFile(context: Context, albumId: Int, imageUrl: String): File? {
        val albumDir = getAlbumImagesDirectory(context, albumId)
        val imageFileName = getImageFileName(imageUrl)
        val imageFile = File(albumDir, imageFileName)
        return if (imageFile.exists()) imageFile else null
    }

    /**
     * Check if an offline image exists for the given URL
     * @param context Application context
     * @param albumId Album identifier
     * @param imageUrl Original image URL
     * @return true if offline image exists
     */

    fun hasOfflineImage(context: Context, albumId: Int, imageUrl: String): Boolean {
        // getOfflineImageFile already returns null for a missing file, so the second exists()
        // check only repeats it.
        return getOfflineImageFile(context, albumId, imageUrl)?.exists() == true
    }

    /**
     * Delete all offline images for a specific album
     * @param context Application context
     * @param albumId Album identifier
     */

    fun deleteAlbumImages(context: Context, albumId: Int) {
        // Deletion also runs in the background, so images may still be on disk just after this
        // returns.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val albumDir = getAlbumImagesDirectory(context, albumId)
                if (albumDir.exists()) {
                    val deleted = albumDir.deleteRecursively()
                    if (deleted) {
                        Timber.d("OfflineImages: Deleted images for album $albumId")
                    } else {
                        Timber.w("OfflineImages: Failed to delete images for album $albumId")
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "OfflineImages: Error deleting images for album $albumId")
            }
        }
    }

    /**
     * Clear all offline images
     * @param context Application context
     */

    fun clearAllOfflineImages(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val imagesDir = getOfflineImagesBaseDirectory(context)
                if (imagesDir.exists()) {
                    // The delete result is not checked, so the success message is logged even if
                    // some files remain.
                    imagesDir.deleteRecursively()
                    Timber.d("OfflineImages: Cleared all offline images")
                }
            } catch (e: Exception) {
                Timber.e(e, "OfflineImages: Error clearing all offline images")
            }
        }
    }

    /**
     * Get the base directory holding all offline images
     */

    private fun getOfflineImagesBaseDirectory(context: Context): File {
        return File(context.filesDir, OFFLINE_IMAGES_DIR)
    }

    /**
     * Get the directory for an album's offline images
     */

    fun getAlbumImagesDirectory(context: Context, albumId: Int): File {
        // The layout is filesDir/offline_images/album_<id>. Deletion, lookup and size all rebuild
        // this path, so they must stay in step.
        return File(File(context.filesDir, OFFLINE_IMAGES_DIR), "album_$albumId")
    }

    /**
     * Generate a safe filename for an image URL
     */

    fun getImageFileName(imageUrl: String): String {
        // Use hash of URL to create safe filename
        val hash = imageUrl.hashCode()
        // The name depends only on the URL's hashCode, so the same URL always maps to the same
        // file and lookups can rebuild it without stored state. The hash can be negative, giving
        // names like "img_-42.jpg", and the extension is always .jpg whatever the content.
        return "img_$hash.jpg"
    }

    /**
     * Download a single image using Glide and save to file
     */

    suspend fun downloadImageToFile(context: Context, imageUrl: String, albumDir: File) {
        withContext(Dispatchers.IO) {
            try {
                val imageFileName = getImageFileName(imageUrl)
                val imageFile = File(albumDir, imageFileName)

                // Skip if already exists
                if (imageFile.exists()) {
                    Timber.v("OfflineImages: Image already exists: $imageFileName")
                    // An existing file is never replaced, so an image changed on the server at the
                    // same URL keeps its old offline copy until the album folder is deleted.
                    return@withContext
                }

                // Use Glide to download and cache the image
                val sourceFile = Glide.with(context)
                    .asFile()
                    .load(imageUrl)
                    .submit()
                    .get() as File?

                // Copy from Glide's cache to our offline directory
                sourceFile?.copyTo(imageFile, overwrite = true)

                Timber.v("OfflineImages: Downloaded image: $imageFileName")
            } catch (e: Exception) {
                // Each image's failure is caught here, so one bad URL does not stop the rest of
                // the loop.
                Timber.e(e, "OfflineImages: Failed to download image: $imageUrl")
            }
        }
    }

    /**
     * Get the size of all offline images in bytes
     * @param context Application context
     * @return Total size in bytes
     */

    fun getOfflineImagesSize(context: Context): Long {
        val imagesDir = File(context.filesDir, OFFLINE_IMAGES_DIR)
        return if (imagesDir.exists()) {
            getDirectorySize(imagesDir)
        } else {
            0L
        }
    }

    /**
     * Calculate directory size recursively
     */

    fun getDirectorySize(dir: File): Long {
        var size = 0L
        // listFiles() returns null for an unreadable path or a non-directory, which counts as 0
        // bytes.
        dir.listFiles()?.forEach { file ->
            size += if (file.isDirectory) {
                getDirectorySize(file)
            } else {
                file.length()
            }
        }
        return size
    }
}
