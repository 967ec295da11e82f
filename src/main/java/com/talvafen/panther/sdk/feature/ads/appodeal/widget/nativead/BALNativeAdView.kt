/*
 * Displays an Appodeal native ad in a LinearLayout whose concrete subclasses supply the asset
 * views. fetchAndSetNativeAd starts a main-thread coroutine that asks BALAppodealManager for an ad
 * every 2000 ms and, once one is returned, hands it to setNativeAd. setNativeAd hides the
 * container, checks canShow for the placement, binds the title, description, icon, media,
 * attribution and call-to-action views, registers the ad, and logs displayed and clicked analytics
 * events. The poll job is cancelled on detach and restarted on reattach from the remembered
 * context and placement while no ad is stored.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAd
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.nativead.NativeIconView
import com.appodeal.ads.nativead.NativeMediaView
import com.talvafen.panther.sdk.analytics.AdAnalyticsEventManager
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.ads.appodeal.callback.BALNativeCallbacks
import com.talvafen.panther.sdk.managers.BALAppodealManager
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BALNativeAdView : LinearLayout {
    /**
     * Set by the poll loop; once it is non-null the loop stops and onAttachedToWindow no longer
     * restarts polling.
     */
    var nativeAd: NativeAd? = null

    abstract val nativeAdView: NativeAdView
    abstract val txtDescription: TextView
    abstract val txtTitle: TextView
    /**
     * Optional slots default to null; setNativeAd passes them through as null, and a missing
     * ctaButton also skips setting the call-to-action text.
     */
    open val nativeMediaView: NativeMediaView? = null
    open val nativeIconView: NativeIconView? = null
    open val txtTitleSecondary: TextView? = null
    open val ctaButton: MaterialButton? = null
    abstract val txtAdAttribution: TextView

    /**
     * Current poll coroutine; it is cancelled on detach and before any new fetch starts.
     */
    private var pollJob: Job? = null
    /**
     * Context and placement from the last fetchAndSetNativeAd call, kept so onAttachedToWindow can
     * restart a poll that detach cancelled.
     */
    private var pendingContext: Context? = null
    private var pendingPlacementId: String? = null

    enum class NativeAdType {
        NATIVE, PREROLL
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun fetchAndSetNativeAd(context: Context, adsPlacementId: String) {
        pendingContext = context
        pendingPlacementId = adsPlacementId
        // Cancelling first keeps at most one poll loop per view when fetch is called again.
        pollJob?.cancel()
        // Polls every 2 seconds until a native ad is available
        pollJob = GlobalScope.launch(Dispatchers.Main) {
            // The loop ends once an ad is stored; until then it polls every 2000 ms while the
            // view stays attached to a window.
            while (nativeAd == null) {
                nativeAd = BALAppodealManager.getNativeAd()
                if (nativeAd != null) {
                    // A non-fatal Throwable carrying the placement id is recorded each time an ad
                    // is found, so it appears in Crashlytics as a report.
                    FirebaseCrashlytics.getInstance()
                        .recordException(Throwable("Showing native ads for $adsPlacementId"))
                    setNativeAd(context, adsPlacementId, nativeAd)
                }
                // After an ad is stored this delay still runs once before the while check ends the
                // loop.
                delay(2000)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val ctx = pendingContext
        val placement = pendingPlacementId
        // Restart only a poll that detach cancelled; a view that never fetched has a null pollJob
        // and stays idle.
        if (nativeAd == null && pollJob?.isCancelled == true && ctx != null && placement != null) {
            fetchAndSetNativeAd(ctx, placement)
        }
    }

    override fun onDetachedFromWindow() {
        pollJob?.cancel()
        super.onDetachedFromWindow()
    }

    fun setNativeAd(
        context: Context,
        placementName: String,
        ad: NativeAd? = BALAppodealManager.getNativeAd(),
        nativeAdType: NativeAdType = NativeAdType.NATIVE,
        adResponseHandler: ((Boolean) -> Unit)? = null
    ) {
        // canShow is evaluated before the null check, so isAdLoaded is null for a null ad, and
        // only an explicit true shows the ad.
        val isAdLoaded = ad?.canShow(context, placementName)
        (this.nativeAdView).gone()
        if (ad == null) {
            adResponseHandler?.invoke(false)
            return
        }
        if (isAdLoaded == true) {
            (this.nativeAdView).visible()
            // The displayed event is logged before the views are bound.
            launchAnalyticsEvent(
                context as Activity,
                placementName,
                ad.predictedEcpm,
                nativeAdType,
                AdAnalyticsEventManager.EventType.AD_DISPLAYED
            )
            this.txtDescription.text = ad.description
            this.txtDescription.isSelected = true
            this.txtTitleSecondary?.text = ad.title
            this.txtTitle.text = ad.title
            // These assignments tell NativeAdView which child holds each asset, so registerView
            // below must come after them.
            this.nativeAdView.titleView = this.txtTitle
            this.nativeAdView.descriptionView = this.txtDescription
            this.nativeAdView.iconView = this.nativeIconView
            this.nativeAdView.adAttributionView = this.txtAdAttribution
            this.clipToOutline = true
            this.nativeAdView.mediaView = this.nativeMediaView
            // apply sets the button text and returns the button, or null when the subclass has
            // none.
            this.nativeAdView.callToActionView = this.ctaButton?.apply {
                this.text = ad.callToAction
            }
            this.nativeAdView.registerView(ad, placementName)

            // The click lambda captures this call's placement, eCPM and ad type, so the AD_CLICKED
            // event reports the same values as AD_DISPLAYED.
            Appodeal.setNativeCallbacks(object : BALNativeCallbacks({
                launchAnalyticsEvent(
                    context as Activity,
                    placementName,
                    ad.predictedEcpm,
                    nativeAdType,
                    AdAnalyticsEventManager.EventType.AD_CLICKED
                )
            }) {})

            adResponseHandler?.invoke(true)
        } else {
            adResponseHandler?.invoke(false)
        }
    }

    /**
     * Maps PREROLL to the PRE_ROLL placement and every other type to HOME_SCREEN, fixes ad type
     * and provider to NATIVE and APPODEAL, and sends the activity's simple class name; for
     * example, a NATIVE call from an activity class MainActivity reports HOME_SCREEN with
     * "MainActivity".
     */
    private fun launchAnalyticsEvent(
        activity: Activity, placementName: String,
        ecpm: Double,
        type: NativeAdType = NativeAdType.NATIVE,
        eventType: AdAnalyticsEventManager.EventType
    ) {
        AdAnalyticsEventManager.launchAnalyticsEvent(
            eventType,
            AdAnalyticsEventManager.AdType.NATIVE,
            AdAnalyticsEventManager.AdProvider.APPODEAL,
            if (type == NativeAdType.PREROLL) AdAnalyticsEventManager.AdPlacement.PRE_ROLL else AdAnalyticsEventManager.AdPlacement.HOME_SCREEN,
            placementName,
            null,
            activity::class.simpleName,
            ecpm
        )
    }

    /**
     * Only the top padding of the inner ad container is set; the other three sides are reset to 0.
     */
    fun setPaddingTop(top: Int) {
        this.nativeAdView.setPadding(0, top, 0, 0)
    }

    fun setZeroPadding() {
        this.nativeAdView.setPadding(0, 0, 0, 0)
    }

    /**
     * Counterpart to the registerView call in setNativeAd.
     */
    fun unregisterViewForInteraction() {
        this.nativeAdView.unregisterView()
    }
}
