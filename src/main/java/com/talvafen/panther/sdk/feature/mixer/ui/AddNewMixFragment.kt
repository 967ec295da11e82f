/*
 * Lets the user name a new mix built from the playlists passed in the navigation arguments. The
 * toolbar's create action stays disabled until the name field has non-blank text. Tapping it hides
 * the keyboard, stores the trimmed name and asks the shared mixerViewModel to create the mix. When
 * the view model's mixCreatedUpdated emits, the screen flags a refresh, pops back to the mixer
 * screen and shows a success snackbar with the name. The connectivity callbacks swap the form for
 * an offline container.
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
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.panther.sdk.databinding.FragmentAddNewMixBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible

class AddNewMixFragment : MixerFragments() {

    private lateinit var fragmentBinding: FragmentAddNewMixBinding
    private val navArgs: AddNewMixFragmentArgs by navArgs()
    /**
     * This is read again on each submit and then cached, so the snackbar shows the same trimmed name
     * that was sent to createNewMix. readMixName must not be called before binding() has inflated the layout.
     */
    private var mixName = ""

    /**
     * The binding is stored before it is returned because every other override uses
     * fragmentBinding. Reading that lateinit field before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun binding(): ViewBinding {
        fragmentBinding = FragmentAddNewMixBinding.inflate(layoutInflater,
            containerGroup, false)
        return fragmentBinding
    }

    /**
     * Online and offline states are mutually exclusive: one container is shown and the other
     * hidden.
     */
    override fun internetAvailable() {
        fragmentBinding.content.visible()
        fragmentBinding.containerOffline.gone()
    }

    override fun internetUnavailable() {
        fragmentBinding.content.gone()
        fragmentBinding.containerOffline.visible()
    }

    override fun setupObservers() {
        super.setupObservers()
        // Each emission triggers the success flow. The emitted Int is passed on but not used.
        mixerViewModel.mixCreatedUpdated.observe(this) { it ->
            onMixCreated(it)
        }
    }

    override fun setupToolbar() {
        fragmentBinding.newMixToolbar.toolbarTitle.text = getString(
            R.string.mixer_new_mix)

        fragmentBinding.newMixToolbar.rightTextAction.visible()
        fragmentBinding.newMixToolbar.rightTextAction.text =
            getString(R.string.mixer_new_mix_create)
        // Starts disabled because the name field starts empty. The text watcher below enables it.
        fragmentBinding.newMixToolbar.rightTextAction.disableElement(true)
        fragmentBinding.newMixToolbar.rightTextAction.setOnClickListener {
            this.submitNewMix(it)
        }

        fragmentBinding.newMixToolbar.leftAction.visible()
        fragmentBinding.newMixToolbar.leftAction.setImageResource(
            R.drawable.ic_close)
        // The close icon goes through the activity's back handling, not through direct navigation.
        fragmentBinding.newMixToolbar.leftAction.setSafeOnClickListener {
            onBackClicked(it)
        }
    }

    override fun setupViews() {
        super.setupViews()
        fragmentBinding.newMixName.editTextView.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(
                sequence: CharSequence?, start: Int,
                before: Int, count: Int
            ) {

            }

            override fun onTextChanged(
                sequence: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
                // Whitespace counts as empty: "   " trims to "" and keeps the button disabled. A
                // null sequence leaves the button as it is.
                sequence?.let {
                    if (it.trim().isEmpty()) {
                        fragmentBinding.newMixToolbar.rightTextAction.disableElement(true)
                    } else {
                        fragmentBinding.newMixToolbar.rightTextAction.enableElement()
                    }
                }
            }

        })
    }

    private fun submitNewMix(view: View) {
        hideKeyboard()
        mixName = readMixName()
        // The argument array is copied into an ArrayList because createNewMix takes that type.
        mixerViewModel.createNewMix(mixName, navArgs.playlistInList.toCollection(ArrayList()))
    }

    private fun onMixCreated(integer: Int?) {
        /*
        Show snack and pop back to MixerFragment
         */
        MixerFragments.setRefresh(true)
        // Passing false keeps mixerFragment on the stack and removes only the screens above it.
        findNavController().popBackStack(com.talvafen.panther.sdk.R.id.mixerFragment, false)
        // Uses the name cached at submit, not the current field text. A plain string replace fills
        // the placeholder, so a template such as "{mixName} saved" with "Road" gives "Road saved".
        BALSnackBarUtils.show(activity,
            getString(R.string.mixer_new_mix_success_message)
            .replace("{mixName}", mixName),
            iconRes = com.talvafen.panther.sdk.R.drawable.ic_check_offline)

    }

    private fun onBackClicked(view: View) {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.onBackPressed()
    }

    private fun readMixName(): String {
        // Trimming happens before conversion, so "  Road  " is sent as "Road".
        return this.fragmentBinding.newMixName.editTextView.text
            .trim().toString()
    }
}
