/*
 * Lets a host app switch off individual permissions for the SDK, so that permission checks report
 * them as denied even when the system would grant them. A fixed list of permissions, plus
 * Bluetooth permissions chosen by API level, seeds a status map where every entry starts as true.
 * The check methods consult that map first and only ask Android when the entry is true. Changes
 * are accepted only for permissions already in the map, and `reinit` sets every entry back to
 * true.
 */
package com.ad.core.utils.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.ad.core.AdSDK
import com.obleno.common.CommonContext
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsCollectorForModules
import com.obleno.common.analytics.AnalyticsEvent

/**
 * This class serves as a centralized way to check required permissions
 */
object PermissionUtils {
    /**
     * Neither PERMISSION_GRANTED (0) nor PERMISSION_DENIED (-1), so `isGranted` reports it as not
     * granted.
     */
    const val DENIED_BY_HOST_APP = 10001

    private val requiredPermissions = mutableListOf(
        Manifest.permission.INTERNET,
        Manifest.permission.VIBRATE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Used on API 29 and higher; older versions get the Play services permission string
            // instead.
            Manifest.permission.ACTIVITY_RECOGNITION
        } else {
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        },
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.CAMERA,
        Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.ACCESS_ADSERVICES_TOPICS,
        "com.google.android.gms.permission.AD_ID",
    )

    private val bluetoothPermissions: List<String> =
        when {
            // API 30 and lower use the single legacy permission, while API 31 and higher use
            // BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ->
                listOf(Manifest.permission.BLUETOOTH)
            else ->
                listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        }

    /**
     * Object initializers run in text order, so this adds the Bluetooth entries before
     * `permissionStatusMap` is built from the same list.
     */
    init {
        requiredPermissions.addAll(bluetoothPermissions)
    }

    fun isGranted(value: Int) = (value == PackageManager.PERMISSION_GRANTED)

    /**
     * Permission status of each required permission - true by default
     */
    private val permissionStatusMap: LinkedHashMap<String, Boolean> =
        requiredPermissions.associateWith {
            true
        } as LinkedHashMap<String, Boolean>

    /**
     * Check the permission status from the app and return DENIED_BY_HOST_APP if not- else executes as normal
     */
    fun checkSelfPermission(
        context: Context,
        permission: String,
    ): Int =
        if (getPermissionStatus(permission)) {
            // A permission that is not in the map reads as false, so unlisted permissions always
            // return DENIED_BY_HOST_APP and never reach the system.
            ContextCompat.checkSelfPermission(context, permission)
        } else {
            DENIED_BY_HOST_APP
        }

    /**
     * Check the permission status from the app and return DENIED_BY_HOST_APP if not- else executes as normal
     */
    fun checkCallingOrSelfPermission(
        context: Context,
        permission: String,
    ): Int =
        if (getPermissionStatus(permission)) {
            context.checkCallingOrSelfPermission(permission)
        } else {
            DENIED_BY_HOST_APP
        }

    /**
     * Returns the permission status of the given permission - true by default for the required permissions, false for any other
     */
    fun getPermissionStatus(permission: String): Boolean = permissionStatusMap[permission] ?: false

    /**
     * Discards every host override, including false values set through `setPermissionStatus`, and
     * marks each required permission true again.
     */
    internal fun reinit() {
        permissionStatusMap.clear()
        permissionStatusMap.putAll(
            requiredPermissions.associateWith {
                true
            } as LinkedHashMap<String, Boolean>,
        )
    }

    /**
     * Set the permission status of the given permission
     */
    fun setPermissionStatus(
        permission: String,
        value: Boolean,
    ) {
        // Permissions outside the required list are ignored silently, with no analytics event and
        // no map entry, so later checks still report them as disabled.
        if (permissionStatusMap[permission] != null) {
            AdSDK.analytics?.log(
                AnalyticsEvent(
                    eventName = "permission-set",
                    moduleName = "INTEGRATION",
                    level = AnalyticsCollector.Level.INFO,
                    customData =
                        mutableMapOf(
                            "permissionName" to permission,
                            "permissionValue" to value,
                        ),
                ),
            )
            permissionStatusMap[permission] = value
            // Fine location is also passed on to the shared common context.
            if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
                CommonContext.setLocationEnabled(value)
            }
        }
    }
}
