/*
 * Drives a phone-number screen of the login and register flows, with an optional six-box SMS code
 * check, for subclasses that supply the views and react to the outcome through overridable hooks.
 * configureView binds the layout, takes the activity-scoped LoginViewModel, observes its login
 * events and wires the phone field, the buttons and the code boxes. From onResume a 50 ms polling
 * loop turns the confirm button on or off from fieldsReady, while text watchers keep a typed-digit
 * counter that the poll reads. Confirming either sends the user data, submits the typed code for
 * checking or finishes at once when the phone is optional and empty, and view-model results come
 * back as LiveData values routed to the hooks.
 */
package com.talvafen.panther.sdk.feature.login.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.extensions.disableElement
import com.talvafen.commons.extensions.enableElement
import com.talvafen.commons.extensions.hideKeyboard
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.managers.BALPayloadManager
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.ui.widget.BALButton
import com.talvafen.commons.ui.widget.BALEditTextView
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.commons.ui.widget.BALCountryCodePicker
import com.talvafen.panther.sdk.commons.utils.FormType
import com.talvafen.panther.sdk.databinding.LayoutUserPhoneBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch


/**
 * Subclasses provide the confirm button, the root container, the view holding the phone layout,
 * the description text and the form type, and must make these available before configureView runs.
 */
abstract class BaseLoginUserPhoneFragment : BALBaseFragment() {

    /**
     * Taken from the activity's ViewModelProvider in configureView, so it is the same instance
     * other fragments of the activity get.
     */
    lateinit var loginViewModel: LoginViewModel
    lateinit var userPhoneBinding: LayoutUserPhoneBinding
    private lateinit var countryPicker: BALCountryCodePicker

    /**
     * Posts to the main looper, so every scheduled fields check starts on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val fieldsCheckRunnable = Runnable { launchFieldsVerification() }

    /**
     * Net count of character-adding edits minus character-removing edits across the six code
     * boxes; fieldsReady treats six or more as a complete code.
     */
    private val verifyDigitCount = AtomicInteger(0)
    /**
     * While true the code-box watchers ignore edits; showError sets it to true on a rejected code
     * and back to false when called with false, as clearVerifyFields does.
     */
    private val verifyPending = AtomicBoolean(false)

    abstract val confirmBtn: BALButton

    abstract val container: ViewGroup
    abstract val userPhoneView: View
    abstract val descriptionText: String
    abstract val formType: FormType

    /**
     * When true, fieldsReady always allows confirming and an empty phone field on confirm goes
     * straight to onPhoneValidationDone.
     */
    var optional = true

    /**
     * Checks run in order: optional wins, then an empty phone blocks, then with verification off
     * any number passes; with it on, a counter of 5 gives false and 6 gives true.
     */
    private fun fieldsReady(): Boolean {
        if (optional) return true
        if (userPhoneBinding.phoneField.text.isEmpty()) return false
        if (!BALPlayer.phoneVerificationEnabled) return true
        return verifyDigitCount.get() >= 6
    }

    // Syncs the confirm button with the fields and re-schedules itself every 50 ms
    private fun launchFieldsVerification() {
        // fieldsReady runs off the main thread, and each button change is posted back to
        // Dispatchers.Main; enable or disable is only posted when the state differs, so a steady
        // state causes no UI work.
        GlobalScope.launch(Dispatchers.IO) {
            val canEnable = fieldsReady()
            if (canEnable) {
                if (!confirmBtn.isEnabled) {
                    GlobalScope.launch(Dispatchers.Main) {
                        confirmBtn.enable()
                    }
                }
            } else {
                if (confirmBtn.isEnabled) {
                    GlobalScope.launch(Dispatchers.Main) {
                        confirmBtn.disable()
                    }
                }
            }
            // The next check is posted on the main thread only while the fragment is resumed, so
            // the loop ends once it pauses; onResume starts it again.
            GlobalScope.launch(Dispatchers.Main) {
                if (isResumed) {
                    handler.removeCallbacks(fieldsCheckRunnable)
                    handler.postDelayed(fieldsCheckRunnable, 50)
                }
            }
        }
    }

    /**
     * Chains the boxes so a digit in box N moves focus to box N+1; the sixth box has no successor
     * and keeps focus.
     */
    private fun setupPinTextWatchers() {
        buildTextChangeListener(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin1, userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin2)
        buildTextChangeListener(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin2, userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin3)
        buildTextChangeListener(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin3, userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin4)
        buildTextChangeListener(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin4, userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin5)
        buildTextChangeListener(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin5, userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin6)
        buildTextChangeListener(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin6, null)
    }

    // Counts typed digits and moves the focus to the next box
    private fun buildTextChangeListener(current: EditText, next: EditText? = null) {
        current.doOnTextChanged { text, _, before, count ->
            if (verifyPending.get()) return@doOnTextChanged
            // Typing "4" into an empty box gives before 0 and count 1, so the counter goes up and
            // focus moves on; deleting it gives before 1 and count 0 and lowers it; replacing one
            // digit with another gives 1 and 1 and leaves it unchanged.
            if (count > before) {
                verifyDigitCount.incrementAndGet()
                if (!text.isNullOrEmpty()) next?.requestFocus()
            } else if (before > count) {
                verifyDigitCount.decrementAndGet()
            }
        }
    }

    /**
     * Joins the six boxes in order; empty boxes add nothing, so with only four filled the result
     * is four characters long.
     */
    protected fun getVerificationCode(): String {
        return StringBuffer()
            .append(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin1.text.toString())
            .append(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin2.text.toString())
            .append(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin3.text.toString())
            .append(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin4.text.toString())
            .append(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin5.text.toString())
            .append(userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin6.text.toString())
            .toString()
    }

    override fun configureView() {
        super.configureView()
        userPhoneBinding = LayoutUserPhoneBinding.bind(userPhoneView)
        loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]
        // The event already there is the previous screen's (its ALL_DATA_SENT stays readable for 50 ms
        // after it is read): acted on here, it skipped this screen.
        val earlier = loginViewModel.loginResponse.value
        // Compared by identity, so a new event object with equal content is still handled.
        loginViewModel.loginResponse.observe(this) { event -> if (event !== earlier) handleLoginData(event) }
        setupPhoneInput()
        setupClickListeners()

        setupPinTextWatchers()

        // Done last, after the watchers exist, so hiding or showing the code layout reflects
        // BALPlayer.phoneVerificationEnabled at view setup time.
        updateVerifyFieldsVisibility()
    }

    /**
     * Toggles all six code boxes together; afterTextChanged calls it with true once the phone
     * number passes eight characters.
     */
    fun enableVerifyFields(enabled: Boolean) {
        if (enabled) {
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin1.enableElement()
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin2.enableElement()
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin3.enableElement()
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin4.enableElement()
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin5.enableElement()
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin6.enableElement()
        } else {
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin1.disableElement(false)
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin2.disableElement(false)
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin3.disableElement(false)
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin4.disableElement(false)
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin5.disableElement(false)
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin6.disableElement(false)
        }
    }

    fun fillLoginPhoneUI() {
        loginViewModel.userData?.let { ud ->
            if ((ud.country?.isNotEmpty() == true)) {
                // Sets the stored country as the picker's default and then resets to it, so the
                // picker shows that country straight away.
                countryPicker.setDefaultCountryUsingNameCode(ud.country)
                countryPicker.resetToDefaultCountry()
            }

            // Both the number and the country code must be present; otherwise the phone field
            // keeps its current text.
            if (ud.phoneNumber?.isNotEmpty() == true && ud.countryCode?.toString()?.isNotEmpty() == true) {
                var phoneNumber: String? = null
                try {
                    // Takes the text after the first occurrence of the country code, e.g.
                    // "+34600111222" with code 34 gives "600111222". If the code does not appear,
                    // the stored number is used as it is.
                    phoneNumber = ud.phoneNumber!!.substringAfter(ud.countryCode.toString())
                } catch (e: Exception) {
                    phoneNumber = ud.phoneNumber
                }
                userPhoneBinding.phoneField.setText(phoneNumber ?: "")
                countryPicker.setCountryForPhoneCode(ud.countryCode!!)
            }

        }

        // Runs whether or not userData exists, so the send-code button matches whatever text the
        // phone field holds after filling.
        if (userPhoneBinding.phoneField.text.isNotEmpty()) {
            userPhoneBinding.sendCodeBtn.enable()
        } else {
            userPhoneBinding.sendCodeBtn.disable()
        }
    }

    protected fun setupClickListeners() {
        userPhoneBinding.sendCodeBtn.setOnClickListener {
            onSubmitUserData()
        }

        confirmBtn.setOnClickListener {
            onConfirmClicked()
        }
    }

    protected fun setupPhoneInput() {
        container.setOnClickListener {
            hideKeyboard()
        }
        // setupPhoneInput runs before setupClickListeners and fillLoginPhoneUI depends on
        // countryPicker, which is created here, so both need this call first.
        userPhoneBinding.descriptionField.text = descriptionText
        countryPicker = BALCountryCodePicker(requireContext())
        countryPicker.init(userPhoneBinding.phoneField.editTextView)

        val phoneField: BALEditTextView = userPhoneBinding.phoneField

        // The optional label is shown only on the register form; on other forms an optional field
        // looks the same as a required one.
        if (optional && formType == FormType.REGISTER) {
            phoneField.setDescriptionLabel(getString(com.talvafen.commons.R.string.optional))
        }

        phoneField.addFieldContainer(countryPicker)

        phoneField.editTextView.inputType = InputType.TYPE_CLASS_NUMBER
        // Caps the typed national number at 15 characters.
        phoneField.editTextView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        phoneField.editTextView.onEditorAction(EditorInfo.IME_ACTION_DONE)

        // Returning true consumes the Done action after the keyboard is hidden; any other action
        // falls through to the default handling.
        phoneField.editTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                true
            } else false
        }

        phoneField.editTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                // The threshold is more than eight characters: a 9-digit number enables, an
                // 8-digit one disables.
                if (!BALPlayer.phoneVerificationEnabled) {
                    if (length > 8) confirmBtn.enable()
                    else confirmBtn.disable()
                    return
                }

                if (length > 8) {
                    userPhoneBinding.sendCodeBtn.enable()
                    enableVerifyFields(true)
                    // The send-code button and code layout are hidden only when the picker's full
                    // number equals the stored userData phone number and userData marks the phone
                    // as verified; any other number shows them.
                    val isPhoneNumberChanged = countryPicker.fullNumberWithPlus == loginViewModel.userData?.phoneNumber
                    val isPhoneVerifiedFormData = isPhoneVerified()
                    setSendCodeContainerVisibility(!(isPhoneNumberChanged && isPhoneVerifiedFormData))
                } else {
                    userPhoneBinding.sendCodeBtn.disable()
                    enableVerifyFields(false)
                }
            }
        })
    }

    fun isPhoneVerified(): Boolean {
        return loginViewModel.userData?.phoneVerified == true
    }

    protected fun updateVerifyFieldsVisibility() {
        if (BALPlayer.phoneVerificationEnabled) {
            userPhoneBinding.verifyPhoneNumberLayout.root.visible()
        } else {
            userPhoneBinding.verifyPhoneNumberLayout.root.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the polling loop; it reposts itself only while isResumed is true.
        handler.post(fieldsCheckRunnable)
    }

    override fun onStop() {
        super.onStop()
        // Drops any check still queued, so no button update is scheduled after the fragment stops.
        handler.removeCallbacks(fieldsCheckRunnable)
        hideKeyboard()
    }

    protected fun showResendCodeButton() {
        userPhoneBinding.sendCodeBtn.gone()
        userPhoneBinding.reSendCodeButton.visible()
        userPhoneBinding.reSendCodeButton.setSafeOnClickListener {
            showLoader(true)
            launchPhoneVerification()
        }
    }

    private fun showError(isError: Boolean) {
        // Setting the flag before clearing the boxes keeps those clears from being counted, and
        // the counter is then reset to 0 directly.
        verifyPending.set(isError)
        if (isError) {
            verifyDigitCount.set(0)
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin1.text.clear()
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin2.text.clear()
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin3.text.clear()
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin4.text.clear()
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin5.text.clear()
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin6.text.clear()
            userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin1.requestFocus()
        }

        // Marks or unmarks all six boxes with the activated state so state-based drawables can
        // show the error.
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin1.isActivated = isError
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin2.isActivated = isError
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin3.isActivated = isError
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin4.isActivated = isError
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin5.isActivated = isError
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin6.isActivated = isError

        if (isError) {
            userPhoneBinding.verifyPhoneNumberLayout.verifyError.visible()
        } else {
            userPhoneBinding.verifyPhoneNumberLayout.verifyError.invisible()
        }
    }

    private fun clearVerifyFields() {
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin1.setText("")
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin2.setText("")
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin3.setText("")
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin4.setText("")
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin5.setText("")
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin6.setText("")

        // Clearing with setText before this call is counted by the watchers unless an earlier
        // error left verifyPending set; showError(false) then clears that flag and the error
        // marks.
        showError(false)
        userPhoneBinding.verifyPhoneNumberLayout.verifyDigitPin1.requestFocus()
    }

    private fun sendVerificationCode() {
        showLoader(true)
        val fragment = this@BaseLoginUserPhoneFragment
        // Each send observes a new LiveData from the view model, bound to this fragment's
        // lifecycle, and passes its value to onValidationResult.
        loginViewModel.launchPhoneVerificationCode(getVerificationCode()).observe(fragment) { res ->
            onValidationResult(res)
        }
    }

    /// butons logic
    private fun onSubmitUserData() {
        hideKeyboard()
        submitUserData()
    }

    private fun onConfirmClicked() {
        hideKeyboard()

        // Defaults to false when the preference was never stored, so the payment route needs both
        // that stored flag and payment being allowed.
        val isGuestToPremiumSelected = BALSharedPreferencesManager.getPreference("isGuestToPremiumSelected", false)
        if (BALPlayer.paymentAllowed?.isPaymentAllowed == true && isGuestToPremiumSelected) {
            findNavController().safeNavigate(
                R.id.action_loginAddPhoneFragment_to_loginRegisterUserPaymentFragment,
                Bundle().apply {
                    putBoolean("enableCloseButton", true)
                }
            )
            BALPayloadManager.requirePremium = false
            return
        }

        // With a phone entered the path depends on verification: off submits the user data, on
        // checks the typed code; an empty field does nothing unless the phone is optional.
        if (userPhoneBinding.phoneField.text.isNotEmpty()) {
            if (!BALPlayer.phoneVerificationEnabled) {
                submitUserData()
            } else {
                sendVerificationCode()
            }
        } else if (optional) {
            onPhoneValidationDone()
        }
    }

    open fun onPhoneValidationDone() {}
    open fun onGetUserData() {}
    open fun onSendUserData() {}

    private fun handleLoginData(event: VMEvent<LoginViewModel.LoginDataActions>?) {
        // Only content that getContentIfNotHandled still yields is dispatched; ALL_DATA_REGISTERED
        // and ASK_MORE_DATA share onGetUserData, and other actions are ignored.
        event?.getContentIfNotHandled()?.apply {
            when (this) {
                LoginViewModel.LoginDataActions.ALL_DATA_REGISTERED,
                LoginViewModel.LoginDataActions.ASK_MORE_DATA -> onGetUserData()
                LoginViewModel.LoginDataActions.ALL_DATA_SENT -> onSendUserData()
                LoginViewModel.LoginDataActions.ERROR_GETTING -> onUserGettingDataError()
                LoginViewModel.LoginDataActions.ERROR_UPDATING -> hideLoader(true)
                else -> {}
            }
        }
    }

    open fun onUserGettingDataError() {
        hideLoader(true)
    }

    open fun onSMSCodeReceived() {

    }

    private fun onValidationResult(isCodeValid: Boolean?) {
        hideLoader(true)
        // A null result counts as a failure, just like false, and clears the boxes with the error
        // shown.
        if (isCodeValid == true) {
            onPhoneValidationDone()
        } else {
            showError(true)
        }
    }

    fun launchPhoneVerification() {
        // On success the send button gives way to the resend button, the boxes are emptied and
        // onSMSCodeReceived runs; the loader is hidden in every case.
        loginViewModel.launchPhoneVerification().observe(this) { res ->
            if (res == true) {
                showResendCodeButton()
                clearVerifyFields()
                onSMSCodeReceived()
            }
            hideLoader(true)
        }
    }

    protected fun submitUserData() {
        showLoader(true)
        loginViewModel.launchUpdateUserData(buildUserDataRequest())
    }

    protected fun buildUserDataRequest(): LoginUserDataResponse {
        val req = LoginUserDataResponse().apply {
            // Uses the picker's full international number with a plus sign rather than the raw
            // field text.
            phoneNumber = countryPicker.fullNumberWithPlus
            // Reads the stored notification token, or null when none has been saved.
            fcmToken = BALSharedPreferencesManager.getInstance().sp.getString("notification_token", null)
        }
        return req
    }

    fun setSendCodeContainerVisibility(isVisible: Boolean) {
        // INVISIBLE keeps the space of the button and code layout, so the rest of the screen does
        // not shift when they are hidden.
        userPhoneBinding.sendCodeBtn.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        userPhoneBinding.verifyPhoneNumberLayout.root.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
}
