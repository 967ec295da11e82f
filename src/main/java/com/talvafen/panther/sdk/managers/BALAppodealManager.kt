/*
 * A singleton that gates and shows ads from Appodeal and Revive: it initializes the SDK once after
 * age and consent checks, inserts native ad rows into content lists, and runs pre-roll ads before
 * playback. Pre-roll requests go through showPreRoll, which picks a provider, then through
 * showAdsOrSkip, which checks the Room ad tracker against frequency settings, records each
 * decision, and either shows a fullscreen dialog or calls the completion callback. The three
 * private flags are shared by all callers, and init needs adEnabled set first or it only calls
 * onFinish.
 */
package com.talvafen.panther.sdk.managers

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAd
import com.appodeal.ads.NativeMediaViewContentType
import com.appodeal.ads.initializing.ApdInitializationError
import com.appodeal.consent.ConsentInfoUpdateCallback
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.ConsentStatus
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.talvafen.commons.api.pojo.response.ads.ReviveAdsResponse
import com.talvafen.commons.db.AdsTracker
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.ads.FullscreenAdsDialog
import com.talvafen.panther.sdk.feature.ads.OwnAdsManager
import com.talvafen.panther.sdk.feature.ads.appodeal.model.AppodealAdsOptions
import com.talvafen.panther.sdk.feature.permissions.PermissionsNavigator
import com.talvafen.panther.sdk.helpers.AppLifecycleObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BALAppodealManager {

    /**
     * Set true while a pre-roll is being fetched or displayed, and reset on every skip, empty
     * response or dialog close path.
     */
    private var preRollShown: Boolean = false
    /**
     * Set before the SDK reports back, so a second init call during initialization goes straight
     * to onFinish instead of initializing twice.
     */
    private var initialized: Boolean = false
    /**
     * Read by init and getNativeAd; while false, init skips the SDK entirely and no native ad is
     * returned.
     */
    private var adEnabled: Boolean = false

    var appodealConfig: AppodealAdsOptions = AppodealAdsOptions()
        private set

    /**
     * Public placement names for native ads in lists; the private pre-roll names below are used as
     * tracker placement ids, so each has its own frequency history.
     */
    const val NEWS_LIST_NATIVE_AD: String = "news_list_native_ad"
    const val PODCAST_EPISODE_LIST_NATIVE_AD: String = "podcast_episode_list_native_ad"
    const val FULLSCREEN_COVER_NATIVE_AD: String = "fullscreen_cover_native_ad"
    const val RECENTLY_PLAYED_NATIVE_AD: String = "recently_played_native_ad"
    const val LIVESTREAM_HISTORY_NATIVE_AD: String = "livestream_history_native_ad"

    private const val LIVESTREAM_START_PRE_ROLL: String = "livestream_start_pre_roll"
    private const val PLAYLIST_START_PRE_ROLL: String = "playlist_start_pre_roll"
    private const val PODCAST_START_PRE_ROLL: String = "podcast_start_pre_roll"
    private const val MIXER_START_PRE_ROLL: String = "mixer_start_pre_roll"


    /**
     * Chooses which settings group shouldShowAd reads: APPSTART uses the app-start settings, while
     * PREROLL and NONE both fall to the pre-roll settings. The lowercased name is stored with each
     * tracker row.
     */
    enum class AdsType {
        NONE,
        APPSTART,
        PREROLL
    }

    fun setupAdEnabled(enabled: Boolean) {
        adEnabled = enabled
    }

    fun setAdEnabled(enabled: Boolean) {
        adEnabled = enabled
    }

    /**
     * Copies inputList and inserts an ad item after each content item whose position across all
     * pages is a multiple of showEvery. Every ad in a section uses the provider from the section's
     * first slot, and when that config is absent the factory receives the string "null" for
     * provider and adProviderId. A factory that returns null adds nothing, but adPosition still
     * advances.
     */
    fun <T> generateListWithAds(
        inputList: ArrayList<T>,
        adsItemFactory: (provider: String, placementId: String, adProviderId: String) -> T?,
        page: Int = 1,
        pageSize: Int = 20,
        sectionIndex: Int = 0
    ): ArrayList<T> {
        val list = ArrayList<T>()
        val homeScreenNativeAds = OwnAdsManager.getHomeScreenNativeAds("home_screen_${sectionIndex}_0")
        val settings = OwnAdsManager.getHomeScreenNativeAdsSettings()
        // Falls back to 3 when no settings exist; with no settings the fromFirst branch cannot run
        // either.
        val showEvery = settings?.showEvery ?: 3
        var adPosition = 0

        // The first page may start with an ad before any content item
        if (page == 1 && settings != null && settings.fromFirst) {
            val placementId = "home_screen_${sectionIndex}_0"
            adsItemFactory(
                homeScreenNativeAds?.provider.toString(),
                placementId,
                homeScreenNativeAds?.adProviderId.toString()
            )?.let { list.add(it) }
            adPosition = 1
        }

        inputList.forEachIndexed { index, item ->
            val placementId = "home_screen_${sectionIndex}_$adPosition"
            list.add(item)
            // The position across all pages decides where an ad follows
            if (((page - 1) * pageSize + index + 1) % showEvery == 0) {
                adsItemFactory(
                    homeScreenNativeAds?.provider.toString(),
                    placementId,
                    homeScreenNativeAds?.adProviderId.toString()
                )?.let { list.add(it) }
                adPosition++
            }
        }
        return list
    }

    /**
     * Requests at most one cached native ad from the SDK; null when ads are disabled or none is
     * loaded.
     */
    fun getNativeAd(): NativeAd? = if (adEnabled) Appodeal.getNativeAds(1).firstOrNull() else null

    fun setInitialized(value: Boolean) {
        initialized = value
    }

    private fun setPreRollShown(value: Boolean) {
        preRollShown = value
    }

    private fun destroyAppodealAds() {
        Appodeal.destroy(512)
        Appodeal.destroy(4)
        Appodeal.destroy(128)
        Appodeal.destroy(3)
    }

    fun sendPremiumUserCustomFilter() {
        // A missing user_type reads as an empty string and counts as non-premium.
        val userType = BALSharedPreferencesManager.getInstance().sp.getString("user_type", "")
        val isPremium = userType == "premium_users"
        Appodeal.setCustomFilter("premium_user", isPremium)
        // Premium users also have the loaded ads of the listed types destroyed, after the filter
        // is set.
        if (isPremium) {
            destroyAppodealAds()
        }
    }

    fun saveEnterBackgroundDate() {
        // Stores wall-clock milliseconds, which shouldShowAdsForAppStartBackground compares with
        // the current time.
        BALSharedPreferencesManager.applyLong(
            "enterBackgroundDate", System.currentTimeMillis()
        )
    }

    private fun setChildDirectedTreatment(childDirected: Boolean) {
        Appodeal.setChildDirectedTreatment(childDirected)
    }

    fun isPreRollShown(): Boolean = preRollShown

    fun isInitialized(): Boolean = initialized

    fun isAdEnabled(): Boolean = adEnabled

    fun init(activity: Activity, childDirected: Boolean = false, onFinish: () -> Unit) {
        // All three conditions must hold; otherwise onFinish runs at once, synchronously, so
        // callers can continue their startup flow either way.
        if (!initialized && BALPlayer.isAppodealEnabled() && adEnabled) {
            val askAgeVerification =
                BALSharedPreferencesManager.getInstance().sp.getBoolean("ask_age_verification", false)

            // For US devices that have not yet recorded age verification, the age screen is opened
            // instead and receives onFinish. In this branch initializeAppodeal is not called, and
            // childDirected is not applied.
            if (BALDeviceUtils.getLocaleCountry(activity) == "us" && !askAgeVerification) {
                // The 300 ms delay on the main dispatcher posts the navigation after the current
                // frame. The cast requires a FragmentActivity.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(300)
                    PermissionsNavigator.launchAgeVerificationPermission(
                        activity as FragmentActivity,
                        onFinish
                    )
                }
            } else {
                Appodeal.setChildDirectedTreatment(childDirected)
                initializeAppodeal(activity, onFinish)
            }
        } else {
            onFinish()
        }
    }

    fun showPreRollBeforePlaylistStart(
        activity: Activity,
        onFinish: (() -> Unit)?,
        onAdClosed: (() -> Unit)?
    ) {
        showPreRoll(activity, onFinish, onAdClosed, PLAYLIST_START_PRE_ROLL)
    }

    fun showPreRollBeforeLivestreamStart(
        activity: Activity,
        onFinish: (() -> Unit)?,
        onAdClosed: (() -> Unit)?
    ) {
        showPreRoll(activity, onFinish, onAdClosed, LIVESTREAM_START_PRE_ROLL)
    }

    fun showPreRollBeforePodcastStart(
        activity: Activity,
        onFinish: (() -> Unit)?,
        onAdClosed: (() -> Unit)?
    ) {
        showPreRoll(activity, onFinish, onAdClosed, PODCAST_START_PRE_ROLL)
    }

    private fun showPreRoll(
        activity: Activity,
        onFinish: (() -> Unit)?,
        onAdClosed: (() -> Unit)?,
        placement: String,
    ) {
        when {
            // Branch order matters: disabled settings, an empty placement or a backgrounded app
            // ends the request before any provider is asked. The first check only looks at
            // livestreamEnabled, whatever the placement.
            OwnAdsManager.getPreRollAdsSettings()?.livestreamEnabled == false || OwnAdsManager.isPreRollPlacementEmpty() || !AppLifecycleObserver.isAppInForeground -> {
                onFinish?.invoke()
            }

            // Revive is tried first when it is the configured provider; if it returns no HTML, the
            // Appodeal native ad is used as a fallback only when a fallback is configured.
            OwnAdsManager.preRollAdsProvider == OwnAdsManager.AdsProvider.REVIVE -> {
                if (OwnAdsManager.isRevivePreRollAdsEligible()) {
                    showReviveAdPreRoll(
                        activity,
                        placement,
                        onAdClosed,
                        onNoAds = { onFinish?.invoke() },
                        onFallback = { showPreRollWithFallback(activity, onFinish, onAdClosed, placement) }
                    )
                } else {
                    onFinish?.invoke()
                }
            }

            else -> {
                if (OwnAdsManager.isAppodealPreRollAdsEligible()) {
                    showPreRollAds(activity, onFinish, onAdClosed, placement)
                } else {
                    onFinish?.invoke()
                }
            }
        }
    }

    /**
     * Runs the tracker lookup on Dispatchers.IO inside the activity's lifecycleScope, then
     * switches to Main for either callback. If the activity is destroyed first, the coroutine is
     * cancelled and neither callback runs. The activity must implement LifecycleOwner or the cast
     * throws.
     */
    fun showAdsOrSkip(
        activity: Activity,
        placementName: String,
        onAdCompleted: (() -> Unit)?,
        showAds: () -> Unit,
        adsType: AdsType,
    ) {
        (activity as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
            val isCanShowAd = shouldShowAd(placementName, activity, adsType)
            // Logged for both outcomes, so skipped requests also count toward the count interval
            // checked on later calls.
            trackAds(placementName, activity, isCanShowAd, adsType)
            if (!isCanShowAd) {
                withContext(Dispatchers.Main) {
                    setPreRollShown(false)
                    onAdCompleted?.invoke()
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                showAds.invoke()
            }
        }
    }

    /**
     * Decides from the tracker row the DAO returns for this placement. A placement with no such
     * row always gets an ad. A positive duration interval takes precedence over the count
     * interval.
     */
    private fun shouldShowAd(placementId: String, context: Context, adsType: AdsType): Boolean {
        val latestTracker =
            PantherDb.getDatabase(context).adsTrackerDao.getLatestShownAd(placementId)
        val time = System.currentTimeMillis()

        val adDurationInterval =
            if (adsType == AdsType.APPSTART) OwnAdsManager.getAppStartAdsSettings()?.adDurationInterval
                ?: 0
            else OwnAdsManager.getPreRollAdsSettings()?.adDurationInterval ?: 0

        val adCountInterval =
            if (adsType == AdsType.APPSTART) OwnAdsManager.getAppStartAdsSettings()?.adCountInterval
                ?: 0
            else OwnAdsManager.getPreRollAdsSettings()?.adCountInterval ?: 0


        return if (latestTracker != null) {
            val count = PantherDb.getDatabase(context).adsTrackerDao.countAfterLastShownAd(
                latestTracker.created_at,
                placementId
            )

            // Whole seconds by integer division; with a duration interval of 60 and a last ad 59.9
            // s ago this gives 59, so the ad is skipped.
            val intervalTime = (time - latestTracker.created_at) / 1000

            if (adDurationInterval > 0) {
                intervalTime >= adDurationInterval
            } else {
                // With no duration limit, an ad is due once at least adCountInterval - 1 entries
                // were tracked for this placement after the last one, counting skipped ones. With
                // an interval of 3, two skips after a shown ad let the next request through. A
                // zero count interval never matches.
                adCountInterval > 0 && count >= adCountInterval - 1
            }
        } else {
            true
        }
    }

    /**
     * Starts a separate coroutine that is not awaited by showAdsOrSkip, so the insert can complete
     * after the ad is already shown or skipped.
     */
    private fun trackAds(placementId: String, context: Context, isCanShowAd: Boolean, adsType: AdsType) {
        (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
            val time = System.currentTimeMillis()
            val details = AdsTracker(
                placement_id = placementId,
                created_at = time,
                is_shown = isCanShowAd,
                adsType = adsType.name.lowercase()
            )
            PantherDb.getDatabase(context).adsTrackerDao.insert(details)
        }
    }

    fun showRewardedVideoBeforeVideoStart(
        activity: Activity,
        onAdCompleted: () -> Unit
    ) {
        // Calls its completion callback right away without showing anything, as do the two methods
        // below.
        onAdCompleted()
    }

    fun showRewardedVideoBeforeMixerStart(
        activity: Activity,
        onFinish: (() -> Unit)?,
        onAdClosed: (() -> Unit)?
    ) {
        onFinish?.invoke()
    }

    fun showRewardedVideoAfterContestParticipation(
        activity: Activity,
        onFinish: (() -> Unit)?
    ) {
        onFinish?.invoke()
    }

    private fun initializeAppodeal(activity: Activity, onFinish: () -> Unit) {
        // Marked before the SDK callback so that init's first check blocks re-entry while
        // initialization is still in progress.
        setInitialized(true)

        Appodeal.muteVideosIfCallsMuted(true)
        Appodeal.setPreferredNativeContentType(NativeMediaViewContentType.Video)

        // Sent before initialize so the premium filter is already set when the SDK starts.
        sendPremiumUserCustomFilter()
        Appodeal.initialize(
            activity,
            BALPlayer.appodealAppKey,
            512
        ) {
            onAppodealInitialized(onFinish, it)
        }
    }

    private fun onAppodealInitialized(
        onFinish: () -> Unit,
        errors: List<ApdInitializationError>?
    ) {
        // Consent is stored and forwarded before onFinish, and onFinish runs whether or not errors
        // were reported.
        saveConsentStatus()
        sendConsentStatusToAppodeal()
        onFinish()
    }

    private fun saveConsentStatus() {
        val consentStatus = ConsentManager.getStatus().statusName
        BALSharedPreferencesManager.applyString("consent_status", consentStatus)
    }

    private fun sendConsentStatusToAppodeal() {
        val consentStatus = ConsentManager.getStatus().statusName
        // Only Obtained and Unknown are forwarded; other statuses leave the SDK's extra data and
        // filter as they were.
        if (consentStatus == ConsentStatus.Obtained.statusName || consentStatus == ConsentStatus.Unknown.statusName) {
            Appodeal.setExtraData("consent_status", consentStatus)
            Appodeal.setCustomFilter("consent_status", consentStatus)
        }
    }

    /**
     * Runs three asynchronous steps in order: refresh consent info, load the form, then show it. A
     * failure in either of the first two calls onError, and onDismissed runs only after the shown
     * form is closed.
     */
    fun loadAndShowConsent(activity: Activity, onDismissed: () -> Unit, onError: () -> Unit) {
        ConsentManager.requestConsentInfoUpdate(
            ConsentUpdateRequestParameters(
                activity,
                BALPlayer.appodealAppKey,
                false,
                "Appodeal",
                Appodeal.getVersion()
            ),
            object : ConsentInfoUpdateCallback {
                override fun onFailed(error: ConsentManagerError) {
                    onError()
                }

                override fun onUpdated() {
                    ConsentManager.load(
                        activity,
                        { consentForm ->
                            consentForm.show(activity) {
                                onDismissed()
                            }
                        },
                        {
                            onError()
                        })
                }
            })
    }

    fun revokeAccess(activity: Activity) {
        ConsentManager.revoke(activity)
    }

    fun isConsentNotRequired(): Boolean = ConsentManager.getStatus() == ConsentStatus.NotRequired

    fun isConsentObtained(): Boolean = ConsentManager.getStatus() == ConsentStatus.Obtained
    /**
     * Returns true when the app has been in the background at least appBackgroundAdIntervalTime
     * seconds. Example: interval 300 and a stored time 400 s ago gives 400 >= 300, true. A zero or
     * missing interval always returns false. If no background date was saved, the default 0 makes
     * the elapsed time huge, so any non-zero interval passes.
     */
    fun shouldShowAdsForAppStartBackground(): Boolean {
        val enterBackgroundTime: Long =
            BALSharedPreferencesManager.getInstance().sp.getLong("enterBackgroundDate", 0)
        val currentTime: Long = System.currentTimeMillis()

        val appBackgroundAddIntervalTime: Int = OwnAdsManager.getAppStartAdsSettings()?.appBackgroundAdIntervalTime ?: 0

        val timeIntervalSinceEnterBackground: Long = (currentTime - enterBackgroundTime) / 1000

        return appBackgroundAddIntervalTime != 0 && timeIntervalSinceEnterBackground >= appBackgroundAddIntervalTime
    }

    private fun showReviveAdPreRoll(
        activity: Activity,
        placementId: String,
        onAdClosed: (() -> Unit)?,
        onNoAds: () -> Unit,
        onFallback: () -> Unit
    ) {
        // Raised before the asynchronous fetch so the flag covers the whole wait;
        // handleReviveAdsResponse and the dialog close listener lower it again.
        preRollShown = true

        OwnAdsManager.getReviveAdsByProviderId(OwnAdsManager.preRollZoneId) { response ->
            handleReviveAdsResponse(activity, placementId, onFallback, onNoAds, onAdClosed, response)
        }
    }

    private fun handleReviveAdsResponse(
        activity: Activity,
        placementId: String,
        onFallback: () -> Unit,
        onNoAds: () -> Unit,
        onAdClosed: (() -> Unit)?,
        response: ReviveAdsResponse?
    ) {
        // Only a response with HTML can be displayed; it still has to pass the frequency check. A
        // null response or null HTML lowers the flag and goes to the fallback.
        if (response?.html != null) {
            showAdsOrSkip(
                activity,
                placementId,
                onAdCompleted = { finishPreRollAndNotify(onNoAds) },
                showAds = {
                    showFullscreenReviveAd(response, onAdClosed, activity, onNoAds)
                },
                adsType = AdsType.PREROLL
            )
        } else {
            preRollShown = false
            onFallback()
        }
    }

    private fun finishPreRollAndNotify(onResult: () -> Unit) {
        preRollShown = false
        onResult()
    }

    private fun showFullscreenReviveAd(
        response: ReviveAdsResponse,
        onAdClosed: (() -> Unit)?,
        activity: Activity,
        onNoAds: () -> Unit,
    ) {
        // Not cancelable, so it closes only through its own controls; autoCloseTime and
        // closeButtonTime come straight from the Revive response.
        val fullScreenAddDialog = FullscreenAdsDialog().apply {
            setCancelable(false)
            setHtmlContent(response.html)
            this.autoCloseTime = response.autoCloseTime
            this.closeButtonTime = response.closeButtonTime
            setPreRollAdsType(OwnAdsManager.AdsProvider.REVIVE)

            setNativeAdFullScreenListener(object : FullscreenAdsDialog.FullscreenAdsDialogListener {
                override fun onFullscreenAdsClosed() {
                    // Closing lowers the flag before dismissing, then resumes the caller through
                    // onNoAds.
                    setPreRollShown(false)
                    dismiss()
                    onNoAds()
                }
            })
        }
        // onAdClosed fires just before the dialog is shown, not when it is dismissed; playback
        // resumes later through the close listener.
        onAdClosed?.invoke()


        fullScreenAddDialog.show(
            (activity as FragmentActivity).supportFragmentManager,
            "ReviveAddFullScreenDialog"
        )
    }

    private fun showPreRollAds(
        activity: Activity,
        onFinish: (() -> Unit)? = null,
        onAdClosed: (() -> Unit)? = null,
        placementId: String
    ) {
        // Appodeal pre-roll needs an ad already held by FullscreenPreRollNativeAdManager and the
        // Appodeal switch on. Otherwise onFinish runs with no tracker entry.
        if (FullscreenPreRollNativeAdManager.ad != null && BALPlayer.isAppodealEnabled()) {
            showAdsOrSkip(
                activity,
                placementId,
                onAdCompleted = { finishPreRoll(onFinish) },
                showAds = {
                    showFullscreenNativeAdForAudio(onAdClosed, activity, onFinish)
                },
                adsType = AdsType.PREROLL
            )
        } else {
            setPreRollShown(false)
            onFinish?.invoke()
        }
    }

    private fun finishPreRoll(onFinish: (() -> Unit)?) {
        preRollShown = false
        onFinish?.invoke()
    }

    /**
     * As with Revive, onAdClosed is called just before the dialog is shown and onFinish after it
     * closes.
     */
    private fun showFullscreenNativeAdForAudio(
        onAdClosed: (() -> Unit)?,
        activity: Activity,
        onFinish: (() -> Unit)?
    ) {
        val fullScreenAddDialog = FullscreenAdsDialog().apply {
            setCancelable(false)
            setPreRollAdsType(OwnAdsManager.AdsProvider.APPODEAL)
            setNativeAdFullScreenListener(object : FullscreenAdsDialog.FullscreenAdsDialogListener {
                override fun onFullscreenAdsClosed() {
                    preRollShown = false
                    dismiss()
                    onFinish?.invoke()
                    // After playback resumes, the held ad is reset and fetchAds is called on
                    // FullscreenPreRollNativeAdManager.
                    FullscreenPreRollNativeAdManager.resetAd()
                    FullscreenPreRollNativeAdManager.fetchAds()
                }
            })
        }
        // Raised here and not earlier on the Appodeal path, so the flag stays false while the
        // frequency check runs.
        preRollShown = true

        onAdClosed?.invoke()
        fullScreenAddDialog.show(
            (activity as FragmentActivity).supportFragmentManager,
            "NativeAddFullScreenDialog"
        )
    }

    /**
     * Used only when Revive returns no HTML; if no fallback is configured, playback starts at once
     * with no ad.
     */
    private fun showPreRollWithFallback(
        activity: Activity,
        onFinish: (() -> Unit)?,
        onAdClosed: (() -> Unit)?,
        placementId: String
    ) {
        if (OwnAdsManager.isPreRollFallbackExist()) {
            showPreRollAds(
                activity,
                onFinish,
                onAdClosed,
                placementId
            )
        } else {
            onFinish?.invoke()
        }
    }
}
