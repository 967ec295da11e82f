/*
 * Skips the ad, but not before the skip offset has passed since this action was constructed.
 * start() compares the uptime elapsed since creation with skipOffsetInMillis. If the offset is
 * still ahead, it announces AD_WILL_BE_SKIPPED and posts the skip on the main looper for the
 * remaining time; otherwise it skips immediately. A skip reports SKIP, emits SKIP_AD and finishes,
 * while missing params report ERROR and finish.
 */
package com.obleno.interactivead.action

import android.os.Handler
import android.os.Looper
import com.obleno.common.Utils
import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.SkipParams
import java.lang.ref.WeakReference
import kotlin.math.abs

internal class SkipAction(override val actionTypeData: ActionTypeData) : InteractiveAction {

    override var listener: WeakReference<ActionDelegate>? = null
    private val creationTime = Utils.getUptimeMillis()

    override fun start() {
        val params = actionTypeData.params as? SkipParams

        params?.let {
            // A negative value means time remains. For example, an action created 2,000 ms ago
            // with a 5,000 ms offset gives -3,000, so abs() posts the skip 3,000 ms later.
            val delayInMilis =
                Utils.getUptimeMillis() - creationTime - it.skipOffsetInMillis
            if (delayInMilis < 0) {
                listener?.get()?.actionInternalEvent(this, InteractivityEvent.AD_WILL_BE_SKIPPED)
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    var delegate: ActionDelegate? = listener?.get()
                    override fun run() {
                        // falls back to the current listener when none was captured
                        (delegate ?: listener?.get())?.let {
                            logSkipAdEvent(it)
                        }
                        // Clearing the captured delegate drops the strong reference the runnable
                        // held while it was queued.
                        delegate = null
                    }
                }, abs(delayInMilis))
            } else {
                listener?.get()?.let { logSkipAdEvent(it) }
            }
        } ?: run {
            listener?.get()?.let {
                logError(it)
            }
        }
    }

    private fun logSkipAdEvent(listener: ActionDelegate) {
        listener.logActionDidReceiveFallbackEvent(this, ActionEvent.SKIP)
        listener.actionInternalEvent(this, InteractivityEvent.SKIP_AD)
        listener.logActionDidFinish(this)
    }

    private fun logError(listener: ActionDelegate) {
        listener.logActionDidReceiveFallbackEvent(this, ActionEvent.ERROR)
        listener.logActionDidFinish(this)
    }

}
