/*
 * Decides, for each permission, whether the caller should ask the system or send the user to the
 * settings.
 */
package com.talvafen.panther.sdk.feature.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talvafen.commons.managers.BALSharedPreferencesManager

/**
 * Runtime permissions: the first time a permission is needed, and again while the system still
 * offers its dialog, the request is handed to [checkPermission]'s caller; once the user has denied
 * it for good, the settings dialog is shown instead. [askedKey] remembers that it was asked.
 */
object PermissionHelper {

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun checkPermission(
        activity: Activity,
        permission: String,
        askedKey: String,
        onShowSettingsDialog: () -> Unit,
        onRequestPermission: (String) -> Unit
    ) {
        val askedBefore = BALSharedPreferencesManager.getBoolean(askedKey, false)
        // Three cases lead to the request: the permission is granted, it was never asked, or it
        // was denied once while the system still shows a rationale. If it was asked before, is not
        // granted and has no rationale, this is taken as a permanent denial and leads to the
        // settings dialog.
        if (hasPermission(activity, permission) || !askedBefore ||
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        ) {
            // The key is marked before the request, so even an unanswered request counts as asked.
            BALSharedPreferencesManager.applyBoolean(askedKey, true)
            onRequestPermission(permission)
        } else {
            onShowSettingsDialog()
        }
    }
}
