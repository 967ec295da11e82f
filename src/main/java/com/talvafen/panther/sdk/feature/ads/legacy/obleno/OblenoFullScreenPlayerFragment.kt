/*
 * Full-screen ad screen that mirrors the ad playing in the shared BALOblenoManager instance. The
 * view is set up in buildOblenoPlayer, which is called when the base view is configured and again
 * when the ad reports ready. Whichever call finds the manager ready fills in the view. A ready ad
 * without a positive duration is treated as finished.
 */
package com.talvafen.panther.sdk.feature.ads.legacy.obleno

import android.os.Build
import com.talvafen.commons.extensions.crossFade
import com.talvafen.commons.extensions.roundCover
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.BaseAdFullScreenFragment
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OblenoFullScreenPlayerFragment: BaseAdFullScreenFragment() {
    private val oblenoManager by lazy { BALOblenoManager.getInstance() }

    override fun configureView() {
        super.configureView()
        buildOblenoPlayer()
    }

    override fun currentPosition(): Int {
        return oblenoManager.currentPosition().toInt()
    }

    fun buildOblenoPlayer(): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            if (oblenoManager.isOblenoReady()) {
                if (oblenoManager.duration() > 0.0) {
                    // A max of 0 means the bar has not been set up yet. Once max is set to the
                    // duration below, later calls skip this block, so the second call does not
                    // repeat the setup.
                    if (binding.sbProgress.max == 0) {
                        showAdContainer()
                        updateCompanionVisibility()
                        Glide.with(requireContext()).load(album.og_image_url).roundCover().crossFade().into(binding.adImageView)
                        if (oblenoManager.isPlaying()) {
                            binding.playBtn.play()
                        } else {
                            binding.playBtn.pause()
                        }

                        with (binding.sbProgress) {
                            // setMin is only available from API 26.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                setMin(0)
                            }

                            max = oblenoManager.duration().toInt()
                        }

                        // Clicks are consumed without any action
                        binding.playBtn.setOnClickListener { }
                    }
                } else {
                    onAdFinished()
                }
            }
        }
    }

    override fun onAdReady() {
        super.onAdReady()
        buildOblenoPlayer()
    }

    fun updateCompanionVisibility() {
        // Only one of the companion view and the ad image is shown at a time; invisible keeps the
        // hidden view's layout space.
        if (oblenoManager.isCompanionShow()) {
            binding.companionView.visible()
            binding.adImageView.invisible()
        } else {
            binding.companionView.invisible()
            binding.adImageView.visible()
        }
    }
}
