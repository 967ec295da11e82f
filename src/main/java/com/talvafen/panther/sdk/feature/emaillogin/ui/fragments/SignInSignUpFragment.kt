/*
 * Runs the first step of email login. The user types an address, and the continue button is
 * enabled only while the text passes isEmailValid. Pressing the button asks the shared view model
 * whether the address exists, and the answer from emailExists picks what comes next: sign-in when
 * a password is set, sign-up when the account is unknown, or a dialog that closes the screen when
 * the account has no password. The binding must be inflated before setupToolbar, setupViews or the
 * observer use it.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.R
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.databinding.FragmentSigninOrSignupBinding
import com.talvafen.panther.sdk.extensions.disable
import com.talvafen.panther.sdk.extensions.enable
import com.talvafen.panther.sdk.extensions.isEmailValid
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.emaillogin.model.EmailExistsResponse

class SignInSignUpFragment : EmailLoginFragment() {

    /**
     * Assigned inside binding(); because the property is lateinit, any access before that throws.
     */
    private lateinit var binding: FragmentSigninOrSignupBinding

    override fun binding(): ViewBinding = FragmentSigninOrSignupBinding
        .inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    override fun setupObservers() {
        super.setupObservers()
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed;
        // navigation happens only after checkIfExists answers.
        emailLoginViewModel.emailExists.observe(viewLifecycleOwner) { onEmailChecked(this, it) }
    }

    private companion object {
        private fun onEmailChecked(fragment: SignInSignUpFragment, existsResponse: EmailExistsResponse) {
            // The email passed on is read again from the field at this point, not taken from the
            // response.
            if (existsResponse.exists) {
                if (existsResponse.has_set_password) {
                    fragment.findNavController().safeNavigate(
                        SignInSignUpFragmentDirections.actionToSignInFragment(
                            fragment.binding.email.text
                        )
                    )
                } else {
                    BALDialogUtils.showDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.no_password_set_alert_title),
                        fragment.getString(R.string.no_password_set_alert_description).replace(
                            "{appName}",
                            BALDeviceUtils.appName(fragment.requireContext())
                        ),
                        primaryText = fragment.getString(R.string.no_password_set_alert_button)
                    ) {
                        // Pressing the dialog's primary button pops this screen off the back
                        // stack, which leaves the flow.
                        closeScreen(fragment)
                    }
                }
            } else {
                fragment.findNavController().safeNavigate(
                    SignInSignUpFragmentDirections.actionToSignUpFragment(
                        fragment.binding.email.text
                    )
                )
            }
        }

        private fun closeScreen(fragment: SignInSignUpFragment) {
            fragment.findNavController().popBackStack()
        }

        private fun onCloseClicked(fragment: SignInSignUpFragment, view: View) {
            fragment.findNavController().popBackStack()
        }

        private fun onContinueClicked(fragment: SignInSignUpFragment, view: View) {
            fragment.emailLoginViewModel.checkIfExists(
                fragment.binding.email.text
            )
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        binding.signInSignUpToolbar.toolbarTitle.setText(getString(R.string.login_or_sign_up))
        binding.signInSignUpToolbar.leftAction.visible()
        binding.signInSignUpToolbar.leftAction.setImageResource(R.drawable.ic_close)
        binding.signInSignUpToolbar.leftAction.setSafeOnClickListener { onCloseClicked(this, it) }
    }

    override fun setupViews() {
        super.setupViews()
        // The button starts disabled because the watcher below reacts only to later edits.
        binding.continueSignInSignUp.disable(R.color.balDisabled)
        binding.email.editTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(t: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(t: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence leaves the button as it is.
                t?.let {
                    if (it.isEmailValid()) {
                        // The accent colour is fully qualified because R in this file is the
                        // commons R, which supplies the disabled colour.
                        binding.continueSignInSignUp.enable(com.talvafen.panther.sdk.R.color.balAccent)
                    } else {
                        binding.continueSignInSignUp.disable(R.color.balDisabled)
                    }
                }
            }

            override fun afterTextChanged(t: Editable?) {}
        })

        binding.continueSignInSignUp.setSafeOnClickListener { onContinueClicked(this, it) }
    }
}
