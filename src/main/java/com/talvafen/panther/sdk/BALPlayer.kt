/*
 * Holds every SDK setting as a mutable field of one singleton, with no synchronisation, so each
 * value is whatever was written last from any thread. prepareBALSDK has to run after
 * applicationTabs is set, because it saves that list and clears the notification targets.
 * startBALSDK then opens BALPlayerActivity, and it is also where the pre-roll ad's close()
 * continues.
 */
package com.talvafen.panther.sdk

import android.app.Activity
import android.content.Intent
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.gson.Gson
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.feature.ads.legacy.obleno.BALOblenoModel
import com.talvafen.panther.sdk.feature.ads.legacy.pelrorio.BALPelrorioModel
import com.talvafen.panther.sdk.feature.auto.BALAndroidAutoTabs
import com.talvafen.panther.sdk.feature.login.entities.BALRegisterBenefitsModel
import com.talvafen.panther.sdk.feature.onboarding.entities.BALOnBoardingModel
import com.talvafen.panther.sdk.options.BasePageOptions
import com.talvafen.panther.sdk.options.SocialLink
import com.talvafen.panther.sdk.payment.entities.BALPaymentModel
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.talvafen.panther.sdk.ui.fragment.customfragment.CustomTabOptions
import java.util.Locale

/**
 * The SDK's settings and its start. The host app's Application fills the settings in setupApp();
 * the config response fills the server-side flags; a notification or deep link fills the target ids.
 * Properties that callers also read through a getX()/setX() call are @JvmField, so both forms exist.
 */
object BALPlayer {

    //-------------------------------------------------------------
    // Backend
    //-------------------------------------------------------------

    /** Base URL of the backend API, ending with a slash. */
    @JvmField var apiUrl: String = ""

    /** The app id on the backend (a number). */
    @JvmField var apiKey: String = ""

    @JvmField var languageCode: String? = null
    var balAnalyticsId: String = ""
    var deeplinkDomain: String = ""
    var websocketSecret: String = ""

    fun getApiUrl(): String = apiUrl
    fun setApiUrl(url: String) { apiUrl = url }
    fun getApiKey(): String = apiKey
    fun setApiKey(key: String) { apiKey = key }
    fun getLanguageCode(): String? = languageCode
    fun setLanguageCode(code: String?) { languageCode = code }

    //-------------------------------------------------------------
    // Look and content options (set by the host app)
    //-------------------------------------------------------------

    @JvmField @DrawableRes var logoImage: Int = 0
    /**
     * Nullable, unlike logoImage, whose unset value is 0.
     */
    @JvmField @DrawableRes var adsImage: Int? = null
    var coverFallbackImage: String? = null
    var loaderFilePath: String = ""
    @ColorInt var loaderColorHex: Int = 0
    var loginAnimationFilePath: String = ""
    var termsLink: String = ""
    var privacyLink: String = ""
    var appName: String? = null
    var socialLinks: List<SocialLink>? = null
    @DrawableRes var sponsorImage: Int? = null
    var sponsorUrl: String? = null
    /**
     * internal, so only the SDK module itself can set the onboarding pages.
     */
    internal var onboardingItems: List<BALOnBoardingModel> = emptyList()
    var benefitItems: List<BALRegisterBenefitsModel> = emptyList()
    @JvmField var premiumSubscriptionBenefit: List<BALRegisterBenefitsModel> = emptyList()
    @JvmField var androidAutoTabs: List<BALAndroidAutoTabs> = emptyList()

    fun getLogoImage(): Int = logoImage
    fun getAdsImage(): Int? = adsImage
    fun getPremiumSubscriptionBenefit(): List<BALRegisterBenefitsModel> = premiumSubscriptionBenefit
    fun getAndroidAutoTabs(): List<BALAndroidAutoTabs> = androidAutoTabs

    /** The tabs of the main screen's tab bar, in order. */
    var applicationTabs: List<TabBarOptions> = emptyList()

    // Tab options: null keeps the tab's default title and icon.
    @JvmField var homeOptions: BasePageOptions? = null
    @JvmField var newsOptions: BasePageOptions? = null
    @JvmField var videosOptions: BasePageOptions? = null
    @JvmField var concertsOptions: BasePageOptions? = null
    @JvmField var vipCategoryOption: BasePageOptions? = null
    /**
     * Three separate custom tab slots, each with its own options object.
     */
    @JvmField var customTabOneOptions: CustomTabOptions? = null
    @JvmField var customTabTwoOptions: CustomTabOptions? = null
    @JvmField var customTabThreeOptions: CustomTabOptions? = null

    fun getHomeOptions(): BasePageOptions? = homeOptions
    fun getNewsOptions(): BasePageOptions? = newsOptions
    fun getVideosOptions(): BasePageOptions? = videosOptions
    fun getConcertsOptions(): BasePageOptions? = concertsOptions
    fun getVipCategoryOption(): BasePageOptions? = vipCategoryOption
    fun getCustomTabOneOptions(): CustomTabOptions? = customTabOneOptions
    fun getCustomTabTwoOptions(): CustomTabOptions? = customTabTwoOptions
    fun getCustomTabThreeOptions(): CustomTabOptions? = customTabThreeOptions

    //-------------------------------------------------------------
    // Payment, ads and login providers
    //-------------------------------------------------------------

    @JvmField var paymentAllowed: BALPaymentModel? = null
    var pelrorioData: BALPelrorioModel? = null
    var oblenoData: BALOblenoModel? = null
    /**
     * Starts empty.
     */
    @JvmField var appStartUnitID: String = ""
    var appodealAppKey: String = ""
    // The next two are unset as the text "null", which is what their callers compare with.
    @JvmField var quantyooLoginUrl: String = "null"
    /**
     * A real null, unlike the text placeholder held by the fields around it.
     */
    var quantyooPlatformKey: String? = null
    /**
     * Like quantyooLoginUrl, its unset value is the four-letter text "null", not a null reference.
     */
    var userCentricsSettingsId: String = "null"
    @JvmField var rudderStackWriteKey: String? = null
    var inMobiConfigKey: String? = null
    var inMobiConfigEnabled: Boolean = false
    var googleAnalyticsEnabled: Boolean = false
    /**
     * The only flag in this group that starts true.
     */
    var socketIOMetadataEnabled: Boolean = true
    /** Whether a tab clears the activity's view models when it is left. */
    var clearVmEnabled: Boolean = false

    fun getPaymentAllowed(): BALPaymentModel? = paymentAllowed
    fun getAppStartUnitID(): String = appStartUnitID
    fun getQuantyooLoginUrl(): String = quantyooLoginUrl
    fun getRudderStackWriteKey(): String? = rudderStackWriteKey
    /**
     * Counts as enabled as soon as any key is set; the key itself is not checked.
     */
    fun isAppodealEnabled(): Boolean = appodealAppKey.isNotEmpty()
    /**
     * Reads the JVM default locale. After BALLanguageUtils.setLocale sets a locale with only a
     * language, its country is empty and this returns false.
     */
    fun isRegionUS(): Boolean = Locale.getDefault().country == "US"
    fun isClearVmEnable(): Boolean = clearVmEnabled

    //-------------------------------------------------------------
    // Feature flags
    //-------------------------------------------------------------

    var enablePlaylistSkip: Boolean = false
    /**
     * Every flag here starts false except shouldUseMP3ForCTARecording.
     */
    var enablePremiumSubscription: Boolean = false
    var enableAppFooterLogo: Boolean = false
    var enableScrollOnEmbedding: Boolean = false
    var phoneVerificationEnabled: Boolean = false
    var highQualityAudioEnabled: Boolean = false
    var emailLoginEnable: Boolean = false
    var googleLoginEnable: Boolean = false
    var guestLoginEnabled: Boolean = false
    var autoGuestLoginEnabled: Boolean = false
    var houseNumberFieldEnabled: Boolean = false
    var searchHomeEnabled: Boolean = false
    var showSectionsPodcastOnTop: Boolean = false
    var playlistOfflineDownloadEnabled: Boolean = false
    var downloadMoreNextTracksEnabled: Boolean = false
    var shouldUseMP3ForCTARecording: Boolean = true
    /** Days an offline album is kept. */
    var offlineDays: Int = 30
    var trafficArticleId: Int? = null
    var weatherArticleId: Int? = null

    private var androidAutoAvailable = false
    fun isAndroidAutoAvailable(): Boolean = androidAutoAvailable
    fun setAndroidAutoAvailable(available: Boolean) { androidAutoAvailable = available }

    //-------------------------------------------------------------
    // The target of a notification or deep link
    //-------------------------------------------------------------

    var albumId: Int = 0
    var trackId: Int = 0
    var articleId: Int = 0
    var pdfId: Int = 0
    var voucherId: String = ""
    var accessLevel: String = ""
    var action: String = ""
    var title: String = ""
    var body: String = ""
    var linkToOpen: String = ""

    /** The URL of the deep link that launched the app, if any, until the main screen takes it. */
    var deeplinkURL: String? = null

    /**
     * Overwrites any URL not yet taken, so only the latest link is kept.
     */
    fun storeDeeplinkURL(url: String) {
        deeplinkURL = url
    }

    fun resetTrack() {
        // Clears only the track; the album and the other targets stay.
        trackId = 0
    }

    //-------------------------------------------------------------
    // The start
    //-------------------------------------------------------------

    /**
     * Stores the tab list where the tab bar reads it, and clears the targets left from an earlier
     * start (the launching intent sets them anew).
     */
    fun prepareBALSDK() {
        // Stores the tabs as a Gson JSON string under the "application_tabs" key.
        BALSharedPreferencesManager.getInstance().edit()
            .putString("application_tabs", Gson().toJson(applicationTabs)).apply()
        // deeplinkURL is not reset here, so a stored deep link carries over into the new start.
        albumId = 0
        trackId = 0
        articleId = 0
        pdfId = 0
        voucherId = ""
        accessLevel = ""
        action = ""
        title = ""
        body = ""
        linkToOpen = ""
    }

    /** Opens the main screen. */
    fun startBALSDK(activity: Activity) {
        // No intent flags are added, so the main screen opens on top of the calling activity;
        // BALHTMLPreRollActivity finishes itself right after this call.
        activity.startActivity(Intent(activity, BALPlayerActivity::class.java))
    }
}
