/*
 * Reports through onResult whether the Bluetooth devices connected on a profile proxy are all
 * loudspeakers or headphones. onServiceConnected checks each connected device in turn and passes
 * false at the first one that fails the permission check or the class test. It passes true only
 * when no device fails, which includes the case of no connected device.
 */
package com.talvafen.panther.sdk.feature.auto

import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

class A2dpProfileListener(
    private val onResult: (Boolean) -> Unit,
    private val context: Context,
) : BluetoothProfile.ServiceListener {
    /**
     * A disconnect is ignored, so onResult is not called for it.
     */
    override fun onServiceDisconnected(profile: Int) = Unit

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        // With an empty list the loop is skipped and the result is true.
        val connected = proxy.connectedDevices
        for (dev in connected) {
            // On Android 12 and later, without the permission the devices cannot be read, so none
            // counts as a speaker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.BLUETOOTH_CONNECT,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                onResult(false)
                return
            }

            val btClass = dev.bluetoothClass
            val deviceClass = btClass.deviceClass

            val isSpeaker = deviceClass == android.bluetooth.BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER ||
                    deviceClass == android.bluetooth.BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES

            // Each device that is checked is logged as a non-fatal report with its class and name,
            // whether or not it passes.
            FirebaseCrashlytics.getInstance().recordException(Throwable("Bluetooth device $deviceClass ${dev.name} and isSpeaker $isSpeaker"))

            if (!isSpeaker) {
                onResult(false)
                return
            }
        }

        // Reached only when every connected device passed both checks.
        onResult(true)
    }
}
