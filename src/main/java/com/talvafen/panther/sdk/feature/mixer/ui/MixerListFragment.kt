/*
 * Shows the user's list of mixes and sends taps either to creating a new mix or to a mix's details
 * screen. binding(), setupToolbar, setupViews and setupObservers override MixerFragments hooks to
 * inflate the layout, wire the buttons and observe mixerViewModel.mixerItems. internetAvailable
 * and internetUnavailable switch between the list and the offline container. Each list emission
 * updates the cap message, the toolbar add action, the empty state and the adapter. Requests for a
 * new mix go through BALMixerManager.handleMixerClick, with navigateToAddPlaylistToMix as its
 * callback.
 */
package com.talvafen.panther.sdk.feature.mixer.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.FragmentMixerListBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.mixer.BALMixerManager
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem
import com.talvafen.panther.sdk.feature.mixer.ui.adapters.MixerItemsAdapter
import com.talvafen.panther.sdk.feature.offline.OfflineUtils

class MixerListFragment : MixerFragments() {

    lateinit var binding: FragmentMixerListBinding

    override fun binding(): ViewBinding {
        // Stores the inflated binding in the lateinit field before returning it; every other
        // method reads views through this field, so it must run first or they throw.
        binding = FragmentMixerListBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }


    fun openMixer() {
        // Navigation happens only if BALMixerManager calls the onNext callback, so the manager
        // decides whether the add-playlist screen opens.
        BALMixerManager.handleMixerClick(onNext = ::navigateToAddPlaylistToMix)
    }

    override fun setupToolbar() {
        binding.mixListToolbar.toolbarTitle.text = getString(com.talvafen.commons.R.string.mixer_title)
        binding.mixListToolbar.rightAction.setImageResource(com.talvafen.panther.sdk.R.drawable.ic_add_new)
        binding.mixListToolbar.rightAction.setSafeOnClickListener(
            onSafeClick = {
                openMixer()
            },
        )
    }

    fun setupOfflineContent() {
        OfflineUtils.setupOfflineContentButton(
            lifecycleScope,
            requireActivity(),
            binding.containerOffline,
        )
    }

    override fun setupViews() {
        // The cap of 4 is written into the message by replacing the {number} placeholder;
        // setupObservers checks the list size against the same 4.
        binding.maximumNumberOfMixes.text =
            getString(com.talvafen.commons.R.string.mixer_max_mixes_message).replace("{number}", "4")

        binding.createNewMixButton.setSafeOnClickListener(
            onSafeClick = {
                openMixer()
            },
        )

        setupOfflineContent()
    }

    override fun setupObservers() {
        super.setupObservers()
        mixerViewModel.mixerItems.observe(
            viewLifecycleOwner,
            Observer { list ->
                setRefresh(false)
                // With exactly 4 mixes the cap message shows and the toolbar add action hides;
                // with 3 the reverse happens. A list of more than 4 also takes the else branch.
                if (list.size == 4) {
                    binding.maximumNumberOfMixes.visible()
                    binding.mixListToolbar.rightAction.gone()
                } else {
                    binding.maximumNumberOfMixes.gone()
                    binding.mixListToolbar.rightAction.visible()
                }
                showEmptyState(list.isEmpty())
                // A new adapter is built on every emission, so the list always shows the latest
                // items; a tapped row passes its mix id to the details screen.
                binding.mixerList.adapter =
                    MixerItemsAdapter(requireContext(), list) { mixId ->
                        findNavController().safeNavigate(
                            MixerListFragmentDirections.actionToMixDetailsFragment(
                                mixId,
                            ),
                        )
                    }

                // Reattached on every emission, replacing the listener set in setupViews with the
                // same action.
                binding.createNewMixButton.setSafeOnClickListener(
                    onSafeClick = {
                        openMixer()
                    },
                )
            },
        )
    }

    override fun internetAvailable() {
        binding.containerOffline.gone()
        // Hiding the offline container does not by itself show the list; the list is shown and
        // getAllMixers is called only when isDeviceConnected also returns true.
        if (isDeviceConnected()) {
            binding.mixerList.visible()
            binding.mixListToolbar.root.visible()
            binding.emptyViewHolder.gone()
            mixerViewModel.getAllMixers()
        }
    }

    override fun internetUnavailable() {
        binding.mixerList.gone()
        binding.emptyViewHolder.gone()
        binding.containerOffline.visible()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer sets the refresh flag to false on each emission, and it is set back to true
        // once the fragment is destroyed.
        setRefresh(true)
    }

    /**
     * Exactly one of mixerHolder and emptyViewHolder is visible after this call.
     */
    fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.mixerHolder.gone()
            binding.emptyViewHolder.visible()
        } else {
            binding.mixerHolder.visible()
            binding.emptyViewHolder.gone()
        }
    }

    /**
     * Called only through the callback that openMixer passes to BALMixerManager.
     */
    private fun navigateToAddPlaylistToMix() {
        findNavController().safeNavigate(
            MixerListFragmentDirections.actionToAddNewPlaylistToMixFragment(
                "",
                false,
                arrayOf<PlaylistMixItem>(),
                -1,
            ),
        )
    }
}
