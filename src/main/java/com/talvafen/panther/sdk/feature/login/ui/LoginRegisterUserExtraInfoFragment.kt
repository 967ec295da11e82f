/*
 * Shows a registration step that collects optional gender and postal address data, pre-filled from
 * and sent through the activity-scoped LoginViewModel. configureView binds the two included
 * layouts, subscribes to loginResponse, builds the address form and country picker, then shows the
 * loader and requests the user's current data. Responses either fill the form, navigate to the
 * add-phone screen, or just hide the loader. Confirm gathers the form through collectUserData and
 * hands it to launchUpdateUserData. While resumed, a main-looper Handler repeatedly checks
 * fieldsReady to toggle the confirm button; onResume starts this loop and onStop ends it.
 */
package com.talvafen.panther.sdk.feature.login.ui

import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.api.pojo.response.login.UserGenderOption
import com.talvafen.commons.extensions.hideKeyboard
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.ui.widget.BALEditTextView
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.commons.ui.widget.BALCountryCodePicker
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.databinding.FragmentLoginRegisterExtraInfoBinding
import com.talvafen.panther.sdk.databinding.LayoutUserAddressFullBinding
import com.talvafen.panther.sdk.databinding.LayoutUserExtraDataBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel.LoginDataActions
import com.talvafen.panther.sdk.feature.login.utils.AddressFieldUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.talvafen.commons.R as BALCommonsR

class LoginRegisterUserExtraInfoFragment: BALBaseFragment() {
    override fun androidAutoScreenEnabled(): Boolean = false

    /**
     * mainBinding is set in binding(), and the two sub-bindings in configureView, so binding()
     * must run first or these lateinit reads throw.
     */
    lateinit var mainBinding: FragmentLoginRegisterExtraInfoBinding
    lateinit var extraDataBinding: LayoutUserExtraDataBinding
    lateinit var addressBinding: LayoutUserAddressFullBinding

    /**
     * Taken from the activity's ViewModelProvider, so the same instance and its userData are
     * shared with other fragments of that activity.
     */
    lateinit var loginViewModel: LoginViewModel
    /**
     * Created in setupAddress and added into countryField; onFillLoginDataUI and collectUserData
     * both read it, so they depend on setupAddress having run.
     */
    lateinit var countryPicker: BALCountryCodePicker

    /**
     * Fixed at true, which makes fieldsReady return true at once and makes configureView show the
     * optional labels.
     */
    private val showOptionalLabels: Boolean = true

    /**
     * Returns true immediately while showOptionalLabels is true. Otherwise it needs a checked
     * gender radio (-1 means none) and non-empty street, number, city and post code; the country
     * is not checked.
     */
    private fun fieldsReady(): Boolean {
        if (showOptionalLabels) return true

        if (extraDataBinding.genderOptions.checkedRadioButtonId == -1) return false
        if (addressBinding.streetField.text.isEmpty()) return false
        if (addressBinding.numberField.text.isEmpty()) return false
        if (addressBinding.cityField.text.isEmpty()) return false
        if (addressBinding.postCodeField.text.isEmpty()) return false

        return true
    }

    /**
     * Runnables posted here run on the UI thread; fieldsPolling decides whether each check
     * schedules the next one.
     */
    private val fieldsHandler = Handler(Looper.getMainLooper())
    private var fieldsPolling = false
    /**
     * Kept as one Runnable instance so removeCallbacks can cancel exactly the pending check.
     */
    private val fieldsVerificationTask = Runnable {
        launchFieldsVerification()
    }

    /**
     * Computes readiness on the IO dispatcher and only switches to Main when the button state must
     * change, so an already enabled button is not enabled again.
     */
    private fun launchFieldsVerification() {
        GlobalScope.launch(Dispatchers.IO) {
            val ready = fieldsReady()

            if (ready) {
                if (!mainBinding.confirmBtn.isEnabled()) {
                    GlobalScope.launch(Dispatchers.Main) {
                        mainBinding.confirmBtn.enable()
                    }
                }
            }else{
                if (mainBinding.confirmBtn.isEnabled()) {
                    GlobalScope.launch(Dispatchers.Main) {
                        mainBinding.confirmBtn.disable()
                    }
                }
            }
            // Re-arms itself every 50 ms after each check, so the loop keeps polling until onStop
            // removes the pending callback; a run already executing when onStop fires does not
            // post again.
            fieldsHandler.post {
                if (fieldsPolling) {
                    // Removing before postDelayed keeps at most one check pending, even if
                    // onResume has just posted its own.
                    fieldsHandler.removeCallbacks(fieldsVerificationTask)
                    fieldsHandler.postDelayed(fieldsVerificationTask, 50)
                }
            }
        }
    }

    private fun setupAddress(){
        with(addressBinding){
            // Street, number and city capitalise the first letter of sentences.
            streetField.editTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

            numberField.editTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

            cityField.editTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

            // Post code accepts digits only and at most 12 characters.
            postCodeField.editTextView.inputType = InputType.TYPE_CLASS_NUMBER
            postCodeField.editTextView.filters  = arrayOf(InputFilter.LengthFilter(12))

            // On gaining focus it waits 150 ms, then scrolls the container to the field's
            // on-screen x and y coordinates.
            postCodeField.editTextView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if(hasFocus){
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(150)
                        val viewLocation = IntArray(2)
                        view.getLocationOnScreen(viewLocation)
                        mainBinding.scrollContainer.smoothScrollTo(
                            viewLocation[0],
                            viewLocation[1]
                        )
                    }
                }
            }
            postCodeField.editTextView.onEditorAction(EditorInfo.IME_ACTION_DONE)
            // Done hides the keyboard and consumes the event; any other action returns false and
            // keeps its default handling.
            postCodeField.editTextView.setOnEditorActionListener { _, actionId, _ ->
                var eventHandled = false

                if(actionId == EditorInfo.IME_ACTION_DONE){
                    hideKeyboard()
                    eventHandled = true
                }

                eventHandled
            }
        }

        // Shows the full country name, with no phone code and no name code.
        countryPicker = BALCountryCodePicker(requireContext()).apply {
            init()
            setGravity(Gravity.CENTER_VERTICAL)
            showFullName(true)
            setClickable(true)
            setShowPhoneCode(false)
            showNameCode(false)
        }

        addressBinding.countryField.addView(countryPicker)

        with(addressBinding){
            // Clicking the container opens the selection dialog starting from the currently
            // selected country.
            countryField.setOnClickListener {
                countryPicker.launchCountrySelectionDialog(countryPicker.getSelectedCountryCode())
            }

            AddressFieldUtils.setStreetFieldConstraintWhenNumberFieldDisabled(streetField)
            AddressFieldUtils.setVisibilityNumberField(numberField)
        }
    }


    /**
     * Fills the form from loginViewModel.userData. A null userData leaves the form as is, a gender
     * matching no UserGenderOption leaves no radio checked, and null address parts become empty
     * text.
     */
    private fun onFillLoginDataUI(){
        val userData = loginViewModel.userData

        userData?.let { data->

            data.gender?.let {
                if(it == UserGenderOption.MALE.getGender()){
                    extraDataBinding.maleOption.setChecked(true)
                }else if(it == UserGenderOption.FEMALE.getGender()){
                    extraDataBinding.femaleOption.setChecked(true)
                }else if(it == UserGenderOption.OTHER.getGender()){
                    extraDataBinding.otherOption.setChecked(true)
                }
            }

            with(addressBinding){
                streetField.setText( data.street ?: "")
                numberField.setText( data.houseNumber ?: "")
                cityField.setText( data.city ?: "")
                postCodeField.setText( data.zipcode ?: "")
            }

            data.country?.let { country->
                if(country.isNotEmpty()){
                    // The country is only applied when non-empty; it is set as the default and
                    // then reset so the picker shows it.
                    countryPicker.setDefaultCountryUsingNameCode(country)
                    countryPicker.resetToDefaultCountry()
                }
            }
        }
        // Runs whether or not data existed, closing the loader opened in configureView.
        hideLoader(true)
    }

    /**
     * Builds the update payload from the form. Radio ids map to "m", "f" or "o", with null when
     * none is checked. The country is the picker's name code and fcmToken is the stored
     * "notification_token", or null if absent.
     */
    fun collectUserData(): LoginUserDataResponse{
        val userData = LoginUserDataResponse()
        userData.gender = when (extraDataBinding.genderOptions.checkedRadioButtonId) {
            R.id.maleOption -> "m"
            R.id.femaleOption -> "f"
            R.id.otherOption -> "o"
            else -> {
                null
            }
        }

        userData.street = addressBinding.streetField.text
        userData.houseNumber = addressBinding.numberField.text
        userData.city = addressBinding.cityField.text
        userData.zipcode = addressBinding.postCodeField.text
        userData.country = countryPicker.getSelectedCountryNameCode()
        userData.fcmToken = BALSharedPreferencesManager.getInstance().sp.getString("notification_token", null)
        return userData
    }

    /**
     * Inflates the layout and stores it in mainBinding before returning it, which configureView
     * relies on.
     */
    override fun binding(): ViewBinding {
        mainBinding = FragmentLoginRegisterExtraInfoBinding.inflate(layoutInflater, containerGroup, false)
        return mainBinding
    }

    override fun configureView() {
        super.configureView()

        extraDataBinding = LayoutUserExtraDataBinding.bind(mainBinding.userDataContainer.root)
        addressBinding = LayoutUserAddressFullBinding.bind(mainBinding.addressContainer.root)

        loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]

        // ALL_DATA_SENT moves to the add-phone screen, the registered and ask-more cases pre-fill
        // the form, and the error cases only hide the loader. Every listed branch therefore ends
        // the loader shown before the request.
        loginViewModel.loginResponse.observe(this) { authEvent->
            authEvent?.let {
                when(it.getContentIfNotHandled()){
                    LoginDataActions.ALL_DATA_SENT->{
                        navigateToAddPhone()
                    }
                    LoginDataActions.ALL_DATA_REGISTERED->{
                        onFillLoginDataUI()
                    }
                    LoginDataActions.ASK_MORE_DATA->{
                        onFillLoginDataUI()
                    }
                    LoginDataActions.ERROR_GETTING->{
                        hideLoader(true)
                    }
                    LoginDataActions.ERROR_UPDATING->{
                        hideLoader(true)
                    }
                    else->{
                        //do nothing
                    }
                }
            }
        }

        // Hides the keyboard, then shows the sharing explanation as a sliding bottom fragment.
        mainBinding.whyScreenBtn.setOnClickListener {
            hideKeyboard()

            val title = getString(BALCommonsR.string.whySharing_title)
            val description = getString(BALCommonsR.string.whySharing_description)

            val whyDataFragment = WhyDataFragment().apply {
                setWhyDataTitle(title)
                setWhyDataDescription(description)
            }

            BALNavigatorUtils.addSlidingBottomFragment(requireActivity(), whyDataFragment)
        }

        // The continue-without-extra-info button is always hidden on this screen.
        mainBinding.continueWithoutExtraInfoBtn.gone()

        mainBinding.confirmBtn.setOnClickListener {
            submitUserData()
        }

        //setOptionalLabel
        if (showOptionalLabels){
            extraDataBinding.genderOptionalLabel.visibility = View.VISIBLE

            addressBinding.streetField.setOptionalLabel()
            addressBinding.numberField.setOptionalLabel()
            addressBinding.cityField.setOptionalLabel()
            addressBinding.postCodeField.setOptionalLabel()

            addressBinding.countryOptionalLabel.visibility = View.VISIBLE
        }

        // Must run before launchGetUserData so countryPicker exists when a response calls
        // onFillLoginDataUI.
        setupAddress()

        showLoader(true)
        loginViewModel.launchGetUserData()
    }

    /**
     * Navigates with safeNavigate, then closes the loader opened by submitUserData.
     */
    fun navigateToAddPhone(){
        findNavController().safeNavigate(R.id.action_to_loginAddPhoneFragment)
        hideLoader(true)
    }

    /**
     * The loader stays up until the loginResponse observer handles the result.
     */
    fun submitUserData(){
        showLoader(true)
        val userData = collectUserData()
        loginViewModel.launchUpdateUserData(userData)
    }

    /**
     * Sets the commons "optional" string as the field's description label.
     */
    private fun BALEditTextView.setOptionalLabel(){
        val optionalLabelStr = getString(BALCommonsR.string.optional)
        this.setDescriptionLabel(optionalLabelStr)
    }

    override fun launchScreenEvent() {
        super.launchScreenEvent()
        // Records the screen-open analytics event after the base class's own handling.
        BALAnalytics.getInstance().track("bal.register_user_address.open")
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before posting so the first check re-arms itself; removeCallbacks first
        // stops a second loop from starting.
        fieldsPolling = true
        fieldsHandler.removeCallbacks(fieldsVerificationTask)
        fieldsHandler.post(fieldsVerificationTask)
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag and cancelling the pending check ends the loop; a check already
        // running will not post again.
        fieldsPolling = false
        fieldsHandler.removeCallbacks(fieldsVerificationTask)
        hideKeyboard()
    }

}
