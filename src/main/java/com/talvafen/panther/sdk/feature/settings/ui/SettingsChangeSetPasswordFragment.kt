/*
 * Uses EmailLoginFragment's view model and observers for the password form. setPassword from the
 * navigation arguments switches between two modes. In set mode the old-password holder is hidden
 * and an empty old password is sent. In change mode the text of the resetPassword field is sent as
 * the old password. A success event shows a snackbar and pops back, while an invalid-credentials
 * event puts an error label under the resetPassword field.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.R
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.panther.sdk.databinding.FragmentSettingsChangeSetPasswordBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.emaillogin.ui.fragments.EmailLoginFragment

/**
 * Changes the password, or sets the first one for an account from a social login ([setPassword]:
 * no old password is asked for).
 */
class SettingsChangeSetPasswordFragment : EmailLoginFragment() {

    private lateinit var binding: FragmentSettingsChangeSetPasswordBinding

    private val navArgs by navArgs<SettingsChangeSetPasswordFragmentArgs>()

    override fun binding(): ViewBinding = FragmentSettingsChangeSetPasswordBinding
        .inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    override fun setupToolbar() {
        binding.changePasswordToolbar.toolbarTitle.text =
            getString(if (navArgs.setPassword) R.string.create_password else R.string.change_password)
        binding.changePasswordToolbar.leftAction.visible()
        binding.changePasswordToolbar.leftAction.setSafeOnClickListener { findNavController().popBackStack() }
    }

    override fun setupViews() {
        if (navArgs.setPassword) binding.changePasswordHolder.gone()
        binding.setChangePasswordButton.setSafeOnClickListener {
            // Clears any earlier error label before each attempt, so a stale invalid-credentials
            // message does not linger while the new request runs.
            binding.resetPassword.setDescriptionLabel("")
            val old = if (navArgs.setPassword) "" else binding.resetPassword.text
            emailLoginViewModel.changePassword(old, binding.newPassword.text)
        }
    }

    override fun setupObservers() {
        // Calling super first keeps the base class's observers registered alongside these two.
        super.setupObservers()
        emailLoginViewModel.passwordResetChanged.observe(viewLifecycleOwner) {
            // The success text follows the same mode flag as the toolbar title.
            val message = if (navArgs.setPassword) R.string.create_password_success else R.string.change_password_success
            BALSnackBarUtils.show(requireActivity(), getString(message))
            findNavController().popBackStack()
        }
        emailLoginViewModel.invalidCredentials.observe(viewLifecycleOwner) {
            binding.resetPassword.setDescriptionLabel(getString(R.string.login_invalid_credentials))
        }
    }
}
