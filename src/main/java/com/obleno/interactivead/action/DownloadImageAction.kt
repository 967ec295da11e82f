/*
 * Downloads the image named by the action's DownloadImageParams into the public Downloads folder
 * through the system DownloadManager. start registers the action's own DownloadCompleteReceiver,
 * enqueues the request and stores its id in downloadReference. The receiver later matches that id,
 * reads the file through downloadManager and logs the finish. Any failure before the enqueue
 * reports ERROR and logs the finish here instead, so the finish is logged from one side or the
 * other.
 */
package com.obleno.interactivead.action

import android.app.DownloadManager
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.ad.core.AdSDK
import com.obleno.interactivead.detection.InteractiveAdSession
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.DownloadImageParams
import java.lang.ref.WeakReference

class DownloadImageAction(private val data: ActionTypeData) : InteractiveAction {

    override val actionTypeData: ActionTypeData
        get() = data
    override var listener : WeakReference<ActionDelegate>? = null
    /**
     * Holds the id returned by enqueue and stays null until a download is queued, which keeps the
     * receiver from matching any completion.
     */
    var downloadReference : Long? = null
    /**
     * Assigned only on the path that enqueues, and the receiver reads it only after its id
     * matched, so it is set by then.
     */
    lateinit var downloadManager : DownloadManager

    /**
     * One receiver per action, built eagerly so the same instance that start registers can later
     * unregister itself.
     */
    val receiver = DownloadCompleteReceiver(this)

    override fun start() {

        var success  = false
        try {
            // check if data has the params data for the action
            val params = data.params
            var imageParams = params as? DownloadImageParams
            // get the Context from the ad module
            val context = AdSDK.applicationContext
            // The return inside try still runs finally, which reports the error because success is
            // false.
            if (context == null) {
                success = false
                return
            }
            // register the receiver on download completed intent to handle what happened when the image has been downloaded
            ContextCompat.registerReceiver(context, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
            if(imageParams != null){
                // create the downloadRequest with the image passed to the action's params
                val uri = Uri.parse(imageParams.imageUrl)
                // For example, a URL whose last segment is photo.jpg gives photo.jpg_imageFile,
                // and a URL with no path gives _imageFile.
                val downloadName = (uri.lastPathSegment ?: "") + "_" + "imageFile"
                downloadManager = context.getSystemService(DownloadManager::class.java) as DownloadManager
                val title = imageParams.imageTitle
                val desc = imageParams.imageDescription
                val downloadRequest = DownloadManager.Request(uri)
                // Media scanning and visibility in the Downloads UI are requested only below API
                // 29.
                if (Build.VERSION.SDK_INT < 29) {
                    downloadRequest.allowScanningByMediaScanner()
                    downloadRequest.setVisibleInDownloadsUi(true)
                }
                downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadName)
                downloadRequest.setTitle(title)
                downloadRequest.setDescription(desc)

                // start the download & notify the listener
                downloadReference = downloadManager.enqueue(downloadRequest)
                listener?.get()?.let { delegate -> delegate.onActionEvent(this, ActionEvent.STARTED) }
                success = true
            }
        } catch (e : Exception){
            success = false
        }
        finally {
            // Covers a missing context, missing or mistyped params and any thrown exception alike.
            if(!success){
                reportError()
            }
        }
    }

    /**
     * Emits ERROR and then logs the finish, because no completion broadcast will follow for this
     * start.
     */
    fun reportError(){
        listener?.get()?.let { delegate -> delegate.onActionEvent(this, ActionEvent.ERROR) }
        listener?.get()?.let { delegate -> (delegate as InteractiveAdSession).logActionDidFinish(this) }
    }
}
