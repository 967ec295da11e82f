/*
 * Provides a base fragment for an address form: it binds the address layout, sets up the street,
 * number, city and postcode fields and a country picker, prefills them from the view model, and
 * sends the collected data back. A polling task enables the confirm button only while the fields
 * are ready; it starts in onResume and is removed in onStop. The confirm button shows the loader
 * and starts an update on a LoginViewModel shared with the activity. Events from that model hide
 * the loader or show an error dialog. Subclasses supply the views and form type and may override
 * the hooks and callbacks.
 */
package com.talvafen.panther.sdk.feature.login.ui

import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.hideKeyboard
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.ui.widget.BALButton
import com.talvafen.commons.ui.widget.BALEditTextView
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.commons.ui.widget.BALCountryCodePicker
import com.talvafen.panther.sdk.commons.utils.FormType
import com.talvafen.panther.sdk.databinding.LayoutUserAddressFullBinding
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel.LoginDataActions
import com.talvafen.panther.sdk.feature.login.utils.AddressFieldUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseLoginUserAddressFragment : BALBaseFragment() {
  /**
   * Bound to the main looper, so each scheduled verification starts on the main thread.
   */
  private val fieldsHandler = Handler(Looper.getMainLooper())
  /**
   * A single Runnable instance is kept so that removeCallbacks can cancel a pending post of it.
   */
  private val fieldsVerificationTask = Runnable { launchFieldsVerification() }
  protected lateinit var loginViewModel: LoginViewModel
  lateinit var userAddressBinding: LayoutUserAddressFullBinding
  private lateinit var countryPicker: BALCountryCodePicker

  override fun configureView() {
    super.configureView()

    // The binding must exist before setupInputFields and the optional-field marking below read it.
    userAddressBinding = LayoutUserAddressFullBinding.bind(userAddressView)

    container.setOnClickListener(this::hideKeyboardOnClick)

    confirmBtn.setOnClickListener { submitUserData() }

    setupInputFields()

    // Because optionalFields defaults to true, a REGISTER form shows the optional labels unless a
    // subclass overrides it.
    if (optionalFields() && formType == FormType.REGISTER) {
      with(userAddressBinding) {
        streetField.markFieldOptional()
        numberField.markFieldOptional()
        cityField.markFieldOptional()
        postCodeField.markFieldOptional()
        countryOptionalLabel.visibility = View.VISIBLE
      }
    }

    // Scoping the model to the activity shares one instance with other fragments of that activity;
    // the observer is tied to this fragment's lifecycle.
    loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]
    loginViewModel.loginResponse.observe(this) { handleLoginEvent(it) }
  }

  open fun optionalFields(): Boolean = true

  /**
   * Example: optionalFields false, number field disabled, street, city and postcode filled, number
   * empty gives true; if the number field is enabled, the same input gives false.
   */
  open fun fieldsReady(): Boolean {
    if (optionalFields()) return true
    val numberOfFieldEnabled : Boolean= BALPlayer.houseNumberFieldEnabled

    return with(userAddressBinding) {
      (streetField.text.count() != 0
          && ((numberField.text.count() != 0) || (!numberOfFieldEnabled))
          && cityField.text.count() != 0
          && postCodeField.text.count() != 0)
    }
  }

  /**
   * Needs configureView to have run first, since loginViewModel and countryPicker are set there.
   * If userData is null, no field is changed, but the container still fades in.
   */
  fun fillLoginAddressUI() {
    loginViewModel.userData?.let {
      with(userAddressBinding) {
        cityField.text = it.city.orEmpty()
        streetField.text = it.street.orEmpty()
        numberField.text = it.houseNumber.orEmpty()
        postCodeField.text = it.zipcode.orEmpty()
      }

      // The default is set first and the picker is then reset, so the saved country is shown; an
      // empty or null country keeps the current selection.
      if ((it.country?.length ?: 0) > 0) {
        with(countryPicker) {
          setDefaultCountryUsingNameCode(it.country)
          resetToDefaultCountry()
        }
      }
    }

    addressContainer.fadeIn()
  }

  // Toggles the confirm button according to the fields and re-schedules itself every 50 ms.
  private fun launchFieldsVerification() {
    GlobalScope.launch(Dispatchers.IO) {
      if (fieldsReady()) {
        if (!confirmBtn.isEnabled) {
          GlobalScope.launch(Dispatchers.Main) {
            confirmBtn.enable()
          }
        }
      } else if (confirmBtn.isEnabled) {
        GlobalScope.launch(Dispatchers.Main) {
          confirmBtn.disable()
        }
      }

      // The task reschedules itself only while the fragment is at least STARTED. Removing it
      // before posting keeps no more than one post pending.
      GlobalScope.launch(Dispatchers.Main) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
          fieldsHandler.removeCallbacks(fieldsVerificationTask)
          fieldsHandler.postDelayed(fieldsVerificationTask, 50)
        }
      }
    }
  }

  /**
   * prepareOtherData runs first, so any address fields it sets are overwritten by the values from
   * the form.
   */
  fun collectUserData(): LoginUserDataResponse {
    val loginUserData = LoginUserDataResponse()

    prepareOtherData(loginUserData)

    with (userAddressBinding) {
      with (loginUserData) {
        street = streetField.text
        houseNumber = numberField.text
        city = cityField.text
        zipcode = postCodeField.text
        country = countryPicker.selectedCountryNameCode
        // The token is null when no notification_token value is stored.
        fcmToken = BALSharedPreferencesManager.getInstance().sp.getString("notification_token", null)
      }
    }

    return loginUserData
  }

  open fun prepareOtherData(data: LoginUserDataResponse) {}

  private fun setupInputFields() {
    with(userAddressBinding) {
      streetField.editTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
      cityField.editTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
      numberField.editTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
      postCodeField.editTextView.apply {
        // Postcodes are limited to digits and to no more than 12 characters.
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf<InputFilter>(LengthFilter(12))
        onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Pressing Done hides the keyboard and consumes the action; other actions return false.
        setOnEditorActionListener { v, actionId, event -> onEditorActionDone(v, actionId, event) }
      }

      // Built in code to show the full country name without a phone code or name code, then added
      // into countryField.
      countryPicker = BALCountryCodePicker(requireContext()).apply {
        init()
        gravity = Gravity.CENTER_VERTICAL
        showFullName(true)
        isClickable = true
        setShowPhoneCode(false)
        showNameCode(false)
      }

      countryField.addView(countryPicker)
      // The selection dialog opens on the country that is currently selected.
      countryField.setOnClickListener { openCountryPicker(it) }
      AddressFieldUtils.setStreetFieldConstraintWhenNumberFieldDisabled(streetField)
      AddressFieldUtils.setVisibilityNumberField(numberField)
    }
  }

  private fun onEditorActionDone(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    return if (actionId == EditorInfo.IME_ACTION_DONE) {
      hideKeyboard()
      true
    } else false
  }

  private fun openCountryPicker(it: View) {
    countryPicker.launchCountrySelectionDialog(countryPicker.selectedCountryCode)
  }

  private fun hideKeyboardOnClick(view: View) {
    hideKeyboard()
  }

  /**
   * Declared inside the fragment, so getString reads the fragment's resources.
   */
  fun BALEditTextView.markFieldOptional() {
    setDescriptionLabel(getString(R.string.optional))
  }

  abstract val container: ViewGroup
  abstract val addressContainer: ViewGroup
  abstract val userAddressView: View
  abstract val confirmBtn: BALButton
  abstract val formType: FormType

  open fun onGetUserData() {
    hideLoader(true)
  }

  open fun onSendUserData() {
    hideLoader(true)
  }

  /**
   * Closing the error dialog goes back, leaving the screen after a failed fetch.
   */
  open fun onUserGettingDataError() {
    hideLoader(true)
    BALDialogUtils.showDefaultErrorDialog(requireContext()) {
      goBack()
    }
  }

  private fun goBack() {
    activity?.onBackPressed()
  }

  private fun submitUserData() {
    // The loader stays visible until an ERROR_UPDATING or ALL_DATA_SENT event hides it.
    showLoader(true)
    loginViewModel.launchUpdateUserData(collectUserData())
  }

  private fun handleLoginEvent(it: VMEvent<LoginDataActions>?) {
    // Each event is acted on only when getContentIfNotHandled returns content; both
    // ALL_DATA_REGISTERED and ASK_MORE_DATA lead to onGetUserData.
    it?.getContentIfNotHandled()?.let { action ->
      when (action) {
        LoginDataActions.ERROR_GETTING -> onUserGettingDataError()
        LoginDataActions.ERROR_UPDATING -> hideLoader(true)
        LoginDataActions.ALL_DATA_REGISTERED -> onGetUserData()
        LoginDataActions.ASK_MORE_DATA -> onGetUserData()
        LoginDataActions.ALL_DATA_SENT -> onSendUserData()
        else -> {}
      }
    }
  }

  override fun onStop() {
    super.onStop()
    fieldsHandler.removeCallbacks(fieldsVerificationTask)
  }

  override fun onResume() {
    // The task is posted at once, so the button state is checked as soon as the fragment resumes,
    // with no 50 ms wait.
    super.onResume()
    fieldsHandler.removeCallbacks(fieldsVerificationTask)
    fieldsHandler.post(fieldsVerificationTask)
  }
}
