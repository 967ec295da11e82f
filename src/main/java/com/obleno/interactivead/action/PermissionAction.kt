/*
 * Requests the Android permissions that an ad action names, through one shared PermissionActivity
 * coordinated by PermissionManager. start() maps the ad's names to Android permissions and keeps
 * those currently denied. It then either uses an activity that is already open or queues itself in
 * pendingActions, launching the activity only once. onActivityCreated() issues the request or
 * sends the user to settings. onRequestResult() tracks GRANTED or DENIED per permission, finishes
 * and calls unregister(), which closes the activity and resets the shared state once nothing is
 * pending.
 */
package com.obleno.interactivead.action

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.internal.action.PermissionActivity
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.PermissionParams
import java.lang.ref.WeakReference

internal class PermissionAction(override val actionTypeData: ActionTypeData) : InteractiveAction, PermissionResultListener,
    ActivityCreatedListener {
    override var listener: WeakReference<ActionDelegate>? = null
    /**
     * Each instance takes the next value of the shared counter as its request code, so concurrent
     * actions can be told apart in results. unregister() resets the counter to 0 when no action is
     * pending.
     */
    private val requestCode = PermissionManager.requestCodeCounter++
    private val permissions = ArrayList<String>()

    override fun start() {
        val params = actionTypeData.params as? PermissionParams
        val context = AdSDK.getApplicationContext()

        if (params != null && context != null) {
            params.list?.forEach { param ->
                val permission = SUPPORTED_PARAMS[param]
                if (permission != null) {
                    // Names missing from SUPPORTED_PARAMS and permissions already granted are
                    // skipped. For example, a list of camera plus an unknown name, with camera
                    // already granted, leaves permissions empty and reports ERROR.
                    if (PermissionUtils.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                        permissions += permission
                    }
                }
            }

            if (permissions.isNotEmpty()) {
                val activity =
                    PermissionManager.activity?.takeIf { activity -> !activity.isFinishing }
                if (activity != null) {
                    this.onActivityCreated()
                } else {
                    // Only the first action to arrive launches PermissionActivity, from the
                    // application context and so with FLAG_ACTIVITY_NEW_TASK. Later actions just
                    // queue in pendingActions.
                    if (!PermissionManager.isActivityLaunched) {
                        PermissionManager.pendingActions[requestCode] = this
                        PermissionManager.isActivityLaunched = true
                        Intent(context, PermissionActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(this)
                        }
                    } else {
                        PermissionManager.pendingActions[requestCode] = this
                    }
                }
            } else {
                listener?.get()?.logActionDidReceiveFallbackEvent(this, ActionEvent.ERROR)
            }
        } else {
            listener?.get()?.logActionDidReceiveFallbackEvent(this, ActionEvent.ERROR)
        }
    }

    private fun unregister() {
        PermissionManager.pendingActions.remove(requestCode)
        // Removes this action's entry and its weak listener from the activity, matched through
        // ListenerRemovalFilter. When it was the last pending action, the launch flag and counter
        // are reset and the shared activity is finished.
        PermissionManager.activity?.listenerList?.removeAll(ListenerRemovalFilter(this))
        if (PermissionManager.pendingActions.isEmpty()) {
            PermissionManager.isActivityLaunched = false
            PermissionManager.requestCodeCounter = 0
            PermissionManager.activity?.finish()
        }
    }

    override fun onActivityCreated() {
        val activity =
            PermissionManager.activity ?: return

        activity.listenerList.add(WeakReference(this))

        // Keeps only the permissions for which PermissionUtils.getPermissionStatus returns true.
        // If none remain, the action finishes without any request.
        val enhancedPermissions = permissions.filter { PermissionUtils.getPermissionStatus(it) }
        if (enhancedPermissions.isEmpty()) {
            listener?.get()?.logActionDidFinish(this)
            unregister()
        } else if (enhancedPermissions.all {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    it
                )
            }) {
            ActivityCompat.requestPermissions(
                activity,
                enhancedPermissions.toTypedArray(),
                requestCode
            )
        } else {
            prompForSettings()
            listener?.get()?.logActionDidFinish(this)
            unregister()
        }
    }

    override fun onRequestResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results carrying other actions' request codes are ignored. The grant array is read by
        // index alongside the permission names.
        if (requestCode == this.requestCode) {
            permissions.indices.forEach { index ->
                val map = hashMapOf("aw_0_awz.permission" to permissions[index])
                val result = grantResults[index]
                if (result == PackageManager.PERMISSION_GRANTED) {
                    listener?.get()?.actionTrackEvent(this, ActionEvent.GRANTED, map)
                } else if (result == PackageManager.PERMISSION_DENIED) {
                    listener?.get()?.actionTrackEvent(this, ActionEvent.DENIED, map)
                }
            }
            listener?.get()?.logActionDidFinish(this)
            unregister()
        }
    }

    private fun prompForSettings() {
        // Reports SEND_TO_SETTINGS before opening the app details screen for this package. If the
        // application context is null, no activity is started.
        listener?.get()?.logActionDidReceiveFallbackEvent(this, ActionEvent.SEND_TO_SETTINGS)
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:${AdSDK.getApplicationContext()?.packageName}")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AdSDK.getApplicationContext()?.let {
                it.startActivity(this)
            }
        }
    }

    companion object {
        // Ad permission names mapped to Android permissions
        private val SUPPORTED_PARAMS = mapOf(
            "storage" to Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "camera" to Manifest.permission.CAMERA,
            "location_advanced" to Manifest.permission.ACCESS_FINE_LOCATION,
            "phone_state" to Manifest.permission.READ_PHONE_STATE,
            "contacts" to Manifest.permission.WRITE_CONTACTS,
            "calendar" to Manifest.permission.WRITE_CALENDAR,
            "phone" to Manifest.permission.CALL_PHONE,
            "microphone" to Manifest.permission.RECORD_AUDIO,
            "location" to Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }
}
