/*
 * Shows a full-screen consent prompt that names the app, loads the player's logo and offers close,
 * accept and reject actions. The dialog window is set up first in onCreateDialog. The binding is
 * then inflated and filled in onCreateView, and onViewCreated attaches the three click handlers to
 * it. Each handler reports the choice to the registered listener only if one has been set, and
 * then dismisses the dialog, so every tap closes it.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.consentdialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.talvafen.commons.R
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.databinding.ConsentFormDialogBinding
import com.bumptech.glide.Glide

class ConsentDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView, so onViewCreated can only use it because the fragment calls
     * onCreateView first.
     */
    private lateinit var binding: ConsentFormDialogBinding
    private lateinit var consentDialogClickListener: ConsentDialogClickListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The background color comes from the shared commons resources rather than this module's.
        dialog.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.balBgPrimary)))
        dialog.setContentView(com.talvafen.panther.sdk.R.layout.consent_form_dialog)
        // Using MATCH_PARENT in both dimensions makes the dialog fill the window instead of
        // wrapping its content.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConsentFormDialogBinding.inflate(inflater, container, false)
        val appNameString = resources.getString(com.talvafen.panther.sdk.R.string.app_name)
        // Every occurrence of the {appName} placeholder in the label is replaced. For example, an
        // app name of "Foo" turns "{appName} asks you" into "Foo asks you".
        val dialogDescription = getString(com.talvafen.commons.R.string.asking_consent_label)
            .replace("{appName}", appNameString)
        binding.description.setText(dialogDescription)

        Glide
            .with(this)
            .load(BALPlayer.getLogoImage())
            .into(binding.appLogo)

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setOnClickListener(this::onCloseClick)
        binding.btnAccept.setOnClickListener(this::onAcceptClick)
        binding.btnReject.setOnClickListener(this::onRejectClick)
    }

    /**
     * Should be called before any button is tapped; if it is not set, a tap only dismisses the
     * dialog.
     */
    fun setConsentDialogClickListener(consentDialogClickListener: ConsentDialogClickListener) {
        this.consentDialogClickListener = consentDialogClickListener
    }

    private fun onCloseClick(view: View) {
        // The isInitialized check avoids an UninitializedPropertyAccessException when no listener
        // was registered.
        if (::consentDialogClickListener.isInitialized) consentDialogClickListener.onCloseButtonClick()
        dismiss()
    }

    private fun onAcceptClick(view: View) {
        if (::consentDialogClickListener.isInitialized) consentDialogClickListener.onPositiveButtonClick()
        dismiss()
    }

    private fun onRejectClick(view: View) {
        if (::consentDialogClickListener.isInitialized) consentDialogClickListener.onNegativeButtonClick()
        dismiss()
    }
}
