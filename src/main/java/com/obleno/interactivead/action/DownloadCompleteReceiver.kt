/*
 * Opens the downloaded image once the system reports that this action's download has finished,
 * then removes itself. The action's downloadReference is the only link: a broadcast for another
 * id, or with no intent, fails both checks, so the receiver stays registered and reports nothing.
 */
package com.obleno.interactivead.action

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obleno.interactivead.detection.InteractiveAdSession
import com.obleno.interactivead.fallback.ActionEvent

class DownloadCompleteReceiver(val action : DownloadImageAction) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        try{
            var id : Long = -1
            if(intent != null)
                id = intent.getLongExtra("extra_download_id", -1)
            // A null downloadReference never equals a Long, so completions that arrive before the
            // enqueue are ignored.
            if(action.downloadReference == id){
                var uri = action.downloadManager.getUriForDownloadedFile(id)
                // A null URI means no readable file came out of the download, which is reported as
                // FAILED rather than DOWNLOADED.
                if(uri == null){
                    action.listener?.get()?.let { delegate -> delegate.onActionEvent(action, ActionEvent.FAILED) }
                }
                else{
                    action.listener?.get()?.let { delegate -> delegate.onActionEvent(action, ActionEvent.DOWNLOADED) }
                    //usually start the ACTION VIEW therefore user is able to view image if possible
                    var intent = Intent()
                    // The read grant lets the viewer open the content URI, and NEW_TASK is needed
                    // because the context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setAction(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri,"image/*")
                    context?.startActivity(intent)
                }
            }
        }
        catch (e : Exception) {
            println("exception download image $e")
        }
        finally {
            // Runs after success, failure or an exception alike, so a matching completion always
            // unregisters and logs the finish once; the cast requires the delegate to be an
            // InteractiveAdSession.
            if (action.downloadReference == intent?.getLongExtra("extra_download_id", -1)) {
                // unregister the receiver
                context?.unregisterReceiver(this)
                action.listener?.get()?.let { delegate -> (delegate as InteractiveAdSession).logActionDidFinish(action) }
            }
        }
    }
}
