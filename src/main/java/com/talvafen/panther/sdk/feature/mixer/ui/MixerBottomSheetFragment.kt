/*
 * Bottom sheet that adds one album either to an existing mix or to a newly named mix. Mixes come
 * from the constructor or, when that list is empty, from viewModel.getAllMixers through
 * onMixItemsChanged; refreshMixList shows them in an adapter whose callback, addPlaylistToMix,
 * calls updateMix. The create path reads the name field and calls createNewMix. Both paths store
 * mixName first, so when mixCreatedUpdated fires, the snackbar names that mix, then onComplete
 * runs and the sheet closes. mixItems refers to the same list the caller passed in, so clearing or
 * refilling it changes that list too.
 */
package com.talvafen.panther.sdk.feature.mixer.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.disableElement
import com.talvafen.commons.extensions.enableElement
import com.talvafen.commons.extensions.hideKeyboard
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.extensions.shimmerPlaceHolder
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseBottomSheetDialogFragment
import com.talvafen.panther.sdk.databinding.FragmentSheetMixerBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.mixer.model.MixItem
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem
import com.talvafen.panther.sdk.feature.mixer.ui.adapters.MixerItemsBottomSheetAdapter
import com.talvafen.panther.sdk.feature.mixer.ui.viewmodels.MixerViewModel
import com.bumptech.glide.Glide

/**
 * The constructor arguments are kept in private fields; onMixCreated defaults to null, so a sheet
 * may close without notifying anyone.
 */
class MixerBottomSheetFragment(playlist: Album, mixes: ArrayList<MixItem>, onMixCreated: (() -> Unit)? = null) :
    BALBaseBottomSheetDialogFragment() {

    /**
     * The system re-creates a shown sheet (after a rotation or a restore) through this
     * constructor. Such a sheet has lost its album and callback, so it closes.
     */
    constructor() : this(Album(), ArrayList()) { recreated = true }

    /**
     * Only the no-argument constructor sets this; configureView checks it before any setup.
     */
    private var recreated = false

    private lateinit var binding: FragmentSheetMixerBinding
    /**
     * The view model is scoped to this fragment, so its LiveData lives only as long as the sheet.
     */
    private val viewModel by viewModels<MixerViewModel>()

    private val album = playlist
    private var mixItems = mixes
    private val onComplete: (() -> Unit)? = onMixCreated

    /**
     * Name of the mix last created or chosen, read by the success snackbar; it stays empty until
     * one of the two actions runs.
     */
    private var mixName = ""
    override fun binding(): ViewBinding {
        binding = FragmentSheetMixerBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun configureView() {
        // Returning before observers and listeners are set up keeps a recreated sheet from loading
        // the empty Album's image or sending requests.
        if (recreated) return dismiss()
        super.configureView()
        observeViewModel()
        setupListeners()
    }

    private fun observeViewModel() {
        viewModel.mixerItems.observe(viewLifecycleOwner, Observer(::onMixItemsChanged))
        viewModel.mixCreatedUpdated.observe(viewLifecycleOwner, Observer(::onMixCreatedUpdated))
        viewModel.errors.observe(viewLifecycleOwner, Observer(::showError))
        // Mixes are fetched only when the caller passed none; otherwise setupListeners shows the
        // supplied list directly.
        if (mixItems.isEmpty()) {
            viewModel.getAllMixers()
        }

        viewModel.showProgress.observe(viewLifecycleOwner, Observer(::onShowProgressChanged))
    }

    private fun setupListeners() {

        binding.addNewMixFromBottomSheet.setSafeOnClickListener(::onAddNewMixClicked)

        binding.backFromBottomSheet.setSafeOnClickListener(::onBackClicked)

        // Create starts disabled; the watcher below enables it only for a name that is non-empty
        // after trimming, so "  " keeps it disabled.
        binding.createNewMixFromBottomSheet.disableElement(true)

        binding.mixNameBottomSheet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text leaves the button in its current state.
                if (s != null) {
                    if (s.trim().isEmpty()) {
                        binding.createNewMixFromBottomSheet.disableElement(true)
                    } else {
                        binding.createNewMixFromBottomSheet.enableElement()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.createNewMixFromBottomSheet.setSafeOnClickListener(::onCreateMixClicked)

        Glide.with(requireContext())
            .load(album.og_image_url)
            .shimmerPlaceHolder(requireContext())
            .into(binding.playlistCover)

        // With an empty list, the first display waits for onMixItemsChanged to deliver the fetched
        // mixes.
        if (mixItems.isNotEmpty()) {
            refreshMixList()
        }
    }

    private fun refreshMixList() {
        // The add button is hidden only when the list holds exactly four mixes; nothing in this
        // class shows it again.
        if (mixItems.size == 4) {
            binding.addNewMixFromBottomSheet.gone()
        }
        // Each refresh builds a new adapter bound to album.id and addPlaylistToMix; passing true
        // lets the list drop its recycled views from the old adapter.
        binding.mixerList.swapAdapter(
            MixerItemsBottomSheetAdapter(
                requireContext(), album.id, mixItems, ::addPlaylistToMix
            ), true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // make sure to hide the keyboard when the view is destroyed.
        hideKeyboard()
        // This empties the caller's own list instance, not a copy.
        mixItems.clear()
    }

    private fun onCreateMixClicked(view: View) {
        hideKeyboard()
        // The trimmed name is stored so the later snackbar shows exactly the name sent to
        // createNewMix.
        mixName = binding.mixNameBottomSheet.text.toString().trim()
        val list = ArrayList<PlaylistMixItem>().apply {
            add(
                PlaylistMixItem.createFromPlaylist(album.id, album.name, album.og_image_url)
            )
        }
        viewModel.createNewMix(mixName, list)
    }

    /**
     * The list is refilled in place, so the caller's list reference keeps reflecting the fetched
     * mixes.
     */
    private fun onMixItemsChanged(items: ArrayList<MixItem>) {
        mixItems.clear()
        mixItems.addAll(items)
        refreshMixList()
    }

    private fun onMixCreatedUpdated(count: Int?) {
        // Only a count of exactly 1 picks the singular text; null, 0 or any larger count picks the
        // plural one.
        val string = if (count != null && count == 1) getString(com.talvafen.commons.R.string.mixer_add_playlists_notification_playlist_added)
        else getString(com.talvafen.commons.R.string.mixer_add_playlists_notification_playlists_added)
        BALSnackBarUtils.show(
            activity,
            string.replace("{mixName}", mixName),
            iconRes = R.drawable.ic_check_offline
        )

        // The callback runs before dismiss, while the fragment is still attached.
        onComplete?.invoke()
        dismiss()
    }

    private fun showError(error: String?) {
        // A null error still opens the dialog, with an empty message.
        BALDialogUtils.showDialog(
            requireContext(), getString(com.talvafen.commons.R.string.somethingWentWrong), error ?: ""
        )
    }

    private fun onShowProgressChanged(showProgress: Boolean) {
        if (showProgress) {
            showLoader()
        } else {
            hideLoader()
        }
    }

    /**
     * Swaps the mix list panel for the new-mix form; onBackClicked reverses this and also closes
     * the keyboard.
     */
    private fun onAddNewMixClicked(view: View) {
        binding.listOfAllMixes.gone()
        binding.addNewMixHolder.visible()
    }

    private fun onBackClicked(view: View) {
        binding.listOfAllMixes.visible()
        binding.addNewMixHolder.gone()
        hideKeyboard()
    }

    /**
     * Invoked by the adapter with the tapped mix's id and name; the name is stored before
     * updateMix so the result snackbar can show it.
     */
    private fun addPlaylistToMix(mixId: Int, mixName: String) {
        val list = ArrayList<PlaylistMixItem>().apply {
            add(PlaylistMixItem.createFromPlaylist(album.id, album.name, album.og_image_url))
        }
        this.mixName = mixName
        viewModel.updateMix(mixId, list)
    }
}
