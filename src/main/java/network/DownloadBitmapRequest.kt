/*
 * Downloads an image from a URL on the IO dispatcher and decodes it into a Bitmap.
 */
package network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

internal class DownloadBitmapRequest(val url: String) {
    suspend fun download(): Bitmap? = withContext(Dispatchers.IO) {
        val url = URL(url)
        val connection = url.openConnection()
        // decodeStream returns null when the bytes are not a decodable image, hence the nullable
        // result.
        val bitmap = BitmapFactory.decodeStream(connection.getInputStream())
        bitmap
    }
}
