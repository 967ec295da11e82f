/*
 * Lets the user pick playlists for a mix from a paged list that a debounced search can narrow. It
 * works either while building a new mix or while editing an existing one. The adapter holds the
 * live selection. The shared mixer view model holds the saved selection, supplies paged playlists
 * once its session check passes, and reports errors and mix updates. In create mode, saving stores
 * the selection and navigates on with it. In edit mode, saving sends the added and removed
 * playlists and closes when the update arrives.
 */
package com.talvafen.panther.sdk.feature.mixer.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.filter
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.extensions.disableElement
import com.talvafen.commons.extensions.enableElement
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.FragmentAddNewPlaylistToMixBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.mixer.ui.adapters.PlaylistChoiceAdapter
import com.talvafen.panther.sdk.ui.search.DebouncingQueryTextListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.talvafen.commons.R as CommonR

class AddNewPlaylistToMixFragment : MixerFragments() {

  /**
   * Lazy, so requireContext runs only when setupViews first uses the adapter; the lambda forwards
   * the adapter's selection count to onSelectionCountChanged.
   */
  private val playlistAdapter: PlaylistChoiceAdapter by lazy {
    PlaylistChoiceAdapter (requireContext(), { onSelectionCountChanged(it) })
  }
  private val navArgs by navArgs<AddNewPlaylistToMixFragmentArgs>()
  private var searchJob: Job? = null
  lateinit var binding: FragmentAddNewPlaylistToMixBinding

  override fun binding(): ViewBinding {
    // Stores the inflated binding in the lateinit field, so every other method that reads binding
    // depends on this having run first.
    binding = FragmentAddNewPlaylistToMixBinding.inflate(layoutInflater, containerGroup, false)
    return binding
  }

  override fun setupViews() {
    super.setupViews()
    binding.allPlaylists.setHasFixedSize(false)
    binding.allPlaylists.adapter = playlistAdapter
    // Edit mode counts the playlists passed in the arguments; create mode counts what is already
    // saved in the view model.
    if(navArgs.isEdit) {
      showSelectedCount(navArgs.playlistInList.size)
    } else { showSelectedCount(mixerViewModel.playlistMixItem.size) }
  }

  override fun setupObservers() {
    super.setupObservers()
    // Seeds the view model with the passed-in playlists before paging starts, so createSelectedMap
    // below can mark them as selected.
    if (navArgs.playlistInList.isNotEmpty()) mixerViewModel.savePlaylistMixItem(navArgs.playlistInList.toCollection(arrayListOf()))
    // Any error re-enables the save action that onSaveClicked disabled, so the user can retry.
    mixerViewModel.errors.observe(viewLifecycleOwner, Observer (::enableRightAction))
    lifecycleScope.launch {
      mixerViewModel.isBallSessionValidSuspend {
        // The selected map is rebuilt from the view model before each PagingData is submitted.
        mixerViewModel.getPlaylists().collectLatest {
          playlistAdapter.createSelectedMap(mixerViewModel.playlistMixItem)
          playlistAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
      }
    }
    mixerViewModel.mixCreatedUpdated.observe(this, Observer (::onMixUpdated))
  }

  override fun setupToolbar() {
    binding.addMixToolbar.toolbarTitle.text = getString(CommonR.string.mixer_new_mix)
    binding.addMixToolbar.rightTextAction.visible()
    binding.addMixToolbar.rightTextAction.text =
      if(navArgs.isEdit) getString(CommonR.string.mixer_add_playlists_button_add) else getString(CommonR.string.continue_button)
    binding.addMixToolbar.rightTextAction.setSafeOnClickListener { onSaveClicked() }
    // Starts enabled if either source already holds playlists, for example when editing a mix that
    // has 3 playlists.
    if(navArgs.playlistInList.isEmpty() && mixerViewModel.playlistMixItem.isEmpty()) binding.addMixToolbar.rightTextAction.disableElement() else binding.addMixToolbar.rightTextAction.enableElement()
    binding.addMixToolbar.leftAction.visible()
    binding.addMixToolbar.leftAction.setImageResource(CommonR.drawable.ic_close)
    binding.addMixToolbar.leftAction.setSafeOnClickListener { navigateBack() }
    binding.searchPlaylist.setOnClickListener { expandSearch() }
    binding.searchPlaylist.setOnQueryTextListener(DebouncingQueryTextListener(viewLifecycleOwner.lifecycle) { onSearchQueryChanged(it) })
  }

  override fun internetAvailable() {
    binding.content.visible()
    binding.containerOffline.gone()
    lifecycleScope.launch {
      mixerViewModel.getPlaylists()
    }
  }

  override fun internetUnavailable() {
    binding.content.gone()
    binding.containerOffline.visible()
  }

  private fun onSearchQueryChanged(query: String?) {
    query?.let { queryElement ->
      searchJob?.cancel()
      searchJob = lifecycleScope.launch {
        mixerViewModel.isBallSessionValidSuspend {
          mixerViewModel.getPlaylists(queryElement).collectLatest { pagingData ->
            playlistAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData.filter { it.name.lowercase().contains(queryElement.lowercase()) })
          }
        }
      }
    }
  }

  private fun navigateBack() = findNavController().popBackStack()

  private fun expandSearch() {
    binding.searchPlaylist.isIconified = false
  }

  private fun onSaveClicked() {
    // Stays disabled until an error or a mix update re-enables it, so repeated taps cannot send
    // duplicate saves.
    binding.addMixToolbar.rightTextAction.disableElement()
    // In edit mode, send the newly selected playlists and the deselected ones
    if(navArgs.isEdit) mixerViewModel.updateMix(
      navArgs.mixId,
      playlistAdapter.selectedItems.filter { it !in navArgs.playlistInList }.toCollection(arrayListOf()),
      navArgs.playlistInList.filter { it !in playlistAdapter.selectedItems }.toCollection(arrayListOf())
    )
    else {
      mixerViewModel.savePlaylistMixItem(playlistAdapter.selectedItems)
      (Bundle().apply {
      // Passes on the view model's saved list, which was just replaced by the adapter's selection.
      putParcelableArray("playlistInList", mixerViewModel.playlistMixItem.toTypedArray())
      }).also {
        activity?.findNavController(R.id.balMainContainer)?.safeNavigate(
          R.id.action_to_AddNewMixFragment,
          it
        )
      }
    }
  }

  private fun enableRightAction(text: String?) = binding.addMixToolbar.rightTextAction.enableElement()

  private fun onSelectionCountChanged(count: Int) {
    showSelectedCount(count)
    if (count > 0) binding.addMixToolbar.rightTextAction.enableElement() else binding.addMixToolbar.rightTextAction.disableElement()
  }

  private fun onMixUpdated(change: Int?) {
    binding.addMixToolbar.rightTextAction.enableElement()
    if(navArgs.isEdit) {
      // Sets both inherited refresh flags before popping back to the previous screen.
      refreshSingleMix = true
      refresh = true
      findNavController().popBackStack()
      BALSnackBarUtils.show(activity,
        when (change) {
          // A change of 1 picks the singular message; any other value, including null, picks the
          // plural one, with {mixName} replaced by the mix name.
          1 -> getString(CommonR.string.mixer_add_playlists_notification_playlist_added).replace("{mixName}", navArgs.mixName)
          else -> getString(CommonR.string.mixer_add_playlists_notification_playlists_added).replace("{mixName}", navArgs.mixName)
        },
        iconRes = R.drawable.ic_check_offline
      )
    }
  }

  private fun showSelectedCount(count: Int) {
    // Formats the count into the resource string, so a count of 0 still shows a number.
    binding.selectedPlaylistNumber.text = getString(CommonR.string.number_of_playlist_in_mix, count)
  }

}
