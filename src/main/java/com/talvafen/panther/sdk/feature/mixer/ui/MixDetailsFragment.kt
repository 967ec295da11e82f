/*
 * Loads one mix by the id in its arguments and keeps the shown copy in mix, which the toolbar and
 * the buttons read. The first load starts from internetAvailable after MixerFragments checks the
 * connection. Frequency changes and successful removals made in the list each trigger a reload.
 * onResume reloads the mix when another screen has set refreshSingleMix.
 */
package com.talvafen.panther.sdk.feature.mixer.ui

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.NavigationMixDetailsDirections
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.FragmentMixDetailsBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.mixer.model.MixItem
import com.talvafen.panther.sdk.feature.mixer.ui.adapters.PlaylistInMixAdapter
import com.talvafen.panther.sdk.feature.player.fullscreen.BALFullScreenPlayerManager

/**
 * One mix: its playlists with their frequencies (changed and removed here), adding playlists,
 * managing (rename, delete) and playing it. It reloads the mix when it shows again after a change
 * made on another screen (refreshSingleMix).
 */
class MixDetailsFragment : MixerFragments() {

    private lateinit var binding: FragmentMixDetailsBinding
    private val args by navArgs<MixDetailsFragmentArgs>()
    /**
     * Null until the first mix arrives, so the manage, add and play actions do nothing before
     * then.
     */
    private var mix: MixItem? = null

    override fun binding(): ViewBinding {
        binding = FragmentMixDetailsBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun setupToolbar() {
        binding.mixDetailsToolbar.leftAction.visible()
        binding.mixDetailsToolbar.leftAction.setImageResource(com.talvafen.commons.R.drawable.ic_close)
        binding.mixDetailsToolbar.leftAction.setSafeOnClickListener { findNavController().popBackStack() }
        binding.mixDetailsToolbar.rightTextAction.visible()
        binding.mixDetailsToolbar.rightTextAction.text = getString(com.talvafen.commons.R.string.mixer_mix_button_manage)
        binding.mixDetailsToolbar.rightTextAction.setSafeOnClickListener {
            mix?.let {
                // Passes the mix's id and name, and whether this screen was opened from a
                // playlist, to the manage screen.
                findNavController().safeNavigate(
                    NavigationMixDetailsDirections.actionToManageMixFragment(it.id, it.name, args.fromPlaylist)
                )
            }
        }
    }

    override fun setupViews() {
        binding.addToMixButton.setSafeOnClickListener {
            mix?.let {
                // Passes the mix's name, true, its current playlists as an array and its id.
                findNavController().safeNavigate(
                    NavigationMixDetailsDirections.actionAddPlaylistToMix(it.name, true, it.items.toTypedArray(), it.id)
                )
            }
        }
        binding.playButton.setSafeOnClickListener {
            // The mix is handed to the full-screen player as an Album in MIX_MODE, carrying its
            // id, name and cover.
            mix?.let { BALFullScreenPlayerManager.getInstance().launchFullScreenPlayer(Album(id = it.id, name = it.name, mode = MIX_MODE, og_image_url = it.coverImage), true) }
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        // An answer for any id other than this screen's mixId is ignored.
        mixerViewModel.singleMixItem.observe(viewLifecycleOwner) { if (it.id == args.mixId) showMix(it) }
        mixerViewModel.frequencyUpdate.observe(viewLifecycleOwner) { mixerViewModel.getSingleMix(args.mixId, false) }
        // Reloads only when the removal reports true.
        mixerViewModel.playlistDeleted.observe(viewLifecycleOwner) { if (it) mixerViewModel.getSingleMix(args.mixId, false) }
    }

    override fun internetAvailable() {
        binding.mixDetailsView.visible()
        binding.containerOffline.gone()
        // This full load already covers any change flagged earlier, so the flag is cleared.
        refreshSingleMix = false
        mixerViewModel.getSingleMix(args.mixId)
    }

    override fun internetUnavailable() {
        binding.mixDetailsView.gone()
        binding.containerOffline.visible()
    }

    override fun onResume() {
        super.onResume()
        // The view check stops a resume without a view from reloading. The flag is cleared before
        // the request, so one change causes one reload.
        if (refreshSingleMix && view != null) {
            refreshSingleMix = false
            mixerViewModel.getSingleMix(args.mixId, false)
        }
    }

    private fun showMix(mix: MixItem) {
        this.mix = mix
        binding.mixDetailsToolbar.toolbarTitle.text = mix.name
        binding.mixerName.text = mix.name
        Glide.with(this).load(mix.coverImage).into(binding.mixCoverImage)
        // A new adapter is set on each load, so the list matches the last mix received. Its
        // callbacks pass the loaded mix's id and the playlist's id to the view model.
        binding.allPlaylistsInMix.adapter = PlaylistInMixAdapter(
            requireContext(),
            mix.items,
            onFrequencyChanged = { item, frequency -> mixerViewModel.updatePlaylistFrequency(mix.id, item.id, frequency) },
            onRemove = { item -> mixerViewModel.deletePlaylistFromMix(mix.id, item.id) }
        )
    }

    companion object {
        /**
         * The mode string the player gets for a mix.
         */
        const val MIX_MODE = "mix"
    }
}
