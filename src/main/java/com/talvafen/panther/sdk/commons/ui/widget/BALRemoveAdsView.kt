/*
 * The banner starts hidden and shows only when the host calls showRemoveAdsBanner, which checks
 * the ads state afresh on every call. A tap runs the rewarded-ad task in the activity's lifecycle
 * scope and then checks again, so the banner hides once the reward has started the ads-free
 * period.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.ads.AdsManager
import kotlinx.coroutines.launch

/**
 * The "remove ads" banner: offered while a rewarded ad is ready and no ads-free period runs; a tap
 * plays the rewarded ad, whose reward starts the ads-free period, and the banner goes away.
 */
class BALRemoveAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_remove_ads, this, true)
        visibility = View.GONE
        findViewById<Button>(R.id.btnRemoveAds).setOnClickListener { watchRewardedAd() }
    }

    fun showRemoveAdsBanner() {
        // Example: a ready ad during an active ads-free period still gives GONE.
        visibility = if (AdsManager.isRewardedAdReady() && !AdsManager.isAdsFreeActive()) View.VISIBLE else View.GONE
    }

    fun hideBanner() {
        visibility = View.GONE
    }

    private fun watchRewardedAd() {
        // The view's context must be an Activity that is also a LifecycleOwner, such as a
        // FragmentActivity; with any other context the tap does nothing.
        val activity = context as? Activity ?: return
        val owner = activity as? LifecycleOwner ?: return
        // The coroutine ends with the activity's lifecycle; the banner is checked again only after
        // the task's suspending call returns.
        owner.lifecycleScope.launch {
            RemoveAdsRewardedAdTask(activity).invokeSuspend()
            showRemoveAdsBanner()
        }
    }
}
