/*
 * Password screen for an existing account, opened with the e-mail as argument. A continue tap
 * clears the old label and calls login. The view model answers through invalidCredentials,
 * verificationNeeded or loginResponse, each handled by one observer below. The reset link and the
 * verification route take the e-mail from the field, not from the arguments.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.R
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.FragmentSigninBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.ui.fragment.homefragment.Navigate2HomeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Password step of the e-mail login for an address that has an account: wrong credentials show
 * under the password, an unverified address goes to the verification, a login goes home.
 */
class SignInFragment : EmailLoginFragment() {

    private lateinit var binding: FragmentSigninBinding

    private val navArgs by navArgs<SignInFragmentArgs>()

    override fun binding(): ViewBinding = FragmentSigninBinding
        .inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    override fun setupToolbar() {
        binding.signInToolbar.toolbarTitle.text = getString(R.string.signIn)
        binding.signInToolbar.leftAction.visible()
        binding.signInToolbar.leftAction.setSafeOnClickListener { findNavController().popBackStack() }
    }

    override fun setupViews() {
        binding.email.setText(navArgs.email)
        binding.continueSignIn.setSafeOnClickListener {
            // Clearing first means a stale invalid-credentials message never stays up during a new
            // attempt.
            binding.signInPassword.setDescriptionLabel("")
            // fromSignIn = true is passed only here; the other login calls in this document use
            // the default.
            emailLoginViewModel.login(binding.email.text, binding.signInPassword.text, fromSignIn = true)
        }
        binding.resetPassword.setSafeOnClickListener {
            // Uses the current field text, so an edited address is the one carried to the
            // forgot-password screen.
            findNavController().safeNavigate(SignInFragmentDirections.actionToForgotPasswordFragment(binding.email.text))
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        emailLoginViewModel.invalidCredentials.observe(viewLifecycleOwner) {
            binding.signInPassword.setDescriptionLabel(getString(R.string.login_invalid_credentials))
        }
        emailLoginViewModel.verificationNeeded.observe(viewLifecycleOwner) {
            // A new verification mail is requested before moving on. The typed password goes along
            // so the verify screen can log in once the code is accepted.
            emailLoginViewModel.resendEmail(binding.email.text)
            findNavController().safeNavigate(
                SignInFragmentDirections.actionSignToVerifyFragment(binding.email.text, binding.signInPassword.text)
            )
        }
        emailLoginViewModel.loginResponse.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(Navigate2HomeEvent())
        }
    }
}
