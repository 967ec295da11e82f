/*
 * Password screen for a new address, opened with the e-mail as argument. Continue calls signUp
 * with the field text and the chosen password. When verifyEmailSent fires, the screen moves to
 * verification carrying both, so that screen can log in once the code is accepted. Errors and the
 * loader come from the base class observers.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.R
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.FragmentSignupBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible

/** Password step for a new address: registers the account, then asks for the mailed code. */
class SignUpFragment : EmailLoginFragment() {

    private lateinit var binding: FragmentSignupBinding

    private val navArgs by navArgs<SignUpFragmentArgs>()

    override fun binding(): ViewBinding = FragmentSignupBinding
        .inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    override fun setupToolbar() {
        binding.signUpToolbar.toolbarTitle.text = getString(R.string.create_password)
        binding.signUpToolbar.leftAction.visible()
        binding.signUpToolbar.leftAction.setSafeOnClickListener { findNavController().popBackStack() }
    }

    override fun setupViews() {
        binding.email.setText(navArgs.email)
        binding.continueSignUp.setSafeOnClickListener {
            // Both values are read from the fields at tap time.
            emailLoginViewModel.signUp(binding.email.text, binding.signUpPassword.text)
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        emailLoginViewModel.verifyEmailSent.observe(viewLifecycleOwner) {
            // The event's value is not used here; email and password are read from the fields when
            // it arrives.
            findNavController().safeNavigate(
                SignUpFragmentDirections.actionToVerifyFragment(binding.email.text, binding.signUpPassword.text)
            )
        }
    }
}
