/*
 * Shows a pre-roll ad in a full-screen dialog: an Appodeal native ad view or a Revive HTML ad in a
 * WebView, chosen by adsProvider. The caller sets the provider, HTML and listener before the view
 * is created, because onViewCreated reads them once. Close timing comes from explicit values or
 * remote settings and goes to ProgressBarHelper; the close button and the auto-close both end in
 * notifyAdsClosed. Only the HTML path reports display and click events.
 */
package com.talvafen.panther.sdk.feature.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.talvafen.panther.sdk.analytics.AdAnalyticsEventManager
import com.talvafen.panther.sdk.commons.utils.EmbeddingManager
import com.talvafen.panther.sdk.databinding.FullscreenAdsLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.ads.OwnAdsManager.AdsProvider
import com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead.BALNativeAdView
import com.talvafen.panther.sdk.helpers.ProgressBarHelper
import com.talvafen.panther.sdk.managers.FullscreenPreRollNativeAdManager

class FullscreenAdsDialog : DialogFragment() {

    private var dialogListener: FullscreenAdsDialogListener? = null

    private lateinit var binding: FullscreenAdsLayoutBinding

    var html = ""

    var adsProvider = AdsProvider.NONE

    var autoCloseTime: Int? = null

    var closeButtonTime: Int? = null

    /**
     * Builds a titleless dialog with a white background, stretched to the full screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        dialog.setContentView(com.talvafen.panther.sdk.R.layout.fragment_native_ad_full_screen_dialog)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FullscreenAdsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton()
        // These fields are plain properties, not fragment arguments, so a dialog the system
        // re-creates sees NONE and an empty html; it shows no ad, yet the close timer still runs.
        when (adsProvider) {
            AdsProvider.APPODEAL -> showNativeAd()
            AdsProvider.REVIVE -> showHtmlAd()
            else -> return
        }
    }

    private fun showNativeAd() {
        binding.webViewHtmlPreRoll.gone()
        binding.balNativeAd.visible()
        // The ad object is read from FullscreenPreRollNativeAdManager at this point, so it has to
        // be loaded there before the dialog is shown.
        binding.balNativeAd.setNativeAd(
            requireContext(),
            OwnAdsManager.preRollPlacementId,
            FullscreenPreRollNativeAdManager.ad,
            BALNativeAdView.NativeAdType.PREROLL
        )
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun showHtmlAd() {
        binding.webViewHtmlPreRoll.visible()
        binding.balNativeAd.gone()
        EmbeddingManager.loadHTMLEmbedding(
            targetId = "",
            webView = binding.webViewHtmlPreRoll,
            backgroundColor = requireContext().getColor(com.talvafen.commons.R.color.balBgPrimary),
            embeddingType = EmbeddingManager.EmbeddingType.HOME,
            htmlStr = html,
        )
        // Returning false leaves the touch to the WebView, so links and scrolling still work; each
        // ACTION_DOWN, including one that starts a scroll, counts as a click.
        binding.webViewHtmlPreRoll.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                trackAdEvent(requireActivity(), AdAnalyticsEventManager.EventType.AD_CLICKED)
            }
            false
        }
        // Logged once each time the HTML view is set up.
        trackAdEvent(requireActivity(), AdAnalyticsEventManager.EventType.AD_DISPLAYED)
    }

    private fun setupCloseButton() {
        binding.imgCloseButton.setOnClickListener {
            notifyAdsClosed()
        }

        // The Appodeal image settings apply only to an Appodeal ad whose native ad is an image;
        // otherwise an explicit autoCloseTime wins over the remote pre-roll settings. E.g.
        // autoCloseTime null and settings 10 give 10; both missing give 0.
        val contentAutoCloseTime: Int =
            if (adsProvider == AdsProvider.APPODEAL && FullscreenPreRollNativeAdManager.isNativeAdImage) {
                OwnAdsManager.getPreRollAppodealSettings()?.imageAutoCloseTime ?: 0
            } else {
                autoCloseTime ?: OwnAdsManager.getPreRollAdsSettings()?.autoCloseTime ?: 0
            }

        // Same precedence: with closeButtonTime 3 set by the caller, 3 is used whatever the remote
        // settings say.
        val closeButtonDelay: Int =
            if (adsProvider == AdsProvider.APPODEAL && FullscreenPreRollNativeAdManager.isNativeAdImage) {
                OwnAdsManager.getPreRollAppodealSettings()?.imageCloseButtonTime ?: 0
            } else {
                closeButtonTime ?: OwnAdsManager.getPreRollAdsSettings()?.closeButtonTime ?: 0
            }

        // The helper gets the fragment's lifecycleScope, so its coroutines are cancelled when the
        // fragment is destroyed.
        ProgressBarHelper.setupProgressBarAndCloseButtonTimer(
            progressBar = binding.progressBar,
            closeButton = binding.imgCloseButton,
            closeTimerTextView = binding.txtCloseButtonTimer,
            lifecycleScope = lifecycleScope,
            onAutoClose = {
                notifyAdsClosed()
            },
            totalDurationSeconds = contentAutoCloseTime,
            closeButtonDelaySeconds = closeButtonDelay
        )
    }

    /**
     * Takes effect only for a REVIVE ad, and only if called before onViewCreated.
     */
    fun setHtmlContent(html: String) {
        this.html = html
    }

    fun setNativeAdFullScreenListener(listener: FullscreenAdsDialogListener) {
        this.dialogListener = listener
    }

    fun setPreRollAdsType(adsProvider: AdsProvider) {
        this.adsProvider = adsProvider
    }

    /** A dialog that the system re-created has no listener, so it only closes itself. */
    private fun notifyAdsClosed() {
        dialogListener?.onFullscreenAdsClosed() ?: dismiss()
    }

    interface FullscreenAdsDialogListener {
        fun onFullscreenAdsClosed()
    }

    /**
     * Every event is tagged as a Revive pre-roll whatever adsProvider is, and screenName is the
     * host activity's class name.
     */
    private fun trackAdEvent(context: Activity, eventType: AdAnalyticsEventManager.EventType) {
        AdAnalyticsEventManager.launchAnalyticsEvent(
            eventType = eventType,
            adType = AdAnalyticsEventManager.AdType.REVIVE,
            adProvider = AdAnalyticsEventManager.AdProvider.REVIVE,
            adPlacement = AdAnalyticsEventManager.AdPlacement.PRE_ROLL,
            placementId = OwnAdsManager.preRollPlacementId,
            adProviderId = OwnAdsManager.preRollZoneId.toString(),
            screenName = context::class.simpleName,
        )
    }
}
