/*
 * Shows the screen for renaming or deleting an existing mix, using the name and id passed as
 * navigation arguments. The Save action stays disabled until the edited name is non-blank and
 * differs from the current one. Saving calls updateMixName on the view model, and the fragment
 * closes when singleMixItem emits. Deleting first asks for confirmation, then stops the mini
 * player and deletes the mix. When mixDeleted emits, the fragment pops back either to the playlist
 * screen or to the mixer screen.
 */
package com.talvafen.panther.sdk.feature.mixer.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.R
import com.talvafen.commons.extensions.disableElement
import com.talvafen.commons.extensions.enableElement
import com.talvafen.commons.extensions.hideKeyboard
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.databinding.FragmentManageMixBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.mixer.model.MixItem

class ManageMixFragment : MixerFragments() {

  private val args by navArgs<ManageMixFragmentArgs>()

  /**
   * Assigned only inside binding(). Touching it before that call throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: FragmentManageMixBinding

  override fun binding(): ViewBinding {
    val binding = FragmentManageMixBinding.inflate(layoutInflater, containerGroup, false)
    this.binding = binding
    return binding
  }

  override fun internetAvailable() {
    binding.content.visible()
    binding.containerOffline.gone()
  }

  override fun internetUnavailable() {
    binding.content.gone()
    binding.containerOffline.visible()
  }

  override fun setupObservers() {
    super.setupObservers()
    // Both observers are tied to viewLifecycleOwner. Results that arrive after the view is
    // destroyed are therefore not delivered.
    mixerViewModel.mixDeleted.observe(viewLifecycleOwner) { onMixDeleted(it) }
    mixerViewModel.singleMixItem.observe(viewLifecycleOwner) { onSingleMixItemLoaded(it) }
  }

  override fun setupToolbar() {
    binding.manageMixToolbar.toolbarTitle.text = getString(R.string.mixer_mix_button_manage)
    binding.manageMixToolbar.rightTextAction.visible()
    binding.manageMixToolbar.rightTextAction.text = getString(R.string.save)
    // Save starts disabled, because the field initially holds the unchanged name. Only the text
    // watcher below enables it.
    binding.manageMixToolbar.rightTextAction.disableElement(true)
    binding.manageMixToolbar.rightTextAction.setOnClickListener { saveMixName(it) }
    binding.manageMixToolbar.leftAction.visible()
    binding.manageMixToolbar.leftAction.setImageResource(R.drawable.ic_close)
    binding.manageMixToolbar.leftAction.setSafeOnClickListener { onBackClicked(it) }
  }

  override fun setupViews() {
    binding.mixName.text = args.mixName
    binding.mixName.editTextView.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) { }

      override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) { }

      override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Example with mixName "Run": typing " Run " trims to "Run" and keeps Save disabled, "   "
        // is blank and also disables it, and "Run 2" enables it.
        charSequence?.let {
          // Saving is only allowed for a non-blank name that differs from the current one
          if (charSequence.trim().isEmpty() || charSequence.trim().toString() == args.mixName) {
            binding.manageMixToolbar.rightTextAction.disableElement(true)
          } else {
            binding.manageMixToolbar.rightTextAction.enableElement()
          }
        }
      }
    })
    // A tap only opens the confirmation dialog. The deletion itself happens only through the
    // dialog's primary button.
    binding.deleteMixButton.setSafeOnClickListener { showDeleteConfirmation(it) }
  }

  private fun onBackClicked(view: View) {
    activity?.onBackPressed()
  }

  private fun deleteMix() {
    // The mini player is stopped for this mix id before the deletion request is made.
    stopMiniPlayer(args.mixId)
    mixerViewModel.deleteMix(requireContext(),args.mixId)
  }

  private fun onMixDeleted(deleted: Boolean) {
    refresh = true
    // The deleted flag is not consulted. Either pop uses inclusive false, so the named destination
    // stays on the stack and becomes the visible screen.
    if (args.fromPlaylist) {
      findNavController().popBackStack(com.talvafen.panther.sdk.R.id.fragmentPlaylist, false)
    } else {
      findNavController().popBackStack(com.talvafen.panther.sdk.R.id.mixerFragment, false)
    }
  }

  private fun showDeleteConfirmation(view: View) {
    BALDialogUtils.showDialog(
      requireContext(),
      title = getString(R.string.mixer_manage_mix_confirmation_title),
      message = getString(R.string.mixer_manage_mix_confirmation_are_you_sure).replace("{mixName}",args.mixName,),
      primaryText = getString(R.string.mixer_manage_mix_button_delete),
      secondaryText = getString(R.string.cancel),
      onPrimaryClick = ::deleteMix
    )
  }

  private fun saveMixName(view: View) {
    hideKeyboard()
    // Sends the edited text as it stands, untrimmed. The screen closes later in
    // onSingleMixItemLoaded, not here.
    mixerViewModel.updateMixName(args.mixId, binding.mixName.text)
  }

  private fun onSingleMixItemLoaded(mixItem: MixItem) {
    // Both flags are set before navigating back, so the previous screen can see them when it
    // resumes.
    refreshSingleMix = true
    refresh = true
    activity?.onBackPressed()
  }
}
