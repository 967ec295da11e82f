/*
 * Adds one to the manager's shared timerCount about every second and shows it in tvTimer,
 * reposting itself on timerHandler until its callbacks are removed.
 */
package com.talvafen.panther.sdk.managers

import com.talvafen.panther.sdk.databinding.FragmentFullScreenPlayerBinding
import timber.log.Timber

class CoverTimerRunnable(val binding: FragmentFullScreenPlayerBinding) : Runnable {

    override fun run() {
        NativeAdCoverManager.timerCount++
        Timber.e("mantaps timer ${NativeAdCoverManager.timerCount}")
        binding.tvTimer.text = "Timer: ${NativeAdCoverManager.timerCount}"
        NativeAdCoverManager.timerHandler.postDelayed(this, 1000)
    }
}
