/*
 * Gathers device, app and build details into a ProfileEndpointModel for ProfileUploader and
 * encodes it as the request body in the format that caller.zcConfigProfile.dataFormat names.
 * buildHeaders returns a Triple of success flag, HTTP headers and body; any exception during
 * collection or encoding yields false, an empty map and an empty body.
 */
package com.obleno.datacollector.device

import android.os.Build
import com.ad.core.AdSDK
import com.obleno.common.Utils
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.ProfileEndpointModel
import com.google.protobuf.AbstractMessageLite

internal class ProfileRequestBuilder(
    private val sourceId: String,
    private val limitAdTrackingEnabled: Boolean,
    private val caller: ProfileUploader
) {

    suspend fun buildHeaders(): Triple<Boolean, Map<String, String>, ByteArray> {
        try {
            // Formatted as versionName:versionCode; null when no application context is set.
            val sdkVersion = AdSDK.applicationContext?.let {
                "${Utils.getPackageVersionName(it)}:${Utils.getPackageVersionCode(it)}"
            }

            // Both derive from the same sourceId and limitAdTrackingEnabled values.
            val (headerFieldsModel, headersMap) = Pair(
                DeviceDataCollector.constructHeaderFieldsModel(sourceId, limitAdTrackingEnabled),
                DeviceDataCollector.constructHttpHeadersMap(sourceId, limitAdTrackingEnabled)
            )

            // Arguments are positional, so their order must match the ProfileEndpointModel
            // constructor; the fourth and last are passed as null.
            val profileEndpointModel = ProfileEndpointModel(
                headerFieldsModel,
                AdSDK.applicationContext?.packageName,
                sdkVersion,
                null,
                DeviceDataCollector.getStorageInfoModel(AdSDK.applicationContext),
                DeviceDataCollector.getBatteryModel(AdSDK.applicationContext),
                DeviceDataCollector.getBluetoothModel(AdSDK.applicationContext),
                DeviceDataCollector.getWifiModel(),
                DeviceDataCollector.getCarrierModel(AdSDK.applicationContext),
                DeviceDataCollector.getLocaleModel(AdSDK.applicationContext),
                DeviceDataCollector.getBrightness(AdSDK.applicationContext),
                Build.DEVICE,
                DeviceDataCollector.getAudioOutput(AdSDK.applicationContext),
                DeviceDataCollector.getMicrophoneStatus(AdSDK.applicationContext),
                Build.MODEL,
                Build.MANUFACTURER,
                Build.BOARD,
                Build.BRAND,
                Build.PRODUCT,
                Build.VERSION.RELEASE,
                DeviceDataCollector.getSensorModelList(AdSDK.applicationContext),
                null
            )
            // The when is used as a value without an else, so a new DataFormatEnum entry needs its
            // own branch here.
            val body: ByteArray = when (caller.zcConfigProfile.dataFormat) {
                DataFormatEnum.JSON -> {
                    val json = caller.profileModelJsonAdapter.toJson(profileEndpointModel)
                    json.toByteArray()
                }
                DataFormatEnum.PROTOBUF -> {
                    val message: AbstractMessageLite<*, *>? = profileEndpointModel.protoStructure
                    // A null protoStructure gives an empty body while the flag stays true.
                    message?.toByteArray() ?: "".toByteArray()
                }
            }
            return Triple(true, headersMap, body)
        } catch (e: Exception) {
            return Triple(false, emptyMap(), ByteArray(0))
        }
    }
}
