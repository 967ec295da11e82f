/*
 * AppStartManager decides whether an ad may be shown for a placement and records each decision in
 * PantherDb. showAdsOrSkip runs canShowAd on the IO dispatcher, logs the outcome through trackAds,
 * then invokes either showAds or onAdCompleted on the main thread. canShowAd reads earlier tracker
 * rows, so the rows written by trackAds feed later decisions. The background check depends on
 * saveEnterBackgroundDate having stored a timestamp in preferences first.
 */
package com.talvafen.panther.sdk.managers

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvafen.commons.db.AdsTracker
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.feature.ads.OwnAdsManager
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object AppStartManager {

    enum class AdsType{
        NONE,APPSTART
    }

    /**
     * Inserts one row per decision, with the enum name lowercased (APPSTART becomes "appstart").
     * The context must be a LifecycleOwner or the cast throws, and the insert may be cancelled if
     * that lifecycle is destroyed.
     */
    fun trackAds(placementId: String, context: Context, isCanShowAd: Boolean,adsType: AdsType) {
        val lifecycleScope = (context as LifecycleOwner).lifecycleScope
        lifecycleScope.launch(Dispatchers.IO) {
            val timeStamp = System.currentTimeMillis()
            val adsTracker = AdsTracker(
                created_at = timeStamp,
                placement_id = placementId,
                is_shown = isCanShowAd,
                adsType = adsType.name.lowercase(Locale.ROOT)
            )
            PantherDb.getDatabase(context).adsTrackerDao.insert(adsTracker)
        }
    }

    /**
     * Call this when the app goes to the background; it stores the timestamp that
     * shouldShowAdsForAppStartBackground measures elapsed time from.
     */
    fun saveEnterBackgroundDate() {
        BALSharedPreferencesManager.applyLong("enterBackgroundDate", System.currentTimeMillis())
    }

    /** Checks if Conditions to show Ad as required by setting */
    fun shouldShowAdsForAppStartBackground(): Boolean {
        // Without a saved date the default 0 makes the elapsed time span the whole epoch, so any
        // positive interval passes.
        val lastResetTime: Long = BALSharedPreferencesManager.getInstance().sp.getLong("enterBackgroundDate", 0L)
        val currentTime =  System.currentTimeMillis()
        val allowedBackgroundTime = OwnAdsManager.getAppStartAdsSettings()?.appBackgroundAdIntervalTime ?: 0
        val backgroundTimeSeconds = (currentTime - lastResetTime) / 1000
        // A missing setting or a zero interval disables the ad. With an interval of 30, being away
        // 45 seconds returns true and 20 seconds returns false.
        if (allowedBackgroundTime == 0) {
            Timber.e("mantaps false")
            return false
        }
        Timber.e("mantaps time diff: $backgroundTimeSeconds for app start background $allowedBackgroundTime")
        return backgroundTimeSeconds >= allowedBackgroundTime
    }

    /**
     * Shows the ad when it is allowed for the placement, otherwise calls onAdCompleted
     */
    fun showAdsOrSkip(activity: Activity,placementName:String,onAdCompleted:(()-> Unit)?,showAds:()-> Unit,adsType: AdsType){
        // Deciding and recording run on IO, while both callbacks are switched to Main so they can
        // touch views; a null onAdCompleted makes a skip do nothing.
        val lifecycleScope = (activity as LifecycleOwner).lifecycleScope
        lifecycleScope.launch(Dispatchers.IO) {
            val adsResult = canShowAd(placementName,activity,adsType)

            // Skipped decisions are recorded as well, so they count toward adCountInterval in
            // later canShowAd calls.
            trackAds(placementName, activity, adsResult,adsType)
            Timber.e("mantaps can show ad: $adsResult for placement: $placementName")

            if (!adsResult) {
                withContext(Dispatchers.Main) {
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
     * Runs database queries synchronously, so it must be called off the main thread, as
     * showAdsOrSkip does. APPSTART reads the app-start settings and any other type, NONE included,
     * reads the pre-roll settings.
     */
    fun canShowAd(placementId: String, context: Context,adsType: AdsType): Boolean {
        val allAds = PantherDb.getDatabase(context).adsTrackerDao
        val allAdsShownCount = allAds.getLatestShownAd(placementId)

        val currentTimeMillis = System.currentTimeMillis()
        val adDurationInterval = if (adsType == AdsType.APPSTART) OwnAdsManager.getAppStartAdsSettings()?.adDurationInterval ?: 0 else OwnAdsManager.getPreRollAdsSettings()?.adDurationInterval ?: 0
        val adCountInterval = if (adsType == AdsType.APPSTART) OwnAdsManager.getAppStartAdsSettings()?.adCountInterval ?: 0 else OwnAdsManager.getPreRollAdsSettings()?.adCountInterval ?: 0
        Timber.e("mantaps adCountInterval: ${adCountInterval} for placement: ${placementId}")
        if (allAdsShownCount != null) {
           val countAfterLastShownAd =  PantherDb.getDatabase(context).adsTrackerDao.countAfterLastShownAd(allAdsShownCount.created_at,placementId)
            val timeDiffLastAd = currentTimeMillis - allAdsShownCount.created_at
            val timeDiffLastAdSeconds = timeDiffLastAd / 1000
            Timber.e("mantaps adDurationInterval: ${adDurationInterval} for placement: ${placementId}")
            // A positive duration interval overrides the count rule. With an interval of 60 and
            // the last shown ad 90 seconds ago, the result is true.
            if (adDurationInterval > 0) {
                Timber.e("mantaps time diff: $timeDiffLastAdSeconds for placement: ${placementId}")
                return (timeDiffLastAdSeconds >= adDurationInterval)
            } else {
                Timber.e("mantaps countAfterLastShownAd: ${countAfterLastShownAd} for placement: ${placementId}")
                // With no duration interval set, an ad is allowed only when at least
                // adCountInterval - 1 entries follow the last shown one; with an interval of 3,
                // two skipped entries allow the third. A zero count interval never allows one.
                return (adCountInterval > 0 && countAfterLastShownAd >= adCountInterval - 1)
            }
        }else{
            // With no earlier shown entry for the placement, the first ad is always allowed.
            return true
        }
    }

}
