/*
 * Shows a full-screen consent prompt with the app logo and a description that names the app.
 * onCreateDialog builds a dialog with no title that fills the window and uses the primary
 * background colour. onCreateView inflates the binding, fills in the description text and loads
 * the logo. onViewCreated wires the close, accept and reject buttons. Each button calls the
 * matching listener method, if a listener is set, and then dismisses the dialog.
 */
package com.talvafen.panther.sdk.ui.consent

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

    private lateinit var binding: ConsentFormDialogBinding
    /**
     * Every handler checks isInitialized before using this, so a missing listener never throws.
     */
    private lateinit var consentDialogClickListener: ConsentDialogClickListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.balBgPrimary)))
        dialog.setContentView(com.talvafen.panther.sdk.R.layout.consent_form_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ConsentFormDialogBinding.inflate(inflater, container, false)
        val appName = resources.getString(com.talvafen.panther.sdk.R.string.app_name)
        // Replaces each {appName} token in the label with the app_name string, so "Allow {appName}
        // to continue" with app name "Demo" becomes "Allow Demo to continue". The result is a
        // plain String, not a Spannable.
        val spannableString = getString(R.string.asking_consent_label).replace("{appName}", appName)
        binding.description.setText(spannableString)
        //Load image
        Glide.with(this)
            .load(BALPlayer.logoImage)
            .into(binding.appLogo)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon.setOnClickListener { handleCloseClick(it) }
        binding.btnAccept.setOnClickListener { handleAcceptClick(it) }
        binding.btnReject.setOnClickListener { handleRejectClick(it) }
    }

    /**
     * Call this before any button can be tapped; if it is not set, a tap only dismisses the
     * dialog. The listener is not kept when the fragment is recreated, so set it again after
     * recreation.
     */
    fun setConsentDialogClickListener(consentDialogClickListener: ConsentDialogClickListener) {
        this.consentDialogClickListener = consentDialogClickListener
    }

    private fun handleCloseClick(view: View?) {
        // Each handler calls the listener before dismiss(), so the callback runs while the dialog
        // is still showing.
        if (::consentDialogClickListener.isInitialized) consentDialogClickListener.onCloseButtonClick()
        dismiss()
    }

    private fun handleAcceptClick(view: View?) {
        if (::consentDialogClickListener.isInitialized) consentDialogClickListener.onPositiveButtonClick()
        dismiss()
    }

    private fun handleRejectClick(view: View?) {
        if (::consentDialogClickListener.isInitialized) consentDialogClickListener.onNegativeButtonClick()
        dismiss()
    }
}
