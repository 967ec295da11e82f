/*
 * New-password screen of the reset flow, opened with email, key and token arguments. A continue
 * tap sends email, typed password and key to resetPassword. The passwordResetChanged event then
 * starts login with the same email and password, and loginResponse posts Navigate2HomeEvent on
 * EventBus. Back pops the navigation stack.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.R
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.FragmentResetPasswordSigninBinding
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.ui.fragment.homefragment.Navigate2HomeEvent
import org.greenrobot.eventbus.EventBus

/** The new password after a verified reset code; once it is set the user is logged in with it. */
class ResetPasswordSingInFragment : EmailLoginFragment() {

    private lateinit var binding: FragmentResetPasswordSigninBinding

    private val navArgs by navArgs<ResetPasswordSingInFragmentArgs>()

    override fun binding(): ViewBinding = FragmentResetPasswordSigninBinding
        .inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    override fun setupToolbar() {
        binding.resetPasswordToolbar.toolbarTitle.text = getString(R.string.new_password)
        binding.resetPasswordToolbar.leftAction.visible()
        binding.resetPasswordToolbar.leftAction.setSafeOnClickListener { findNavController().popBackStack() }
    }

    override fun setupViews() {
        binding.continueReset.setSafeOnClickListener {
            // The argument order here is email, new password, key.
            emailLoginViewModel.resetPassword(navArgs.email, binding.resetPassword.text, navArgs.key)
        }
    }

    override fun setupObservers() {
        // Keeps the shared loader and error dialog from the base class.
        super.setupObservers()
        emailLoginViewModel.passwordResetChanged.observe(viewLifecycleOwner) {
            // The password is read from the field again when the event arrives; it is not kept
            // from the click.
            emailLoginViewModel.login(navArgs.email, binding.resetPassword.text)
        }
        emailLoginViewModel.loginResponse.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(Navigate2HomeEvent())
        }
    }
}
