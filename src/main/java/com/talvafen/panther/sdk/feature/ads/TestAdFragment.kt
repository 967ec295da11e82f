/*
 * Test screen whose buttons trigger ads: the three AdMob buttons ask AdMobManager to show a
 * full-screen native, interstitial or rewarded ad for the host activity, and the other three
 * buttons call empty handlers.
 */
package com.talvafen.panther.sdk.feature.ads

import androidx.viewbinding.ViewBinding
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentTestAdBinding
import com.talvafen.panther.sdk.feature.ads.admob.AdMobManager

class TestAdFragment : BALBaseFragment() {

	private lateinit var binding: FragmentTestAdBinding
	override fun binding(): ViewBinding {
		// This assignment sets the lateinit binding, so configureView must run after binding().
		binding = FragmentTestAdBinding.inflate(layoutInflater, containerGroup, false)
		return binding
	}

	override fun configureView() {
		super.configureView()
		binding.appodealNativeAd.setOnClickListener { ignoreClickOne() }
		binding.appodealInterstitial.setOnClickListener { ignoreClickTwo() }
		binding.appodealRewardedVideo.setOnClickListener { ignoreClickThree() }
		binding.admobNativeAd.setOnClickListener {
			AdMobManager.showFullScreenNativeAd(requireActivity())
		}
		binding.admobInterstitial.setOnClickListener {
			AdMobManager.showInterstitialAd(requireActivity())
		}
		binding.admobRewardedAd.setOnClickListener {
			AdMobManager.showRewardedAd(requireActivity())
		}
	}

	private fun ignoreClickOne(){}
	private fun ignoreClickTwo(){}
	private fun ignoreClickThree(){}
}
