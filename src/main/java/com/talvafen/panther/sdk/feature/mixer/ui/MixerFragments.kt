/*
 * configureView fixes the same setup order for every mixer screen: toolbar, views, observers, then
 * internetAvailable or internetUnavailable from a single connection check at that moment. This way
 * the observers are registered before a subclass sends its first load from internetAvailable. The
 * refresh flags live in the companion, so all mixer screens share them and they outlive any one
 * screen.
 */
package com.talvafen.panther.sdk.feature.mixer.ui

import androidx.fragment.app.viewModels
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.feature.mixer.ui.viewmodels.MixerViewModel

/**
 * The base of the mixer screens: each screen has its own MixerViewModel (a screen hands its
 * selection on in the navigation arguments), shows its progress and errors, and sets itself up once
 * the connection is checked. [refresh] and [refreshSingleMix] ask the list and the mix details to
 * reload when they show again after a change.
 */
abstract class MixerFragments : BALBaseFragment() {

    val mixerViewModel: MixerViewModel by viewModels()

    open fun setupViews() {}

    open fun setupToolbar() {}

    open fun setupObservers() {
        mixerViewModel.showProgress.observe(viewLifecycleOwner) { if (it) showLoader() else hideLoader() }
        mixerViewModel.errors.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) BALSnackBarUtils.show(activity, message)
        }
    }

    override fun configureView() {
        super.configureView()
        setupToolbar()
        setupViews()
        setupObservers()
        if (isDeviceConnected()) internetAvailable() else internetUnavailable()
    }

    /** Stops the player when it plays the mix that is about to go. */
    fun stopMiniPlayer(mixId: Int) {
        if (miniPlayerManager().isThisMixPlaying(mixId)) miniPlayerManager().stopAndRemoveMiniPlayer()
    }

    companion object {
        /**
         * For Java, the setter is named updateRefresh so it does not clash with setRefresh below,
         * which has the same signature.
         */
        @set:JvmName("updateRefresh")
        var refresh = true
        var refreshSingleMix = false

        fun setRefresh(value: Boolean) {
            refresh = value
        }
    }
}
