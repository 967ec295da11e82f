/*
 * Shows a full-screen audio ad whose state comes from the shared BALPelrorioManager singleton.
 * Both configureView and onAdReady call buildPelrorioPlayer, which runs on the main thread and
 * fills in the ad image, the play button state and the seek bar range from the manager. The play
 * button then toggles the manager between pause and resume.
 */
package com.talvafen.panther.sdk.feature.ads.legacy.pelrorio

import android.os.Build
import com.talvafen.commons.extensions.crossFade
import com.talvafen.commons.extensions.roundCover
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.BaseAdFullScreenFragment
import com.bumptech.glide.Glide
import com.pelrorio.adman.event.AdmanEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PelrorioFullScreenPlayerFragment : BaseAdFullScreenFragment() {

    /**
     * Resolved on first access, so the singleton is read only when a view callback first needs it.
     */
    private val pelrorioManager by lazy { getSharedManager() }

    override fun currentPosition(): Int = pelrorioManager.currentPosition()


    override fun configureView() {
        super.configureView()
        buildPelrorioPlayer()
    }

    private fun buildPelrorioPlayer(): Job = GlobalScope.launch(Dispatchers.Main) {
        // Runs only once the manager reports a positive duration and the seek bar is still unset.
        // After max is set to, say, 30, later calls from onAdReady skip the whole block, so
        // listeners are not wired twice.
        if (pelrorioManager.duration() > 0 && binding.sbProgress.max == 0) {
            showAdContainer()
            Glide.with(requireContext())
                .load(pelrorioManager.getAdImageUrl())
                .roundCover()
                .crossFade()
                .into(binding.adImageView)
            // Near the end of the ad the controls are hidden and max stays 0, so a later call can
            // pass the guard again and take this branch.
            if (pelrorioManager.adStatusEvent == AdmanEvent.Type.ALMOST_COMPLETE) {
                hideCommandsContainer()
            } else {
                if (pelrorioManager.isPlaying) {
                    binding.playBtn.play()
                } else {
                    binding.playBtn.pause()
                }

                binding.sbProgress.apply {
                    // The min setter exists only on API 26 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        min = 0
                    }
                    max = pelrorioManager.duration()
                }
                binding.playBtn.setOnClickListener {
                    // Reads the manager's live state at click time and updates the button icon
                    // before telling the manager.
                    if (pelrorioManager.isPlaying) {
                        binding.playBtn.pause()
                        pelrorioManager.pause()
                    } else {
                        binding.playBtn.play()
                        pelrorioManager.resume()
                    }
                }
            }
        }
    }

    override fun onAdReady() {
        super.onAdReady()
        buildPelrorioPlayer()
    }

    companion object {

        private fun getSharedManager(): BALPelrorioManager {
            return BALPelrorioManager.instance
        }

    }

}
