/*
 * Code-entry screen opened with e-mail and password arguments. Six single-digit fields are read as
 * one code for verify. verificationDone triggers login with the argument password, and
 * loginResponse follows a navigation action by id. Resend asks for a new mail to the same address.
 * A verify error shows a label that the next keystroke hides.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import androidx.core.widget.doOnTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.R
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.FragmentVerifyEmailSignupBinding
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible

/**
 * The six-digit code mailed at registration: once it is accepted the user is logged in with the
 * password just chosen and goes on to the registration steps.
 */
class VerifyEmailFragment : EmailLoginFragment() {

    private lateinit var binding: FragmentVerifyEmailSignupBinding

    private val navArgs by navArgs<VerifyEmailFragmentArgs>()

    override fun binding(): ViewBinding = FragmentVerifyEmailSignupBinding
        .inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    /**
     * Returns the six fields in on-screen order, which both the auto-advance and enteredCode rely
     * on.
     */
    private fun pins() = with(binding.verifyViewHolder) {
        listOf(verifyDigitPin1, verifyDigitPin2, verifyDigitPin3, verifyDigitPin4, verifyDigitPin5, verifyDigitPin6)
    }

    /**
     * Example: fields 1, 2, empty, 4, 5, 6 give "12456"; empty fields drop out rather than leave a
     * gap.
     */
    private fun enteredCode() = pins().joinToString("") { it.text.toString() }

    override fun setupToolbar() {
        binding.verifyToolbar.toolbarTitle.text = getString(R.string.email_verify_title)
        binding.verifyToolbar.leftAction.visible()
        binding.verifyToolbar.leftAction.setSafeOnClickListener { findNavController().popBackStack() }
    }

    override fun setupViews() {
        pins().forEachIndexed { index, pin ->
            pin.doOnTextChanged { text, _, _, _ ->
                binding.verifyViewHolder.verifyError.invisible()
                // Focus moves on once a field holds one character. On the last field getOrNull
                // gives null and focus stays. Deleting a digit does not move focus back.
                if (text?.length == 1) pins().getOrNull(index + 1)?.requestFocus()
            }
        }
        binding.continueVerify.setSafeOnClickListener { emailLoginViewModel.verify(navArgs.email, enteredCode()) }
        binding.resendEmailButton.setSafeOnClickListener { emailLoginViewModel.resendEmail(navArgs.email) }
    }

    override fun setupObservers() {
        super.setupObservers()
        emailLoginViewModel.verifyErrors.observe(viewLifecycleOwner) { binding.verifyViewHolder.verifyError.visible() }
        emailLoginViewModel.verificationDone.observe(viewLifecycleOwner) {
            emailLoginViewModel.login(navArgs.email, navArgs.password)
        }
        emailLoginViewModel.loginResponse.observe(viewLifecycleOwner) {
            findNavController().safeNavigate(com.talvafen.panther.sdk.R.id.action_verifyEmailFragment_to_loginRegisterProcessFragment)
        }
    }
}
