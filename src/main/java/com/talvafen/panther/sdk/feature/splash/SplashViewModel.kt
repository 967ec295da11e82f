/*
 * Runs the checks a splash screen needs before it enters the app: a config and version check, a
 * navigation refresh and an own-ads fetch. launchConfig turns each ConfigRepository listener
 * outcome into a ConfigBusinessTypes event on a LiveData. On flush outcomes it first clears local
 * data, and it may run a one-time guest login before it reports VERSION_OK.
 * checkConfigOnForeground is a throttled variant that passes on only an invalid-version config.
 * launchNavigation and launchOwnAdsConfig do their work on the IO dispatcher and hand their
 * results back on the main thread, so a caller can chain the steps.
 */
package com.talvafen.panther.sdk.feature.splash

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvafen.commons.api.pojo.response.ads.OwnAdsResponse
import com.talvafen.commons.api.pojo.response.timeline.AndroidConfig
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.rest.Success
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALGlideUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.ui.viewmodel.BALBaseViewModel
import com.talvafen.panther.sdk.feature.ads.api.OwnAdsRepository
import com.talvafen.panther.sdk.feature.config.ConfigRepository
import com.talvafen.panther.sdk.feature.login.AutoGuestLoginManager
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.navigation.repo.NavigationRepository
import com.talvafen.panther.sdk.feature.navigation.repo.NavigationResult
import com.talvafen.panther.sdk.managers.BALDatabaseManager
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SplashViewModel(private val application: Application) : BALBaseViewModel(application) {

    private val configRepository = ConfigRepository(application)
    private val ownAdsRepository = OwnAdsRepository(application)
    private val loginRepository = LoginRepository.getInstance()
    private val autoGuestLoginManager = AutoGuestLoginManager()
    companion object {
        // Cache e intervalo de tiempo para evitar llamadas excesivas cuando se vuelve del background
        const val lastConfigCheckKey = "last_config_check_timestamp"
        const val configCheckIntervalMillis = 30 * 60 * 1000L // 30 minutos
    }

    /**
     * Set only in launchConfig's invalidVersion path, just before VERSION_NOK is posted; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var androidConfig: AndroidConfig

    /**
     * Logs in as a guest with the device's Android ID. onDone runs on both error and success, so
     * the caller's event is posted either way; the one-time flag is marked only in onLoginSuccess,
     * whatever value successful has.
     */
    private fun autoGuestLogin(onDone: () -> Unit) {
        val androidId = BALDeviceUtils.androidID(application)
        loginRepository.launchLoginGuest(androidId, object : LoginRepository.OnLoginResponse {
            override fun onLoginError() {
                onDone()
            }

            override fun onLoginSuccess(successful: Boolean) {
                autoGuestLoginManager.markOneTimeAutoLoginAsUsed()
                onDone()
            }
        })
    }

    /**
     * Special flow when the app returns from background:
     * - Only call config endpoint.
     * - Do NOT show forceUpdate UI nor trigger automatic login.
     * - When the call ends, only update local cache via ConfigRepository.
     */
    fun checkConfigOnForeground(function: ((AndroidConfig) -> Unit)? = null) {
        // A missing timestamp reads as 0, so the first call on a fresh install, or after flushAll
        // clears preferences, always gets past the interval check.
        val lastCheck = BALSharedPreferencesManager.getInstance().sp.getLong(lastConfigCheckKey, 0)
        val currentTime = System.currentTimeMillis()
        // Example: last check at 10:00 and now 10:20 gives 20 minutes, which is under 30, so the
        // method returns with no network call; at 10:31 it goes on.
        if (currentTime - lastCheck < configCheckIntervalMillis)
            return

        // The timestamp is saved before the request, so a failed call still blocks further checks
        // for the next 30 minutes.
        BALSharedPreferencesManager.getInstance().sp.edit()
            .putLong(lastConfigCheckKey, currentTime)
            .apply()

        configRepository.getConfig(object : ConfigRepository.ConfigListener {
            override fun commError() {
                // Silently ignore; background call should not change behavior.
            }

            override fun flushAll() {
                // Nothing to do when in background.
            }

            override fun flushTracks() {
                // Nothing to do when in background.
            }

            // This is the only outcome passed on to the caller; the others have no effect in this
            // flow.
            override fun invalidVersion(androidConfig: AndroidConfig) {
                function?.invoke(androidConfig)
            }

            override fun noDataStored() {
                // No data stored; nothing to do when in background.
            }

            override fun validVersion() {
                // Version valid; nothing to do when in background.
            }

        })
    }


    /**
     * Original flow used on first launch of the SDK.
     */
    fun launchConfig(): MutableLiveData<VMEvent<ConfigRepository.ConfigBusinessTypes>> {
        // Each call creates a new LiveData and starts its own config request, so observers must
        // attach to the instance this call returns.
        val configReference = MutableLiveData<VMEvent<ConfigRepository.ConfigBusinessTypes>>()

        configRepository.getConfig(object : ConfigRepository.ConfigListener {
            override fun flushAll() {
                // Clears the image cache, all downloads, every shared preference and the database
                // before FLUSH is posted, so the observer sees an already wiped state.
                BALGlideUtils.clearCache(application)
                BALExoDownloadManager.instance(application).removeAllExoDownload()
                BALSharedPreferencesManager.getInstance().clear()
                BALDatabaseManager.clearAll(application)

                configReference.postValue(VMEvent(ConfigRepository.ConfigBusinessTypes.FLUSH))
            }

            override fun flushTracks() {
                // A narrower flush: downloads and the database are removed, but preferences and
                // the image cache stay; it still posts the same FLUSH event as flushAll.
                BALExoDownloadManager.instance(application).removeAllExoDownload()
                BALDatabaseManager.clearAll(application)

                configReference.postValue(VMEvent(ConfigRepository.ConfigBusinessTypes.FLUSH))
            }

            override fun validVersion() {
                // VERSION_OK waits until the guest login callback fires. postValue lets the event
                // be posted even if the callback arrives off the main thread.
                if (autoGuestLoginManager.shouldPerformAutoGuestLogin()) {
                    autoGuestLogin {
                        configReference.postValue(VMEvent(ConfigRepository.ConfigBusinessTypes.VERSION_OK))
                    }
                }else{
                    configReference.postValue(VMEvent(ConfigRepository.ConfigBusinessTypes.VERSION_OK))
                }

            }

            override fun noDataStored() {
                configReference.postValue(VMEvent(ConfigRepository.ConfigBusinessTypes.NO_DATA))
            }

            override fun invalidVersion(androidConfig: AndroidConfig) {
                // Stored before the event is posted so an observer that reacts to VERSION_NOK can
                // read androidConfig.
                this@SplashViewModel.androidConfig = androidConfig

                configReference.postValue(VMEvent(ConfigRepository.ConfigBusinessTypes.VERSION_NOK))
            }

            override fun commError() {
                // A communication error is reported as VERSION_OK, so startup goes on, but without
                // the auto guest login that validVersion may run.
                configReference.postValue(VMEvent(ConfigRepository.ConfigBusinessTypes.VERSION_OK))
            }
        })

        return configReference
    }

    fun launchNavigation(onFinish: () -> Unit) {
        // Fetch fresh navigation (lang param is auto-added by interceptor)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A non-numeric apiKey throws NumberFormatException here; the catch below logs it
                // and onFinish still runs.
                val appId = BALPlayer.apiKey.toInt()

                Timber.d("\uD83C\uDF10 Fetching fresh navigation from network: appId=$appId (lang auto-added by interceptor)")

                // The result is only logged; onFinish takes no arguments, so the caller does not
                // learn whether the refresh succeeded.
                when (val result = NavigationRepository.refreshNavigations(appId)) {
                    is NavigationResult.Success -> {
                        Timber.d("\u2705 Navigation fetched and cached: ${result.data.size} items")
                    }
                    is NavigationResult.Error -> {
                        Timber.e("\u26a0\ufe0f Navigation fetch failed: ${result.message}")
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "\u274c Error fetching navigation")
            } finally {
                // Call onFinish regardless of success/failure
                withContext(Dispatchers.Main) {
                    onFinish()
                }
            }
        }
    }

    /**
     * Fetch own ads configuration from API.
     * This call is optional and will not block the flow if it fails.
     */
    fun launchOwnAdsConfig(onFinish: (OwnAdsResponse?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Success passes the response and Error passes null, so the caller reads null as "no
            // own ads config" and continues.
            when (val result = ownAdsRepository.getOwnAdsConfig()) {
                is Success -> {
                    withContext(Dispatchers.Main) {
                        onFinish(result.data)
                    }
                }
                is com.talvafen.commons.rest.Error -> {
                    withContext(Dispatchers.Main) {
                        onFinish(null)
                    }
                }
            }
        }
    }
}
