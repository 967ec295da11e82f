/*
 * Opens the ad's web link in whatever app handles a VIEW intent, and reports the outcome to the
 * weakly held delegate. Missing, empty or malformed links and a missing handler activity are
 * reported as ERROR. Launching reports STARTED. The finally block makes every path end with
 * logActionDidFinish, including the early return.
 */
package com.obleno.interactivead.action

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import com.ad.core.AdSDK
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.BrowseParams
import java.lang.ref.WeakReference

class BrowseAction(override val actionTypeData: ActionTypeData) : InteractiveAction {
    override var listener: WeakReference<ActionDelegate>? = null

    override fun start() {
        try {
            val browseParams = actionTypeData.params as? BrowseParams
            // The params must be BrowseParams, non-empty and fully match Patterns.WEB_URL;
            // "example.com" passes, "not a url" does not.
            if (!(browseParams != null && !TextUtils.isEmpty(browseParams.url) && Patterns.WEB_URL.matcher(browseParams.url)
                    .matches())
            ) {
                listener?.get()?.actionTrackEventDefault(this, ActionEvent.ERROR)
                return
            }
            val i = Intent("android.intent.action.VIEW").apply {
                // The application context is not an activity, so the launch needs
                // FLAG_ACTIVITY_NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse(browseParams.url)
            }
            AdSDK.applicationContext?.startActivity(i)
            listener?.get()?.actionTrackEventDefault(this, ActionEvent.STARTED)
        } catch (activityEx: ActivityNotFoundException) {
            listener?.get()?.actionTrackEventDefault(this, ActionEvent.ERROR)
        } finally {
            listener?.get()?.logActionDidFinish(this)
        }
    }
}
