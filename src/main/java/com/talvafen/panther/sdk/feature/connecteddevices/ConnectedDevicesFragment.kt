/*
 * Fills the sheet's single label with the current audio output. It first chooses a text from the
 * player type, then a Bluetooth check may overwrite it with the device name.
 */
package com.talvafen.panther.sdk.feature.connecteddevices

import android.widget.TextView
import com.talvafen.commons.utils.BALBluetoothUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseBottomSheetDialogFragment
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager

/** The sheet that tells where the audio plays: this phone, a Bluetooth device, or a Cast device. */
class ConnectedDevicesFragment : BALBaseBottomSheetDialogFragment() {

    override fun layoutResourceId(): Int = R.layout.fragment_connected_devices

    /**
     * No internet check, so the sheet opens offline too.
     */
    override fun launchInternetVerification(): Boolean = false

    override fun configureView() {
        super.configureView()
        // The cast assumes the container's first child is a TextView; any other layout makes it
        // throw.
        val label = baseBinding.fragmentContainer.getChildAt(0) as TextView
        // Only the exact type "cast" gives the Chromecast text; every other type shows the phone
        // text.
        label.text = when (BALPlayerManager.getInstance().getPlayerType()) {
            "cast" -> getString(com.talvafen.commons.R.string.connected_devices_chromecast)
            else -> getString(com.talvafen.commons.R.string.connected_devices_phone)
        }
        BALBluetoothUtils.checkConnection(requireContext(), object : BALBluetoothUtils.OnBluetoothConnectedListener {
            override fun onBluetoothStatus(status: BALBluetoothUtils.Status, deviceName: String?) {
                // An empty or null name keeps the earlier text, and isAdded skips the update once
                // the sheet is detached.
                if (status == BALBluetoothUtils.Status.BLUETOOTH_CONNECTED && !deviceName.isNullOrEmpty() && isAdded) {
                    label.text = deviceName
                }
            }
        })
    }
}
