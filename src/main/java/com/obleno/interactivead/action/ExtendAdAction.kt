/*
 * Turns an extend-ad action into delegate calls. When the params are PlayMediaFileParams with a
 * positive media duration, it reports an EXTENDED fallback event, emits the EXTEND_AD internal
 * event and then reports finish. Otherwise it reports ERROR and finish.
 */
package com.obleno.interactivead.action

import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.PlayMediaFileParams
import java.lang.ref.WeakReference

internal class ExtendAdAction(override val actionTypeData: ActionTypeData) : InteractiveAction {
    override var listener: WeakReference<ActionDelegate>? = null

    override fun start() {
        val params = actionTypeData.params as? PlayMediaFileParams
        if (params != null) {
            // A duration of 0 or less fails, and so do params of any other type, so both fall
            // through to fail().
            if (params.mediaFileDuration > 0L) {
                listener?.get()?.logActionDidReceiveFallbackEvent(this, ActionEvent.EXTENDED)
                listener?.get()?.actionInternalEvent(this, InteractivityEvent.EXTEND_AD)
                listener?.get()?.logActionDidFinish(this)
                return
            }
        }
        fail()
    }

    private fun fail() {
        listener?.get()?.logActionDidReceiveFallbackEvent(this, ActionEvent.ERROR)
        listener?.get()?.logActionDidFinish(this)
    }
}
