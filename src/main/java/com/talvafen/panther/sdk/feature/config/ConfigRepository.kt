/*
 * Fetches the remote app configuration and pushes its settings into the player, ads, analytics,
 * HTML ads and mixer singletons. It also reports the app's version status to a listener supplied
 * by the caller. getConfig enqueues the request. On a usable response it checks the flush
 * revisions, stores the config in the local database on an IO coroutine and compares min_version
 * with the installed version. On failure or an incomplete response, checkCachedVersion reads the
 * stored config instead. Flush revisions are kept in shared preferences, so a flush fires only
 * when the server sends a non-empty revision that differs from the stored one.
 */
package com.talvafen.panther.sdk.feature.config

import android.content.Context
import androidx.core.content.edit
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.config.FlushCache
import com.talvafen.commons.api.pojo.response.timeline.AndroidConfig
import com.talvafen.commons.api.pojo.response.timeline.Config
import com.talvafen.commons.api.pojo.response.timeline.ConfigResponse
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.ads.legacy.BALPreRollManager
import com.talvafen.panther.sdk.feature.ads.legacy.obleno.BALOblenoManager
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import com.talvafen.panther.sdk.feature.mixer.BALMixerManager
import com.talvafen.panther.sdk.feature.news.HTMLAdsManager
import io.github.g00fy2.versioncompare.Version
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ConfigRepository(private val appContext: Context) : BALBaseRepository() {
    /**
     * Built once per repository from the Retrofit instance tied to appContext.
     */
    private var configApi: ConfigApi = BALNetworkModule.getRetrofitInstance(context = appContext).create(ConfigApi::class.java)

    /**
     * Callbacks arrive on different threads: version results from a live response come on the
     * Retrofit callback, cached results come on a Dispatchers.IO coroutine, and flush callbacks
     * come on Dispatchers.Main.
     */
    interface ConfigListener {
        fun validVersion()

        fun invalidVersion(config: AndroidConfig)

        fun commError()

        fun noDataStored()

        fun flushTracks()

        fun flushAll()
    }

    enum class ConfigBusinessTypes {
        VERSION_OK, VERSION_NOK, FLUSH, NO_DATA
    }

    fun getConfig(listener: ConfigListener) {
        val url = "${BALEndPoints.getAppGroup()}/config/"

        val call: Call<ConfigResponse?> = configApi.getConfig(url)
        call.enqueue(object : Callback<ConfigResponse?> {
            override fun onResponse(call: Call<ConfigResponse?>, response: Response<ConfigResponse?>) {
                // Usable means an HTTP success whose body has both config and config.android. For
                // example, a 200 response without an android block takes the cached fallback
                // below.
                if (isResponseValid(response)) {
                    response.body()?.let { res ->
                        res.config?.let { config ->
                            flushCacheIfNeeded(config.android?.flushCache, listener)
                            saveDB(config)
                            notifyVersionStatus(config.android, listener)
                        }
                        // These run for every usable response, whether or not the config block
                        // produced a version callback.
                        applyPlayerSettings(res)
                        applyHtmlAdsSettings(res)
                        saveMixingEnabled(res)

                        applyOblenoConfig(res)
                        saveDefaultAddressCountry(res)
                        applyArticleIds(res)
                    }
                } else {
                    // Any unusable response is handled like a network failure and answered from
                    // the stored config.
                    checkCachedVersion(listener)
                }
            }

            override fun onFailure(call: Call<ConfigResponse?>, t: Throwable) {
                checkCachedVersion(listener)
            }
        })
    }

    private fun isResponseValid(response: Response<ConfigResponse?>) = response.isSuccessful && response.body()?.config?.android != null

    /**
     * The value is written only when present, so a response without it keeps the previous
     * preference.
     */
    private fun saveDefaultAddressCountry(config: ConfigResponse) {
        config.config?.defaultAddressCountry?.let {
            BALSharedPreferencesManager.getInstance().applyString("defaultAddressCountry", it)
        }

    }

    private fun saveMixingEnabled(response: ConfigResponse) {
        BALMixerManager.saveUserMixing(response)
    }

    private fun applyHtmlAdsSettings(response: ConfigResponse) {
        HTMLAdsManager.newsTabPositionAndroid = response.newsTabPositionAndroid
        HTMLAdsManager.newsTabEmbeddingAndroid = response.newsTabEmbeddingAndroid
        HTMLAdsManager.videoTabPositionAndroid = response.videoTabPositionAndroid
        HTMLAdsManager.videoTabEmbeddingAndroid = response.videoTabEmbeddingAndroid
        HTMLAdsManager.appStartEmbeddingAndroid = response.appStartEmbeddingAndroid
    }

    private fun applyPlayerSettings(config: ConfigResponse) {
        // A missing adInterval gives -1. For example, an adInterval of 30 gives a 30 second timer.
        BALPreRollManager.getInstance().timerDurationS = config.adInterval?.toLong() ?: -1L
        BALPlayer.phoneVerificationEnabled = config.phoneNumberVerificationRequired ?: false
        AdsConfigRepository.saveGlobalAdsEnabled(config.adsEnabled ?: false)
        BALPlayer.quantyooPlatformKey = config.config?.quantyooPlatformKey
        BALPlayer.coverFallbackImage = config.fallbackImageAudioPlayer
        BALPlayer.appName = config.name
        BALPlayer.inMobiConfigKey = config.config?.android?.inmobiConfig?.inmobiConfigKey
        // Comparing with true maps null to false.
        BALPlayer.inMobiConfigEnabled = config.config?.android?.inmobiConfig?.inmobicmpEnabled == true
        BALPlayer.googleAnalyticsEnabled = config.config?.googleAnalyticsEnabled == true
        BALPlayer.rudderStackWriteKey = config.config?.android?.rudderstackConfig?.writeKey
        // This flag is the only one here that defaults to true when the server omits it.
        BALPlayer.socketIOMetadataEnabled = config.config?.android?.socketIOConfig?.metadataEnabled ?: true
        // This reads the value assigned just above, so the assignment must come first.
        BALAnalytics.getInstance().setupGoogleAnalyticsEnabled(BALPlayer.googleAnalyticsEnabled)
        BALAnalytics.getInstance().setupInternalAnalyticsEnabled(config.config?.internalAnalyticsEnabled == true)
        // Any format other than "m4a", including a missing one, selects MP3.
        BALPlayer.shouldUseMP3ForCTARecording = config.config?.android?.ctaRecordingFormat != "m4a"
    }

    private fun applyArticleIds(config: ConfigResponse) {
        BALPlayer.trafficArticleId = config.trafficArticle
        BALPlayer.weatherArticleId = config.weatherArticle
    }

    private fun saveDB(response: Config) {
        // The insert is fire-and-forget: getConfig does not wait for it, and no result or error is
        // reported.
        GlobalScope.launch(Dispatchers.IO) {
            PantherDb.getDatabase(appContext).getConfigDao().insert(response)
        }
    }

    private fun applyOblenoConfig(config: ConfigResponse) {
        config.config?.android?.obleNoConfig?.let {
            Timber.e("SAVING OBLENO DATA: Server ${it.server} zoneids ${it.zoneIds} " + "companionId ${it.companionId}")
            // Fields are updated only when obleNoConfig is present, otherwise the manager keeps
            // its old values.
            BALOblenoManager.getInstance().apply {
                obleNoServer = it.server
                zoneIds = it.zoneIds
                companionId = it.companionId
            }
        }
    }

    private fun isVersionSupported(androidConfig: AndroidConfig?): Boolean {
        // A missing or empty min_version counts as supported.
        val versionToCompare = androidConfig?.min_version?.takeIf { it.isNotEmpty() } ?: return true
        // The cast throws if the version name is not a String.
        val currentVersion = BALDeviceUtils.getVersionName(appContext) as String

        // For example, min "2.5.0" with installed "2.4.9" is unsupported, while an installed
        // "2.5.0" passes because equal versions are not higher.
        return !Version(versionToCompare).isHigherThan(currentVersion)
    }

    private fun notifyVersionStatus(
        androidConfig: AndroidConfig?,
        listener: ConfigListener
    ) {
        // A null androidConfig produces no callback at all.
        androidConfig?.let {
            if (isVersionSupported(it)) {
                listener.validVersion()
            } else {
                listener.invalidVersion(it)
            }
        }
    }

    private fun checkCachedVersion(listener: ConfigListener) {
        GlobalScope.launch(Dispatchers.IO) {
            // The DAO may return null when nothing has been stored yet, which is reported as
            // noDataStored.
            PantherDb.getDatabase(appContext).getConfigDao().get().let { config ->
                if (config == null) {
                    listener.noDataStored()
                } else {
                    // A stored config without an android block gives no version callback, but the
                    // mixer setting is still restored below.
                    config.android?.let { androidConfig ->
                        if (isVersionSupported(androidConfig)) {
                            // The cached version is acceptable, so the only problem to report is
                            // the failed request.
                            listener.commError()
                        } else {
                            listener.invalidVersion(androidConfig)
                        }
                    }
                    BALMixerManager.setUserMixingFromPreference()
                }
            }
        }
    }

    private fun flushCacheIfNeeded(
        flushCache: FlushCache?,
        listener: ConfigListener
    ) {
        // The stored config is read on IO, then the listener calls, delays and preference writes
        // run on Main. delay suspends there without blocking the thread.
        GlobalScope.launch(Dispatchers.IO) {
            PantherDb.getDatabase(appContext).getConfigDao().get().let { config ->
                GlobalScope.launch(Dispatchers.Main) {
                    // Nothing is flushed or recorded when no config is stored yet or the server
                    // sends no flushCache.
                    if (config == null || flushCache == null) {
                        return@launch
                    }

                    when (flushCache.flushType) {
                        "tracks" -> {
                            val oldRev = BALSharedPreferencesManager.getInstance().sp.getString("spFlushTracks", "") ?: ""
                            val newRev = nullToEmpty(flushCache.flushRevision)
                            // For example, stored "3" and new "4" trigger flushTracks, a two
                            // second wait, then "4" is stored. If the new revision is empty,
                            // nothing is flushed, but "" is still stored.
                            if (newRev.isNotEmpty() && newRev != oldRev) {
                                listener.flushTracks()
                                delay(2000L)
                            }
                            // The new revision is written even when it is unchanged or empty.
                            BALSharedPreferencesManager.getInstance().sp.edit { putString("spFlushTracks", newRev) }
                        }

                        "all" -> {
                            // Uses its own preference key, so "all" revisions are tracked
                            // separately from "tracks" revisions.
                            val oldRev = BALSharedPreferencesManager.getInstance().sp.getString("spFlushAll", "") ?: ""
                            val newRev = nullToEmpty(flushCache.flushRevision)
                            if (newRev.isNotEmpty() && newRev != oldRev) {
                                listener.flushAll()
                                delay(3000L)
                            }
                            BALSharedPreferencesManager.getInstance().sp.edit { putString("spFlushAll", newRev) }
                        }

                        "none" -> {}
                    }
                }
            }
        }
    }

    /**
     * Returns the value unchanged unless it is null or empty, in which case it returns "".
     */
    private fun nullToEmpty(value: String?): String {
        var res = ""
        try {
            if (value != null && value.isNotEmpty()) {
                res = value
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return res
    }
}
