package com.talvafen.panther.sdk.feature.ads

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.FragmentNativeAdMobDialogBinding
import com.talvafen.panther.sdk.feature.ads.admob.AdMobManager
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Full-screen dialog that shows the native ad currently held by AdMobManager, with a close button
 * that dismisses it.
 */
class NativeAdMobDialog : DialogFragment() {

	private lateinit var binding: FragmentNativeAdMobDialogBinding

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// The title feature has to be requested before content is set, otherwise Android throws
		// when the window is decorated.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
		dialog.setContentView(R.layout.fragment_native_ad_full_screen_dialog)
		// The layout is set after the content so the window fills the screen instead of wrapping
		// the content.
		dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.MATCH_PARENT)
		return dialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View {
		binding = FragmentNativeAdMobDialogBinding
			.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// When no native ad is loaded, the dialog still opens with an unpopulated ad view and only
		// the close button does anything.
		val nativeAdOverlay = AdMobManager.nativeAd
		if (nativeAdOverlay != null) {
			val adView: NativeAdView = binding.nativeAdView
			populateNativeAdView(nativeAdOverlay, adView)
		}
		binding.closeButton.setOnClickListener {
			dismiss()
		}
	}

	/**
	 * Populates a [NativeAdView] object with data from a given [NativeAd].
	 *
	 * @param nativeAd the object containing the ad's assets
	 * @param adView          the view to be populated
	 */
	fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
		// Set the media view.
		val adMedia = binding.adMedia
		// Each asset view must be registered on the NativeAdView before setNativeAd so the SDK can
		// attribute clicks and impressions to them.
		adView.mediaView = adMedia
		// Set other ad assets.
		adView.headlineView = binding.adHeadline
		adView.bodyView = binding.adBody
		adView.callToActionView = binding.adCallToAction
		val adAppIcon = binding.adAppIcon
		adAppIcon.clipToOutline = true
		adView.iconView = adAppIcon
		// The headline is guaranteed to be in every NativeAd.
		(adView.headlineView as TextView).text = nativeAd.headline
		// These assets aren't guaranteed to be in every NativeAd, so it's important to
		// check before trying to display them.
		adMedia.mediaContent = nativeAd.mediaContent
		if (nativeAd.body == null) {
			// INVISIBLE keeps the body's space so the layout does not shift when an ad has no body
			// text.
			adView.bodyView!!.visibility = View.INVISIBLE
		} else {
			adView.bodyView!!.visibility = View.VISIBLE
			(adView.bodyView as TextView).text = nativeAd.body
		}
		if (nativeAd.callToAction == null) {
			adView.callToActionView!!.visibility = View.INVISIBLE
		} else {
			adView.callToActionView!!.visibility = View.VISIBLE
			(adView.callToActionView as Button).text = nativeAd.callToAction
		}
		if (nativeAd.icon == null) {
			// GONE removes the icon's space entirely, unlike the body and call-to-action, which
			// keep theirs.
			adView.iconView!!.visibility = View.GONE
		} else {
			(adView.iconView as ImageView).setImageDrawable(
				nativeAd.icon!!.drawable
			)
			adView.iconView!!.visibility = View.VISIBLE
		}
		// This method tells the Google Mobile Ads SDK that you have finished populating your
		// native ad view with this native ad.
		adView.setNativeAd(nativeAd)

		// Get the video controller for the ad. One will always be provided, even if the ad doesn't
		// have a video asset.
		val vc = nativeAd.mediaContent!!.videoController

		// Callbacks are attached only when the media holds video; image-only ads skip this block.
		if (vc.hasVideoContent()) {
			// Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
			// VideoController will call methods on this object when events occur in the video
			// lifecycle.
			vc.videoLifecycleCallbacks =
				object : VideoController.VideoLifecycleCallbacks() {
					// Ending the video takes no action beyond the default behaviour.
					override fun onVideoEnd() {
						super.onVideoEnd()
					}
				}
		}
	}

}
