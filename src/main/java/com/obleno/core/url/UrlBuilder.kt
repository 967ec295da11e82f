/*
 * Builds the ad-request URI by starting from a server address and appending consent, device,
 * permission, location, app and session query parameters. createBuilder reads everything that is
 * available synchronously, and both entry points share it. buildSynchronizedUri adds the cached
 * advertising ID and cached topics and returns at once. buildUri runs a coroutine that first
 * probes for a reachable watch, then adds the advertising ID and freshly fetched topics, reports
 * the finished URI through a PSP event and passes it to a callback. Parameters appear in the order
 * they are appended, so the server's own query parameters always come first.
 */
package com.obleno.core.url

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat
import com.ad.core.AdSDK
import com.ad.core.AdvertisementSettings
import com.ad.core.router.PSP
import com.ad.core.utils.common.PermissionUtils
import com.ad.core.utils.common.extension.base64EncodedString
import com.ad.core.utils.phone.Session
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.extension.getPackageInfoCompat
import com.obleno.common.log.AdLogger
import com.obleno.core.OblenoCoreManager
import com.obleno.core.BuildConfig
import com.obleno.core.adFetcher.OblenoAdZone
import com.obleno.core.adFetcher.PermissionsEncoder
import com.obleno.core.privacy.CCPAConfig
import com.obleno.core.topics.TopicsPluginManager
import com.obleno.core.topics.models.TopicsDataModel
import com.obleno.core.topics3.TopicDataMapper
import com.obleno.core.topics3.TopicsDisabled
import com.obleno.core.topics3.TopicsError
import com.obleno.core.topics3.TopicsNoData
import com.obleno.core.topics3.TopicsNotAuthorised
import com.obleno.core.topics3.TopicsResult
import com.obleno.core.topics3.TopicsResult2
import com.obleno.core.topics3.TopicsUnknown
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.jetbrains.annotations.VisibleForTesting
import java.io.IOException
import java.util.Date
import java.util.Random
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Each instance holds one request's inputs. Null or empty strings, a null zone set and a
 * non-positive duration are all omitted from the query, not sent as blank values.
 */
internal class UrlBuilder(
    val scheme: String = "",
    val zoneAlias: String? = null,
    val duration: Long? = null,
    val zones: Set<OblenoAdZone>? = null,
    val companionZones: String? = null,
    val tagsArray: String? = null,
    val referrer: String? = null,
    val server: String = "",
    val path: String? = null,
    val palNonce: String? = null,
    val tcfv2: String? = null,
    val useRepoKey: Boolean = false,
    val isPlayingLive: Boolean = false
) {
    /**
     * This method appends general parameters like advertising ID and related
     *
     * Returns a Uri with the new params
     */
    fun buildSynchronizedUri(): Uri {
        // createBuilder can throw the missing-player-ID SDKError, so this method throws before any
        // advertising or topics parameter is added.
        val builder = createBuilder(server)

        // Reads only cached advertising values, so this path never suspends; buildUri uses the
        // same cache but also awaits watch and topics lookups.
        val (id, limitedAdTracking, ifaType) = AdvertisementSettings.getCachedAdvertising()

        builder.appendQueryParameter(UrlParams.LISTENER_ID.key, id)
        builder.appendQueryParameter(UrlParams.LIMIT_AD_TRACKING.key, if (limitedAdTracking) "1" else "0")
        builder.appendQueryParameter(UrlParams.IFA_TYPE.key, ifaType.rawValue)

        // Uses cached topics rather than TopicsPluginManager.getTopics, which keeps this call
        // synchronous; a null cache adds neither topics parameter.
        val topicsResult = TopicsPluginManager.getCachedTopics()
        addTopicsResults(builder, handleTopicsResults(topicsResult))

        // Only the Amazon device IFA type repeats the ID under the IFA key, so in that case the
        // same value appears twice in the query.
        if (ifaType === AdvertisementSettings.IfaType.AMAZON_DEVICE) {
            builder.appendQueryParameter(UrlParams.IFA.key, id)
        }

        return builder.build()
    }

    private fun createBuilder(server: String): Uri.Builder {
        // A missing context is only logged, and building continues. Every later block guarded by
        // AdSDK.applicationContext (location, app version, permissions, bundle ID, tap-tap) is
        // then silently skipped.
        AdSDK.applicationContext ?: AdLogger.logCritical("Obleno SDK should be initialized before requesting ads")

        val builder = Uri.Builder()
        val parsedStartingUri = if (server.startsWith("http") || server.startsWith("https")) {
            Uri.parse(server)
        } else {
            Uri.parse("$scheme://$server")
        }

        // The server's query pairs are copied out so they can be re-added first on the fresh
        // builder; repeated keys keep every value in order.
        val allParams = mutableListOf<Pair<String, String>>()
        for (key in parsedStartingUri.queryParameterNames) {
            val values = parsedStartingUri.getQueryParameters(key)
            if (values.isNotEmpty()) {
                for (value in values) {
                    allParams.add(Pair(key, value))
                }
            }
        }

        // The parsed scheme wins over the constructor scheme, which only fills in when the parsed
        // URI has none.
        builder.scheme(parsedStartingUri.scheme ?: scheme).encodedAuthority(parsedStartingUri.encodedAuthority)
        parsedStartingUri.encodedFragment?.let { fragment ->
            builder.encodedFragment(fragment)
        }
        // The path property is used only when the server address has no path of its own; a server
        // path such as "/v1" replaces it entirely.
        if (parsedStartingUri.encodedPath != null) {
            if (parsedStartingUri.encodedPath.isNullOrEmpty()) {
                path?.let { header ->
                    builder.appendEncodedPath(header)
                }
            } else {
                // The leading slash is stripped because appendEncodedPath adds its own separator,
                // so "/v1" ends up as "/v1" rather than "//v1".
                val newPath = parsedStartingUri.encodedPath!!.let {
                    if (it.startsWith("/")) it.substring(1, it.length) else it
                }
                builder.appendEncodedPath(newPath)
            }
        } else {
            path?.let { header ->
                builder.appendEncodedPath(header)
            }
        }

        // Re-added before any SDK parameter, so server-supplied pairs always lead the query
        // string.
        for (param in allParams) {
            builder.appendQueryParameter(param.first, param.second)
        }
        // The GDPR parameter is added only when the consent's string value is non-null.
        val gdprConsent = OblenoCoreManager.getGdprConsent().stringValue()
        gdprConsent?.let { value ->
            builder.appendQueryParameter(UrlParams.GDPR.key, value)
        }
        palNonce?.takeIf { it.isNotEmpty() }?.let { nonce ->
            builder.appendQueryParameter(UrlParams.PAL_NONCE.key, nonce)
        }
        tagsArray?.takeIf { it.isNotEmpty() }?.let { tags ->
            builder.appendQueryParameter(UrlParams.TAGS_ARRAY.key, tags)
        }
        zoneAlias?.takeIf { it.isNotEmpty() }?.let { alias ->
            builder.appendQueryParameter(UrlParams.ZONE_ALIAS.key, alias)
        }

        // Companion ads are requested on every URI regardless of companionZones.
        builder.appendQueryParameter(UrlParams.COMPANION_ADS.key, "true")

        referrer?.takeIf { it.isNotEmpty() }?.let { ref ->
            builder.appendQueryParameter(UrlParams.REFERRER.key, ref)
        }

        companionZones?.takeIf { it.isNotEmpty() }?.let { companion ->
            builder.appendQueryParameter(UrlParams.COMPANION_ZONE.key, companion)
        }

        // The zone set is sent as a JSON array. If Moshi fails with an IOException or
        // NullPointerException the ZONES key is dropped and building continues; any other
        // exception propagates to the caller.
        zones?.let { zonesSet ->
            val moshi = Moshi.Builder().build()
            val type = Types.newParameterizedType(Set::class.java, OblenoAdZone::class.java)
            try {
                val jsonAdapter = moshi.adapter<Set<OblenoAdZone>>(type)
                val json = jsonAdapter.toJson(zonesSet)
                builder.appendQueryParameter(UrlParams.ZONES.key, json)
            } catch (e: IOException) {
                // zones are left out if they cannot be serialized
            } catch (e: NullPointerException) {
                // zones are left out if they cannot be serialized
            }
        }
        tcfv2?.takeIf { it.isNotEmpty() }?.let { consent ->
            builder.appendQueryParameter(UrlParams.USERCONSENT_V2.key, consent)
        }

        OblenoCoreManager.getGppConsent()?.takeIf { it.isNotEmpty() }?.let { gppConsent ->
            builder.appendQueryParameter(UrlParams.GPP_CONSENT.key, gppConsent)
        }

        // Zero and negative durations are treated as absent.
        duration?.takeIf { it > 0 }?.let { dur ->
            builder.appendQueryParameter(UrlParams.DURATION.key, dur.toString())
        }

        // Location is read only with fine-location permission. Only last-known fixes from enabled
        // providers are used, and no fresh fix is requested.
        AdSDK.applicationContext?.let { context ->
            if (PermissionUtils.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                locationManager?.let { manager ->
                    var l: Location? = null
                    // Keeps the fix with the smallest accuracy value. For example, GPS at 8 beats
                    // network at 40, and providers with no last fix are skipped.
                    for (provider in manager.getProviders(true)) {
                        val ll = manager.getLastKnownLocation(provider) ?: continue
                        if (l == null || ll.accuracy < l.accuracy) {
                            l = ll
                        }
                    }
                    l?.let { location ->
                        builder.appendQueryParameter(UrlParams.GPS_LAT.key, location.latitude.toString())
                        builder.appendQueryParameter(UrlParams.GPS_LONG.key, location.longitude.toString())
                    }
                }
            }
        }

        // The app version is sent as "versionName:longVersionCode", for example "2.1:42". A null
        // versionName is concatenated as the text "null". An unknown package is printed and the
        // parameter is omitted.
        AdSDK.applicationContext?.let { context ->
            if (context.getPackageManager() != null) {
                try {
                    val packageManager: PackageManager = context.getPackageManager()
                    val packageInfo: PackageInfo = packageManager.getPackageInfoCompat(context.packageName, 0)

                    val versionNameAndVersionCode = packageInfo.versionName + ":" + PackageInfoCompat.getLongVersionCode(packageInfo)
                    builder.appendQueryParameter(UrlParams.APP_VERSION.key, versionNameAndVersionCode)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

            }
        }
        builder.appendQueryParameter(UrlParams.SDK_VERSION.key, sdkVersion)

        // Timestamp is in milliseconds, while the cache buster below uses seconds.
        builder.appendQueryParameter(UrlParams.TIMESTAMP.key, Utils.currentTimeMillis.toString())

        builder.appendQueryParameter(
            UrlParams.APP_PERMISSIONS.key,
            PermissionsEncoder.getOblenoPermissionsString()
        )

        // The raw permission result is mapped to a letter: 10001 gives "N", granted gives "1",
        // denied gives "0" and any other value gives "C".
        AdSDK.applicationContext?.let { context ->
            when (PermissionUtils.checkSelfPermission(context,Manifest.permission.WRITE_CALENDAR)) {
                10001 -> builder.appendQueryParameter(
                    UrlParams.CALENDAR_PERMISSION.key, "N"
                )

                PackageManager.PERMISSION_GRANTED -> builder.appendQueryParameter(
                    UrlParams.CALENDAR_PERMISSION.key, "1"
                )

                PackageManager.PERMISSION_DENIED -> builder.appendQueryParameter(
                    UrlParams.CALENDAR_PERMISSION.key, "0"
                )

                else -> builder.appendQueryParameter(
                    UrlParams.CALENDAR_PERMISSION.key, "C"
                )
            }
        }

        // A player ID is mandatory. Without one the whole build throws SDKError MISSING_PLAYER_ID,
        // so both entry points fail before returning or launching.
        OblenoCoreManager.getPlayerId()?.let { id ->
            builder.appendQueryParameter(UrlParams.PLAYER_ID.key, id)
        } ?: run {
            throw SDKError.buildSdkError(SDKError.SDKErrorCode.MISSING_PLAYER_ID)
        }

        // Seconds, a dot, then a random remainder in the range -111110..111110, which can be
        // negative. For example, 5000 ms with a remainder of -42 gives "5.-42".
        val cacheBuster = "${Utils.currentTimeMillis / 1000}.${Random().nextLong() % 111111}"
        builder.appendQueryParameter(UrlParams.CB.key, cacheBuster)

        builder.appendQueryParameter(UrlParams.SESSION_ID.key, Session.sessionId())

        builder.appendQueryParameter(UrlParams.APP_STATE.key, if (AdSDK.isInForeground) "fg" else "bg")

        AdSDK.applicationContext?.let { context ->
            if (PermissionUtils.checkSelfPermission(context,Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                // PERMISSION_GRANTED maps to '1', so this sends "1" and nothing at all when the
                // permission is missing.
                builder.appendQueryParameter(UrlParams.SPEECH.key, permissionCode(PackageManager.PERMISSION_GRANTED).toString())
            }
        }

        // SDKIAD permission is always reported as granted
        builder.appendQueryParameter(UrlParams.SDKIAD.key, permissionCode(0).toString())

        AdSDK.applicationContext?.let { context ->
            if (PermissionUtils.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                builder.appendQueryParameter(UrlParams.PHOTO.key, permissionCode(PackageManager.PERMISSION_GRANTED).toString())
            }
        }

        // Telephony support alone decides CALL and PASS; no runtime permission is checked for
        // them.
        AdSDK.applicationContext?.let { context ->
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                // CALL and PASS are always reported as granted when the device has telephony
                builder.appendQueryParameter(UrlParams.CALL.key, permissionCode(PackageManager.PERMISSION_GRANTED).toString())
                builder.appendQueryParameter(UrlParams.PASS.key, permissionCode(PackageManager.PERMISSION_GRANTED).toString())
            }
        }

        AdSDK.applicationContext?.let { context ->
            if (PermissionUtils.checkSelfPermission(context,Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                builder.appendQueryParameter(UrlParams.MIC.key, permissionCode(PackageManager.PERMISSION_GRANTED).toString())
            }
        }

        AdSDK.applicationContext?.let { context ->
            if (context.packageName != null) {
                builder.appendQueryParameter(
                    UrlParams.BUNDLE_ID.key, context.packageName
                )
            }
        }

        // CCPA is sent only when its string form differs from a default CCPAConfig, so default
        // settings add no parameter.
        if (OblenoCoreManager.getCcpaConfig().stringValue() != CCPAConfig().stringValue()) {
            builder.appendQueryParameter(UrlParams.CCPA.key, OblenoCoreManager.getCcpaConfig().stringValue())
        }

        AdSDK.applicationContext?.let { context ->
            builder.appendQueryParameter(UrlParams.TAP_TAP_CAPABILITY.key, Utils.isTapTapCapable(context).toString())
        }

        if (useRepoKey) {
            val currentTimeInSeconds = Date().time / 1000
            // Current Unix seconds are XORed with REPOKEY_XOR_KEY, written as a decimal string,
            // UTF-8 encoded and then Base64 encoded. The value changes every second.
            val encoded = base64EncodedString(REPOKEY_XOR_KEY.xor(currentTimeInSeconds).toString().encodeToByteArray())
            builder.appendQueryParameter(UrlParams.REPOKEY.key, encoded)
        }

        if (isPlayingLive) {
            builder.appendQueryParameter(UrlParams.PLAY_LIVE.key, "true")
        }

        // The builder is returned unbuilt so each caller can append its advertising, topics and
        // watch parameters after these.
        return builder
    }

    /**
     * createBuilder runs on the calling thread and can throw there. The rest runs on
     * Dispatchers.Default, so completionBlock is invoked on a background thread. Exceptions inside
     * the coroutine go to an empty handler, and then completionBlock is not called.
     */
    fun buildUri(completionBlock: (Uri) -> Unit) {
        val builder = createBuilder(server)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        scope.launch(CoroutineExceptionHandler { _, _ -> }) {

            // The watch parameters come first after the shared ones, ahead of the advertising ID,
            // unlike in buildSynchronizedUri.
            val (wearable, watchOpportunity) = watchOpportunityInfo()
            addWatchCapabilityInfo(builder, wearable, watchOpportunity)

            val (id, limitedAdTracking, ifaType) = AdvertisementSettings.getCachedAdvertising()
            addListenerId(builder, id)
            addLimitAdTracking(builder, limitedAdTracking)
            addIfaType(builder, ifaType)
            if (ifaType === AdvertisementSettings.IfaType.AMAZON_DEVICE) {
                addIfa(builder, id)
            }

            // Unlike the synchronous path, this awaits a fresh topics lookup.
            val topics = TopicsPluginManager.getTopics()
            addTopicsResults(builder, handleTopicsResults(topics))

            // Both the builder and the callback are used only after every await above has
            // finished.
            completeUriBuild(builder, limitedAdTracking, id, completionBlock)
        }
    }

    @VisibleForTesting
    internal suspend fun watchOpportunityInfo(): Pair<Int, Boolean?> {
        try {
            // If context is null we assume there's no watch available at all
            val context = AdSDK.applicationContext ?: return Pair(0, null)

            val capabilityInfo = Wearable.getCapabilityClient(context).getCapability(
                "watch_client",
                CapabilityClient.FILTER_REACHABLE
            ).asDeferred().await() ?: return Pair(0, null)

            return handleWatchCapabilityInfo(context, capabilityInfo)
        } catch (e: Exception) {
            return Pair(0, null)
        }
    }

    /**
     * No reachable node gives (0, false). Otherwise only the first node is messaged, giving (1,
     * true) on success or (1, null) if no reply came within 500 ms.
     */
    private suspend fun handleWatchCapabilityInfo(context: Context, capabilityInfo: CapabilityInfo): Pair<Int, Boolean?> {
        if (capabilityInfo.nodes.isEmpty()) {
            // Watch not found nearby -> EASY CASE
            return Pair(0, false)
        } else {
            // Watch found nearby -> SLOW CASE
            val node = capabilityInfo.nodes.first()
            // The message round-trip runs on the IO dispatcher and suspends this coroutine until
            // it finishes or times out.
            val messageSuccess = withContext(Dispatchers.IO) {
                queryWatchTapTapCapability(context, node)
            }

            return Pair(1, messageSuccess)
        }
    }

    // Gives up after 500 ms and then yields null
    private suspend fun queryWatchTapTapCapability(context: Context, node: Node): Boolean? =
        withTimeoutOrNull(500L) {
            // Bridges the Play Services task callbacks into a suspension. A failure resumes with
            // its exception, which propagates up to watchOpportunityInfo.
            suspendCoroutine { continuation ->
                Wearable.getMessageClient(context)
                    .sendMessage(node.id, "/obleno/watch-interaction", byteArrayOf())
                    .addOnFailureListener { exception ->
                        continuation.resumeWithException(exception)
                    }.addOnSuccessListener {
                        // Success resumes with true, so this function never returns false, only
                        // true or null.
                        continuation.resume(true)
                    }
            }
        }

    /**
     * The opportunity count is always sent, but the tap-tap flag only when known. For example, (1,
     * null) after a timeout adds the opportunity parameter without the tap-tap parameter.
     */
    private fun addWatchCapabilityInfo(builder: Uri.Builder, watchOpportunity: Int, tapTapCapable: Boolean?) {
        builder.appendQueryParameter(UrlParams.WATCH_OPPORTUNITY.key, watchOpportunity.toString())
        if (tapTapCapable != null) {
            builder.appendQueryParameter(UrlParams.TAP_TAP_CAPABILITY_WATCH.key, tapTapCapable.toString())
        }
    }

    private fun addListenerId(builder: Uri.Builder, id: String) {
        builder.appendQueryParameter(UrlParams.LISTENER_ID.key, id)
    }

    private fun addLimitAdTracking(builder: Uri.Builder, limitedAdTracking: Boolean) {
        builder.appendQueryParameter(UrlParams.LIMIT_AD_TRACKING.key, if (limitedAdTracking) "1" else "0")
    }

    private fun addIfaType(builder: Uri.Builder, ifaType: AdvertisementSettings.IfaType) {
        builder.appendQueryParameter(UrlParams.IFA_TYPE.key, ifaType.rawValue)
    }

    private fun addIfa(builder: Uri.Builder, ifa: String) {
        builder.appendQueryParameter(UrlParams.IFA.key, ifa)
    }

    /**
     * Builds the final URI, publishes it with the ad-tracking flag to the data-collector channel,
     * and only then hands it to the caller. The advertisingID entry is included only when
     * non-null.
     */
    private fun completeUriBuild(
        builder: Uri.Builder,
        isLimitAdTrackingEnabled: Boolean,
        advertisingId: String?,
        completionBlock: (Uri) -> Unit
    ) {
        val uri = builder.build()
        val params = mutableMapOf<String, Any>(
            "uriString" to uri.toString(),
            "isLimitAdTrackingEnabled" to isLimitAdTrackingEnabled
        )
        if (advertisingId != null) {
            params["advertisingID"] = advertisingId
        }
        PSP.sendEvent(listOf("obleno-data-collector"), "obleno-core", "urlDecorate", params)
        completionBlock(uri)
    }

    /**
     * Each half of the pair is appended independently, so a status can be sent without a topics
     * list.
     */
    private fun addTopicsResults(builder: Uri.Builder, topicsParams: Pair<Int?, String?>) {
        val (status, topics) = topicsParams
        status?.let {
            builder.appendQueryParameter(UrlParams.TOPICS_STATUS.key, it.toString())
        }

        topics?.let {
            builder.appendQueryParameter(UrlParams.TOPICS_LIST.key, it)
        }
    }

    /**
     * The when is used as an expression with no else, so any new TopicsResult2 subtype fails to
     * compile here until it is handled.
     */
    private fun handleTopicsResults(topicsP: TopicsResult2?) : Pair<Int?, String?> = when (topicsP) {
        is TopicsError -> {
            // Errors report their own status but never a topics list.
            Pair(topicsP.status, null)
        }

        TopicsNotAuthorised,
        TopicsNoData,
        TopicsDisabled,
        TopicsUnknown -> {
            // Status-only outcomes: each of these four objects contributes its status and no list.
            Pair(topicsP?.status, null)
        }

        is TopicsResult -> {
            // Topics are mapped to data models and collected into a set, so duplicates collapse
            // before being serialized to a JSON array. A serialization failure keeps the status
            // but drops the list.
            val moshi = Moshi.Builder().build()
            val type = Types.newParameterizedType(Set::class.java, TopicsDataModel::class.java)
            try {
                val jsonAdapter = moshi.adapter<Set<TopicsDataModel>>(type)
                val topicDataModels =
                    topicsP.topics.map { TopicDataMapper.toDataModel(it) }.toSet()
                val topicDataModelsJson = jsonAdapter.toJson(topicDataModels)
                Pair(topicsP.status, topicDataModelsJson)
            } catch (e: IOException) {
                // the topics list is left out if it cannot be serialized
                Pair(topicsP.status, null)
            } catch (e: NullPointerException) {
                // the topics list is left out if it cannot be serialized
                Pair(topicsP.status, null)
            }
        }

        // No topics result at all adds neither topics parameter.
        null -> {
            Pair(null, null)
        }
    }

    companion object {
        /**
         * Read from BuildConfig on every access and sent as the SDK version parameter.
         */
        val sdkVersion: String
            get() {
                return BuildConfig.SDK_VERSION
            }

        private const val REPOKEY_XOR_KEY: Long = 0xce598f0d

        /**
         * Converts a permission result to the single character sent in the query.
         * PERMISSION_GRANTED (0) gives '1', PERMISSION_DENIED (-1) gives '0', 10001 gives 'N', and
         * any other value gives 'C'.
         */
        private fun permissionCode(code: Int): Char {
            return when (code) {
                10001 -> 'N'
                PackageManager.PERMISSION_GRANTED -> '1'
                PackageManager.PERMISSION_DENIED -> '0'
                else -> 'C'
            }
        }
    }
}
