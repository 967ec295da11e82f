/*
 * Builds the headers and body of a polling request from the owner's state: advertising
 * identifiers, device readings, current ad and activity data. The body format follows the polling
 * configuration, JSON through the owner's adapter or protobuf through the model's protoStructure.
 * Any exception during the build returns false with empty headers and body instead of propagating.
 */
package com.obleno.datacollector.device

import com.ad.core.AdSDK
import com.obleno.common.Utils
import com.obleno.core.adFetcher.PermissionsEncoder
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.AdInfoModel
import com.obleno.datacollector.internal.model.PollingEndpointModel

internal class HeadersAndBodyBuilder(private val owner: DataPoller) {

	@Suppress("NAME_SHADOWING")
	suspend fun build(): Triple<Boolean, Map<String, String>, ByteArray> {
		return try {
			val currentTime: Long = Utils.currentTimeMillis
			var currentAdInfo: AdInfoModel? = null
			// Ad info is included only when the current ad has a duration. The duration in seconds
			// becomes milliseconds, for example 12.5 gives 12500, and a missing id becomes
			// "unknown".
			owner.currentAd?.let { currentAdObject ->
				val adId: String? = currentAdObject.id
				val adDuration: Double? = currentAdObject.duration
				adDuration?.let { adDuration ->
					currentAdInfo =
						AdInfoModel(
							adDuration.times(1000.0).toLong(),
							adId ?: "unknown",
							currentTime
						)
				}
			}

			// The permissions string is read only when an application context is available;
			// otherwise the field stays null.
			val permissionsString: String? = if (AdSDK.applicationContext != null)
                PermissionsEncoder.oblenoPermissionsString
            else null

            val headerFieldsModel = DeviceDataCollector.constructHeaderFieldsModel(
				owner.advertisingId,
                owner.limitAdTrackingEnabled
			)
            val headers = DeviceDataCollector.constructHttpHeadersMap(
				owner.advertisingId,
                owner.limitAdTrackingEnabled
            )

			val data = PollingEndpointModel(
				headerFieldsModel,
				DeviceDataCollector.wifiModel,
				DeviceDataCollector.getMicrophoneStatus(AdSDK.applicationContext),
				DeviceDataCollector.getAudioOutput(AdSDK.applicationContext),
				DeviceDataCollector.getBatteryModel(AdSDK.applicationContext),
				DeviceDataCollector.getBluetoothModel(AdSDK.applicationContext),
				currentAdInfo,
				DeviceDataCollector.getBrightness(AdSDK.applicationContext),
				DeviceDataCollector.getUiMode(AdSDK.applicationContext),
				DeviceDataCollector.getAudioSession(AdSDK.applicationContext),
				owner.getActivityDataCallback(),
				permissionsString
			)

			val body = when (owner.zcConfigPolling.dataFormat) {
                DataFormatEnum.JSON -> {
                    owner.poolingDataJsonAdapter.toJson(data).toByteArray()

                }

                DataFormatEnum.PROTOBUF -> {
                    // A null protoStructure yields an empty body but still reports success.
                    data.protoStructure?.toByteArray() ?: "".toByteArray()
                }
            }

			Triple(true, headers, body)
		} catch (e: java.lang.Exception) {
			Triple(first = false, second = emptyMap(), third = byteArrayOf())
		}
	}
}
