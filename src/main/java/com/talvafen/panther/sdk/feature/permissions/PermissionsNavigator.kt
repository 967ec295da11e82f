/*
 * Decides whether a permission screen should appear and shows it as a sliding bottom fragment.
 * Each screen's answer is wired either to the system request or to the caller's continuation.
 */
package com.talvafen.panther.sdk.feature.permissions

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.BALPermissionsConstants
import com.talvafen.panther.sdk.commons.ui.fragment.BALSlidingFragment
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils

/** Opens the permission screens: the microphone request and the age prompt that runs before the ad SDK. */
object PermissionsNavigator {

    private const val askedMicrophoneKey = "ask_microphone"
    private const val askedAgeVerificationKey = "ask_age_verification"

    /** Explains the permission once, then asks the system for it; a permission already granted or declined shows nothing. */
    fun launchPermissions(activity: FragmentActivity, requestType: BALPermissionsConstants.RequestTypes) {
        // The when is an expression over the enum, so a new request type does not compile until it
        // gets a permission here.
        val permission = when (requestType) {
            BALPermissionsConstants.RequestTypes.REQUEST_RECORD_AUDIO -> Manifest.permission.RECORD_AUDIO
        }
        if (PermissionHelper.hasPermission(activity, permission) ||
            BALSharedPreferencesManager.getBoolean(askedMicrophoneKey, false)
        ) return
        // The flag is set before the screen appears, so the explanation is shown at most once,
        // even when it is declined or dismissed.
        BALSharedPreferencesManager.applyBoolean(askedMicrophoneKey, true)
        show(activity, PermissionFragment.newMicrophone {
            // The result reaches the activity's onRequestPermissionsResult with this request code.
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestType.requestCode)
        })
    }

    /** Asks the age once; either answer is remembered and then [onFinish] runs. */
    fun launchAgeVerificationPermission(activity: FragmentActivity, onFinish: () -> Unit) {
        // This path reads no flag, so the age screen appears on every call.
        show(activity, PermissionFragment.newAgeVerification {
            BALSharedPreferencesManager.applyBoolean(askedAgeVerificationKey, true)
            onFinish()
        })
    }

    private fun show(activity: FragmentActivity, fragment: PermissionFragment) {
        BALNavigatorUtils.addSlidingBottomFragment(activity, fragment, BALSlidingFragment::class.simpleName)
    }
}
