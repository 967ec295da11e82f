/*
 * Runs a two-stage password reset: an email form whose submit button is enabled only while the
 * address passes isEmailValid, then a six-field code entry that is shown once the view model
 * reports the reset email as sent. Clicks call emailLoginViewModel, and its LiveData results drive
 * the screen: a sent email swaps the form for the code holder, a verify error clears and flags the
 * code fields, and a verified code navigates on with the email and code. Text watchers chain the
 * six digit fields, moving focus forward and enabling the verify button only when the joined code
 * is six characters long. A one-shot clipboard check on the first field fills all six fields from
 * a copied six-digit code.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.widget.doOnTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.FragmentForgotPasswordBinding
import com.talvafen.panther.sdk.extensions.disable
import com.talvafen.panther.sdk.extensions.enable
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.isEmailValid
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import com.talvafen.commons.R as CommonsR

internal class ForgotPasswordFragment : EmailLoginFragment() {

    /**
     * Set only by binding(); every other method reads it, so binding() must run before any of them
     * or the lateinit access throws.
     */
    private lateinit var binding: FragmentForgotPasswordBinding

    private val attemptCount = AtomicInteger(0)
    /**
     * True while the verify error is shown; the digit watchers read it to clear the error on the
     * next edit.
     */
    private val pinActive = AtomicBoolean(false)

    override fun binding(): ViewBinding {
        binding = FragmentForgotPasswordBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    private val navArgs by navArgs<ForgotPasswordFragmentArgs>()
    /**
     * One-shot guard for the clipboard check; it turns false the first time a clip is found,
     * whether or not that clip is a valid code.
     */
    private var clipboardCheckEnabled = true
    /**
     * Joins the six fields in order, so digits 4,0,7,1,9,2 give "407192"; an empty field shortens
     * the result, which is how the length-6 checks detect an incomplete code.
     */
    private fun getEnteredPin(): String = StringBuffer()
        .append(binding.verifyForgetPassword.verifyDigitPin1.text.toString())
        .append(binding.verifyForgetPassword.verifyDigitPin2.text.toString())
        .append(binding.verifyForgetPassword.verifyDigitPin3.text.toString())
        .append(binding.verifyForgetPassword.verifyDigitPin4.text.toString())
        .append(binding.verifyForgetPassword.verifyDigitPin5.text.toString())
        .append(binding.verifyForgetPassword.verifyDigitPin6.text.toString()).toString()

    /**
     * Watches only the first digit field, and reads the clipboard just before that field gets its
     * first character.
     */
    private fun addClipboardPasteListener() {
        binding.verifyForgetPassword.verifyDigitPin1.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Only check if enabled and the field was empty
                    if (clipboardCheckEnabled && s?.isEmpty() == true) {
                        // The cast throws if the fragment is not attached, because a null context
                        // makes the cast fail.
                        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        if (clipboard.hasPrimaryClip()) {
                            val item: ClipData.Item? = clipboard.primaryClip?.getItemAt(0)
                            // Cleared before fillPins, because fillPins sets the first field's
                            // text, which calls this same beforeTextChanged again; with the flag
                            // off, that nested call does nothing.
                            clipboardCheckEnabled = false
                            // A clip item with no text becomes the string "null" here, which then
                            // fails the six-digit match.
                            val pasted = item?.text.toString()
                            // Simple validation for a 6-digit code
                            if (pasted.matches(Regex("\\d{6}"))) {
                                fillPins(pasted)
                            }
                        }
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
    }

    /**
     * The paste watcher is added first; each field then moves focus to the next one, and the sixth
     * field has nothing to move focus to.
     */
    private fun setupPinAutoAdvance() {
        addClipboardPasteListener()
        buildTextChangeListener(
            binding.verifyForgetPassword.verifyDigitPin1,
            binding.verifyForgetPassword.verifyDigitPin2,
        )
        buildTextChangeListener(
            binding.verifyForgetPassword.verifyDigitPin2,
            binding.verifyForgetPassword.verifyDigitPin3,
        )
        buildTextChangeListener(
            binding.verifyForgetPassword.verifyDigitPin3,
            binding.verifyForgetPassword.verifyDigitPin4,
        )
        buildTextChangeListener(
            binding.verifyForgetPassword.verifyDigitPin4,
            binding.verifyForgetPassword.verifyDigitPin5,
        )
        buildTextChangeListener(
            binding.verifyForgetPassword.verifyDigitPin5,
            binding.verifyForgetPassword.verifyDigitPin6,
        )
        buildTextChangeListener(binding.verifyForgetPassword.verifyDigitPin6)
    }

    /**
     * Bound to viewLifecycleOwner, so the handlers stop when the view is destroyed; LiveData gives
     * a new observer its current value, so a value that is already set triggers its handler once
     * the view starts.
     */
    override fun setupObservers() {
        super.setupObservers()
        emailLoginViewModel.passwordResetEmailSent.observe(viewLifecycleOwner) { showEmailSentHolder() }
        emailLoginViewModel.verificationDone.observe(viewLifecycleOwner) { onVerificationDone() }
        emailLoginViewModel.verifyErrors.observe(viewLifecycleOwner) { showVerifyError() }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        binding.forgotPasswordToolbar.toolbarTitle.text = ""
        binding.forgotPasswordToolbar.leftAction.visible()
        binding.forgotPasswordToolbar.leftAction.setImageResource(CommonsR.drawable.ic_close)
        // Pops back to loginFragment and keeps it, because inclusive is false, instead of going
        // back just one screen.
        binding.forgotPasswordToolbar.leftAction.setSafeOnClickListener(::popToLogin)
    }

    @Suppress("VisibleForTests")
    override fun setupViews() {
        super.setupViews()
        // Puts the device's app name in place of the literal {appName} token in the description
        // string.
        binding.forgotPasswordSubTitle.text = getString(CommonsR.string.forgot_password_description).replace(
            "{appName}",
            BALDeviceUtils.appName(
                requireContext()
            )
        )
        // Starts disabled; only the email watcher below enables it, once the address is valid.
        binding.forgotPasswordButton.disable(CommonsR.color.balDisabled)
        binding.forgotPasswordEmail.editTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // A null text leaves the button as it was; otherwise every keystroke checks the whole
            // address again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isEmailValid()) {
                        binding.forgotPasswordButton.enable(R.color.balAccent)
                    } else {
                        binding.forgotPasswordButton.disable(CommonsR.color.balDisabled)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Runs after the watcher is attached, so the address passed in the navigation args goes
        // through the same enable check as typed text.
        binding.forgotPasswordEmail.setText(navArgs.email)
        binding.forgotPasswordButton.setSafeOnClickListener(::requestPasswordReset)
        binding.forgotPasswordLogin.setSafeOnClickListener(::onVerifyClicked)
        binding.resendEmailButton.setSafeOnClickListener(::onResendClicked)

        binding.forgotPasswordLogin.disable(CommonsR.color.balDisabled)
        // The digit watchers are added last, so they are not fired by any earlier setup in this
        // method.
        setupPinAutoAdvance()
    }

    /**
     * Activating clears all six fields and puts focus on the first, so a failed code is retyped
     * from scratch. The flag is set after the clearing, so the digit watchers that the clearing
     * fires leave the error showing; the next typed digit clears it.
     */
    private fun setPinActive(activate: Boolean) {
        if (activate) {
            binding.verifyForgetPassword.verifyDigitPin1.text.clear()
            binding.verifyForgetPassword.verifyDigitPin2.text.clear()
            binding.verifyForgetPassword.verifyDigitPin3.text.clear()
            binding.verifyForgetPassword.verifyDigitPin4.text.clear()
            binding.verifyForgetPassword.verifyDigitPin5.text.clear()
            binding.verifyForgetPassword.verifyDigitPin6.text.clear()
            binding.verifyForgetPassword.verifyDigitPin1.requestFocus()
        }
        pinActive.set(activate)
        binding.verifyForgetPassword.verifyDigitPin1.isActivated = activate
        binding.verifyForgetPassword.verifyDigitPin2.isActivated = activate
        binding.verifyForgetPassword.verifyDigitPin3.isActivated = activate
        binding.verifyForgetPassword.verifyDigitPin4.isActivated = activate
        binding.verifyForgetPassword.verifyDigitPin5.isActivated = activate
        binding.verifyForgetPassword.verifyDigitPin6.isActivated = activate

        // invisible rather than gone, so the error line keeps its space and the layout does not
        // shift when it toggles.
        if (activate) binding.verifyForgetPassword.verifyError.visible()
        else binding.verifyForgetPassword.verifyError.invisible()
    }

    private fun showVerifyError() {
        setPinActive(true)
    }

    private fun onVerificationDone() {
        // The code is read when the result arrives, not when verify was clicked, so edits made in
        // between change the value passed on.
        val otp = getEnteredPin()
        // The same code fills two arguments of the action, so the next screen gets it twice.
        findNavController().safeNavigate(
            ForgotPasswordFragmentDirections.actionToResetPasswordSingInFragment(
                binding.forgotPasswordEmail.text,
                otp,
                otp
            )
        )
    }

    /**
     * No local check here; the button is clickable only while the fields hold six characters, as
     * the digit watchers decide.
     */
    private fun onVerifyClicked(view: View) {
        emailLoginViewModel.verifyResetPassword(binding.forgotPasswordEmail.text, getEnteredPin())
    }

    private fun onResendClicked(view: View) {
        emailLoginViewModel.forgotPassword(binding.forgotPasswordEmail.text)
    }

    /**
     * Same call as resend; the view model sees no difference between a first request and a resend.
     */
    private fun requestPasswordReset(view: View) {
        emailLoginViewModel.forgotPassword(binding.forgotPasswordEmail.text)
    }

    /**
     * Hides the email form and fades in the code holder; this runs each time the sent event fires.
     */
    private fun showEmailSentHolder() {
        binding.forgotPasswordHolder.gone()
        binding.emailSentHolder.fadeIn()
    }

    private fun popToLogin(view: View) {
        findNavController().popBackStack(R.id.loginFragment, false)
    }

    /**
     * Expects at least six characters, which the paste check ensures; each setText fires that
     * field's digit watcher, so focus moves forward and the sixth field enables verify.
     */
    private fun fillPins(pin: String) {
        binding.verifyForgetPassword.verifyDigitPin1.setText(pin[0].toString())
        binding.verifyForgetPassword.verifyDigitPin2.setText(pin[1].toString())
        binding.verifyForgetPassword.verifyDigitPin3.setText(pin[2].toString())
        binding.verifyForgetPassword.verifyDigitPin4.setText(pin[3].toString())
        binding.verifyForgetPassword.verifyDigitPin5.setText(pin[4].toString())
        binding.verifyForgetPassword.verifyDigitPin6.setText(pin[5].toString())
    }

    /**
     * With nextEditText left null, as for the sixth field, the watcher still clears the error and
     * updates the button but moves focus nowhere.
     */
    private fun buildTextChangeListener(
        currentEditText: EditText,
        nextEditText: EditText? = null,
    ) {
        currentEditText.doOnTextChanged { text, _, _, _ ->
            // Clear the error state once the code is edited again
            if (pinActive.get()) {
                setPinActive(false)
            }
            // Move focus to the next digit once this one is filled
            if (text?.length == 1) {
                // Deleting a digit gives length 0, so focus stays put; typing into an empty second
                // field moves focus to the third.
                nextEditText?.requestFocus()
            }
            // Verification is possible only with all six digits entered
            if (getEnteredPin().length == 6) {
                binding.forgotPasswordLogin.enable(R.color.balAccent)
            } else {
                binding.forgotPasswordLogin.disable(CommonsR.color.balDisabled)
            }
        }
    }
}
