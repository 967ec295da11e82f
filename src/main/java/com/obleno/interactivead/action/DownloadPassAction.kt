/*
 * Opens a pass file in whatever app handles its URL and MIME type. When no app can, it falls back
 * to downloading an image through a new DownloadImageAction. The session may block the launch via
 * shouldOverrideCouponPresenting, yet the pass still counts as presented. The fallback action
 * shares this action's listener, notifications and tracking events, so its events reach the same
 * session. On every path, finally logs this action's finish, separately from the finish the
 * fallback action logs later.
 */
package com.obleno.interactivead.action

import android.content.Intent
import android.net.Uri
import com.ad.core.AdSDK
import com.obleno.interactivead.detection.InteractiveAdSession
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.DownloadImageParams
import com.obleno.interactivead.internal.model.DownloadPassParams
import java.lang.ref.WeakReference

class DownloadPassAction(private val data: ActionTypeData) : InteractiveAction {

    override val actionTypeData: ActionTypeData
        get() = data

    override var listener : WeakReference<ActionDelegate>? = null

    override fun start() {

        var success = false
        try {
            // check if data has the params data for the action
            var params = data.params
            // This is null when the params are missing or of another type, which leaves success
            // false and leads to the error report below.
            var downloadPassParams = params as? DownloadPassParams
            // get the Context from the ad module
            val context = AdSDK.applicationContext
            // Both early returns still pass through finally, so the finish is logged after the
            // ERROR.
            if(context == null){
                reportError()
                return
            }
            if(downloadPassParams != null){
                // build the view intent from the params
                val intent = Intent()
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setAction(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                val passUrl = downloadPassParams.passFileUrl
                val passMime = downloadPassParams.passMimeType
                if(passUrl == null || passMime == null){
                    reportError()
                    return
                }
                intent.setDataAndType(Uri.parse(passUrl), passMime)
                // resolveActivity returns null when no installed app accepts this URL and MIME
                // type pair, which selects the fallback branch.
                val activities = intent.resolveActivity(context.packageManager)
                if(activities != null){
                    // A missing delegate defaults to false, so the pass is opened.
                    val shouldBlockOpenUri = listener?.get()?.let { delegate ->
                        (delegate as InteractiveAdSession).shouldOverrideCouponPresenting(Uri.parse(downloadPassParams.passFileUrl))
                    } ?: false
                    if(!shouldBlockOpenUri){
                        context.startActivity(intent)
                    }
                    // This counts as presented even when the session blocked the launch.
                    success = true
                    listener?.get()?.let { delegate -> delegate.onActionEvent(this, ActionEvent.PRESENTED) }
                }
                else if(downloadPassParams.fallbackImageUrl != null){
                    // download the fallback image
                    // create & put as listener the listener of the ActionTyData that has triggered this downloadPassAction
                    val listenerAction = this.listener
                    // build the image params for the fallback image
                    val downloadImageParams = DownloadImageParams(downloadPassParams.fallbackImageUrl)
                    // Reuses the DOWNLOAD_IMAGE_FILE id with this action's notifications and
                    // tracking events, so the fallback is tracked like a regular image download.
                    val actionTypeData = ActionTypeData(Action.ActionId.DOWNLOAD_IMAGE_FILE, downloadImageParams, data.notifications, data.trackingEvents)
                    val downloadAction = DownloadImageAction(actionTypeData)
                    // set the listener of the downloadPassAction to the downloadAction to handle the download result
                    downloadAction.listener = listenerAction
                    listenerAction?.get()?.let { delegate -> delegate.onActionEvent(this, ActionEvent.FALLBACK) }

                    // The image action reports its own errors and finish, so success here only
                    // means the fallback was handed off.
                    downloadAction.start()
                    success = true

                }
            }
            // Reached with success false when the params are missing, or when no app resolves and
            // there is no fallback image.
            if(!success){
                reportError()
            }
        }
        finally {
            // There is no catch, so an exception still logs the finish and then propagates to the
            // caller.
            listener?.get()?.let { delegate -> (delegate as InteractiveAdSession).logActionDidFinish(this) }
        }
    }

    /**
     * Only emits ERROR; the finish log comes from finally in start.
     */
    fun reportError(){
        listener?.get()?.let { delegate -> delegate.onActionEvent(this, ActionEvent.ERROR) }
    }
}
