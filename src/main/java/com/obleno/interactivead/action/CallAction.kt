/*
 * Places or dials the ad's phone number and reports the call's life cycle to the weakly held
 * delegate. Without directCall, or without CALL_PHONE permission, it opens the dialer instead,
 * reporting FALLBACK first in the permission case. With READ_PHONE_STATE granted it registers a
 * call-state callback. An OFFHOOK state then reports STARTED, and the next IDLE reports STOPPED,
 * unregisters the callback and reports the finish. Without that permission, start reports STARTED
 * and the finish at once. The started and stopped flags make each of those reports happen at most
 * once per instance.
 */
package com.obleno.interactivead.action

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Patterns
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils
import com.ad.core.utils.phone.network.internal.OblenoTelephonyCallStateCallback
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.CallParams
import java.lang.ref.WeakReference

class CallAction(override val actionTypeData: ActionTypeData) : InteractiveAction {
    override var listener: WeakReference<ActionDelegate>? = null
    /**
     * Set on the first OFFHOOK state; until then an IDLE state is ignored.
     */
    private var started: Boolean = false
    /**
     * Set once the call has ended, so repeated IDLE states do not report STOPPED again.
     */
    private var stopped: Boolean = false
    @VisibleForTesting
    internal var oblenoTelephonyCallStateCallback: OblenoTelephonyCallStateCallback? = null

    /**
     * Only IDLE and OFFHOOK are handled; any other state, such as ringing, is ignored.
     */
    internal fun onCallStateChanged(state: Int) {
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                // Posting to the main looper keeps started and stopped read and written on the
                // main thread, whatever thread delivers the state.
                Handler(Looper.getMainLooper()).post {
                    stopCall()
                }
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                Handler(Looper.getMainLooper()).post {
                    markStarted()
                }
            }
        }
    }

    /**
     * The sequence OFFHOOK then IDLE ends the action; an IDLE that comes before any OFFHOOK
     * returns here without effect.
     */
    private fun stopCall() {
        if (!started) {
            return
        }
        if (!stopped) {
            stopped = true
            oblenoTelephonyCallStateCallback?.unregisterTelephonyCallback()
            listener?.get()?.actionTrackEventDefault(this, ActionEvent.STOPPED)
            listener?.get()?.logActionDidFinish(this)
        }
    }

    private fun markStarted() {
        if (!started) {
            started = true
            listener?.get()?.actionTrackEventDefault(this, ActionEvent.STARTED)
        }
    }

    /**
     * Unlike dialNumber, this reports ERROR and the finish together, for paths that end before any
     * launch.
     */
    fun notifyError() {
        listener?.get()?.actionTrackEventDefault(this, ActionEvent.ERROR)
        listener?.get()?.logActionDidFinish(this)
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        // Params of any other type end the action at once with ERROR and the finish report.
        val callParams = actionTypeData.params as? CallParams ?: run {
            notifyError()
            return
        }
        // The number must fully match Patterns.PHONE, for example "+1 555 0100".
        if (!Patterns.PHONE.matcher(callParams.number).matches()) {
            notifyError()
            return
        }
        // Without directCall the dialer is opened, and it reports its own outcome and finish.
        if (!callParams.directCall) {
            dialNumber(callParams.number)
            return
        }
        // Set when the call state is watched; the finish is then reported once the call ends
        var watchState = false
        // If there is no application context, nothing is launched, and only the finish report at
        // the end of start is made.
        AdSDK.applicationContext?.let { context ->
            val callPermission =
                PermissionUtils.checkSelfPermission(context, Manifest.permission.CALL_PHONE)

            val stateCheckPermission =
                PermissionUtils.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
            // The callback is registered before the call is placed, so the OFFHOOK state of this
            // call can be seen.
            if (stateCheckPermission == PackageManager.PERMISSION_GRANTED) {
                watchState = true
                (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let {
                    val calljava = object : OblenoCallStateListener {
                        override fun onCallStateChange(double: Int) {
                            onCallStateChanged(double)
                        }
                    }
                    val tryCast = OblenoTelephonyCallStateCallback(it, calljava)
                    tryCast.registerTelephonyCallback()
                    oblenoTelephonyCallStateCallback = tryCast
                }
            }

            // ACTION_CALL places the call directly and needs CALL_PHONE; otherwise the code drops
            // to the dialer branch.
            if (callPermission == PackageManager.PERMISSION_GRANTED) {
                try {
                    Intent(Intent.ACTION_CALL).apply {
                        data = Uri.parse("tel:${callParams.number}")
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.run { AdSDK.applicationContext?.startActivity(this) }
                } catch (e: Exception) {
                    // A failed launch drops the callback, so no STOPPED or later finish report
                    // comes from a call that never started.
                    notifyError()
                    oblenoTelephonyCallStateCallback?.unregisterTelephonyCallback()
                    oblenoTelephonyCallStateCallback = null
                }
                if (!watchState) {
                    listener?.get()?.actionTrackEventDefault(this, ActionEvent.STARTED)
                }

            } else {
                // The callback is dropped before the fallback because the dialer path reports its
                // own finish, and the return skips the report at the end of start.
                listener?.get()?.actionTrackEventDefault(this, ActionEvent.FALLBACK)
                oblenoTelephonyCallStateCallback?.unregisterTelephonyCallback()
                oblenoTelephonyCallStateCallback = null
                dialNumber(callParams.number)
                return
            }

        }
        // When the state is watched, the finish is reported from stopCall once the call goes idle.
        if (!watchState) {
            listener?.get()?.logActionDidFinish(this)
        }
    }

    /**
     * ACTION_DIAL only fills in the number in the dialer and needs no permission. The finally
     * block reports the finish whether DIALED or ERROR was reported.
     */
    fun dialNumber(number: String) {
        try {
            val i = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$number")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            AdSDK.applicationContext?.startActivity(i)
            listener?.get()?.actionTrackEventDefault(this, ActionEvent.DIALED)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.get()?.actionTrackEventDefault(this, ActionEvent.ERROR)
        } finally {
            listener?.get()?.logActionDidFinish(this)
        }
    }

}
