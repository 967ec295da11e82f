/*
 * Reads the Bluetooth adapter once and reports one of three statuses to the listener before
 * returning. The status is worked out inside a try, so a SecurityException still ends in a
 * callback.
 */
package com.talvafen.commons.utils

import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import timber.log.Timber

/** Tells whether audio goes to a connected Bluetooth (A2DP) device. */
object BALBluetoothUtils {

    enum class Status {
        BLUETOOTH_OFF,
        BLUETOOTH_NOT_CONNECTED,
        BLUETOOTH_CONNECTED,
    }

    interface OnBluetoothConnectedListener {
        fun onBluetoothStatus(status: Status, deviceName: String?)
    }

    @JvmStatic
    fun checkConnection(context: Context?, listener: OnBluetoothConnectedListener) {
        // A null context, or a service that is not a BluetoothManager, leaves the adapter null,
        // which reports BLUETOOTH_OFF.
        val adapter = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        val status = try {
            when {
                adapter == null || !adapter.isEnabled -> Status.BLUETOOTH_OFF
                adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED ->
                    Status.BLUETOOTH_CONNECTED
                else -> Status.BLUETOOTH_NOT_CONNECTED
            }
        } catch (e: SecurityException) {
            // Without the Bluetooth permission the state cannot be read.
            Timber.w(e)
            Status.BLUETOOTH_NOT_CONNECTED
        }
        // The device name is always passed as null here, so listeners get only the status.
        listener.onBluetoothStatus(status, null)
    }
}
