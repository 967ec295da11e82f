/*
 * Drives a shared user-data form for login and registration: subclasses supply the button,
 * container, layout and form type, and this base class binds the layouts, listens to the
 * activity-scoped LoginViewModel, and fills, checks and collects the fields. Actions from
 * loginResponse go to open hooks, which refill the form, show an error dialog or hide the loader.
 * Between onResume and onStop, a repeating check on the main looper enables or disables the
 * confirm button according to fieldsReady. A confirm click turns the fields into a
 * LoginUserDataResponse and passes it to onConfirmBtnClicked. The birthday can only be picked
 * through a date dialog, and its Calendar is stored on the view model.
 */
package com.talvafen.panther.sdk.feature.login.ui

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.api.pojo.response.login.UserGenderOption
import com.talvafen.commons.extensions.hideKeyboard
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.ui.widget.BALButton
import com.talvafen.commons.utils.BALDateUtils
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.commons.utils.DateUtils
import com.talvafen.panther.sdk.commons.utils.FormType
import com.talvafen.panther.sdk.databinding.LayoutUserDataBinding
import com.talvafen.panther.sdk.databinding.LayoutUserExtraDataBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.login.manager.BALGoogleLoginManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseLoginUserInfoFragment : BALBaseFragment() {

    abstract val confirmBtn: BALButton
    abstract val container: ViewGroup
    abstract val formType: FormType
    abstract val userDataView: View
    abstract val scrollContainer: NestedScrollView

    /**
     * When true (the default), fieldsReady accepts any input, and the REGISTER form marks its
     * fields with an optional label. Subclasses override it to make the fields required.
     */
    open val optional = true
    /**
     * Main-looper handler that reposts fieldsVerifier; verifying is true only from onResume to
     * onStop and controls whether another pass is scheduled.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val fieldsVerifier = Runnable { launchFieldsVerification() }
    private var verifying = false
    private val dateRegex = "^(0[1-9]|[12][0-9]|3[01])[.](0[1-9]|1[012])[.](19|20)\\d\\d$".toRegex()
    val googleManager = BALGoogleLoginManager.instance

    /**
     * These three are assigned in configureView, so touching them before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userInfoBinding: LayoutUserDataBinding
    lateinit var extraInfoBinding: LayoutUserExtraDataBinding
    lateinit var loginViewModel: LoginViewModel

    abstract fun hasExtraOptions(): Boolean
    open fun onUserDataSent() {}
    open fun onAllDataDeleted() {}
    /**
     * Both default hooks refill the form on the main thread from whatever loginViewModel.userData
     * holds. They return the Job so overriding code can wait for it or cancel it.
     */
    open fun onAllUserDataRegistered(): Job = GlobalScope.launch(Dispatchers.Main) { onFillLoginDataUI() }
    open fun onMoreDataNeeded(): Job = GlobalScope.launch(Dispatchers.Main) { onFillLoginDataUI() }
    /**
     * Hides the loader, then shows the default error dialog; its callback leaves the screen
     * through a back press.
     */
    open fun onUserGettingDataError() {
        hideLoader(true)

        BALDialogUtils.showDefaultErrorDialog(requireContext()) { goBack() }
    }

    open fun onConfirmBtnClicked(userData: LoginUserDataResponse) {
        hideKeyboard()
    }

    private fun handleViewEvent(event: VMEvent<LoginViewModel.LoginDataActions>?) {
        // A null event or null content falls through to the else branch and does nothing.
        when (event?.getContentIfNotHandled()) {
            LoginViewModel.LoginDataActions.ALL_DATA_SENT -> onUserDataSent()
            LoginViewModel.LoginDataActions.ALL_DATA_REGISTERED -> onAllUserDataRegistered()
            LoginViewModel.LoginDataActions.ASK_MORE_DATA -> onMoreDataNeeded()
            LoginViewModel.LoginDataActions.ERROR_GETTING -> onUserGettingDataError()
            // An update error only hides the loader and leaves the entered values in the form.
            LoginViewModel.LoginDataActions.ERROR_UPDATING -> hideLoader(true)
            LoginViewModel.LoginDataActions.ALL_DATA_DELETED -> onAllDataDeleted()
            else -> {}
        }
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun launchFieldsVerification() {
        GlobalScope.launch(Dispatchers.IO) {
            // Each pass compares the button's current state first, so enable or disable is posted
            // only on a change. For example, if a required form's last empty field is filled, the
            // button turns enabled on the next pass.
            if (fieldsReady()) {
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

            // Re-posting on the main-thread handler keeps this check running every 50 ms until
            // onStop clears verifying and removes fieldsVerifier; each pass re-reads the fields,
            // so the button follows edits without any text listeners.
            GlobalScope.launch(Dispatchers.Main) {
                if (verifying) handler.postDelayed(fieldsVerifier, 50)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun configureView() {
        super.configureView()

        userInfoBinding = LayoutUserDataBinding.bind(userDataView)
        // Binds to the same root view as userInfoBinding, so both bindings look up views inside
        // the one user-data layout.
        extraInfoBinding = LayoutUserExtraDataBinding.bind(userInfoBinding.root)
        // Scoped to the activity, so userData and selectedDate are shared with other fragments of
        // that activity.
        loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]
        loginViewModel.loginResponse.observe(this, ::handleViewEvent)

        if (optional && formType == FormType.REGISTER)
            setOptionalLabels()

        // Gender options are shown and wired only when the subclass reports extra options;
        // fieldsReady, collectUserData and onFillLoginDataUI check the same flag.
        if (hasExtraOptions()) {
            userInfoBinding.extraInfoContainer.visibility = View.VISIBLE
            extraInfoBinding.genderOptions.setOnCheckedChangeListener(::onGenderChanged)

            if (optional && formType == FormType.REGISTER)
                extraInfoBinding.genderOptionalLabel.visibility = View.VISIBLE
        }

        container.setOnClickListener(::onContainerClicked)
        confirmBtn.setOnClickListener { onConfirmClicked() }

        setupBirthdayField()
    }

    /**
     * When optional is set, returns true at once. Otherwise the first name, last name and birthday
     * must all be non-empty, and one gender button must be checked if extra options exist. For
     * example, filled text with no gender chosen gives false.
     */
    open fun fieldsReady(): Boolean {
        if (optional)
            return true

        if (userInfoBinding.firstNameField.text.isEmpty())
            return false

        if (userInfoBinding.lastNameField.text.isEmpty())
            return false

        if (userInfoBinding.birthdayField.text.isEmpty())
            return false

        if (hasExtraOptions() && extraInfoBinding.genderOptions.checkedRadioButtonId == View.NO_ID)
            return false

        return true
    }

    private fun onGenderChanged(group: RadioGroup, checkedId: Int) {
        hideKeyboard()
    }

    private fun onContainerClicked(v: View) {
        hideKeyboard()
    }

    private fun onConfirmClicked() {
        onConfirmBtnClicked(collectUserData())
    }

    /**
     * Builds a fresh response from the current views: the birthday text is converted from the
     * user-locale pattern to yyyy-MM-dd, and gender becomes "m", "f", "o" or null when nothing is
     * checked. Gender is left unset when there are no extra options. The token is read from shared
     * preferences and is null when the key is absent.
     */
    private fun collectUserData(): LoginUserDataResponse {
        val userData = LoginUserDataResponse()

        userData.firstName = userInfoBinding.firstNameField.text
        userData.lastName = userInfoBinding.lastNameField.text

        val birthdate = userInfoBinding.birthdayField.text
        userData.birthdate = BALDateUtils.parseDateTo(DateUtils.getDatePatternByUserLocale(), "yyyy-MM-dd", birthdate)

        if (hasExtraOptions()) {
            userData.gender = when (extraInfoBinding.genderOptions.checkedRadioButtonId) {
                R.id.maleOption -> "m"
                R.id.femaleOption -> "f"
                R.id.otherOption -> "o"
                else -> null
            }
        }

        userData.receiveNewsLetter = userInfoBinding.newsLetterCheckbox.isChecked

        userData.fcmToken = BALSharedPreferencesManager
            .instance
            .sp
            .getString("notification_token", null)

        return userData
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun setupBirthdayField() {
        // Allow select only.
        userInfoBinding.birthdayField.disableFocus()
        // Only the inner edit text gets the click listener, so a tap on it opens the picker
        // instead of the keyboard.
        userInfoBinding.birthdayField.editTextView.setOnClickListener { onBirthdayClicked(it) }
    }

    private fun onBirthdayClicked(view: View) {
        showDatePicker()
    }

    private fun setOptionalLabels() {
        userInfoBinding.firstNameField.setDescriptionLabel(getString(com.talvafen.commons.R.string.optional))
        userInfoBinding.lastNameField.setDescriptionLabel(getString(com.talvafen.commons.R.string.optional))
        userInfoBinding.birthdayField.setDescriptionLabel(getString(com.talvafen.commons.R.string.optional))
    }

    private fun showDatePicker() {
        // Starts from the previously chosen Calendar, or today, so the dialog opens on the last
        // picked date; onDateSet later mutates this same instance.
        val calendar = loginViewModel.selectedDate ?: Calendar.getInstance()

        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed through
        // unchanged.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.DatePickerDialogTheme,
            { _, year, month, day -> onDateSet(calendar, year, month, day) },
            year,
            month,
            day
        )

        // Capping the picker at the current time keeps future dates from being chosen as a
        // birthday.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.setOnShowListener { onDatePickerShown(datePickerDialog) }
        datePickerDialog.show()
    }

    private fun onDateSet(calendar: Calendar, year: Int, month: Int, day: Int) {
        // set(year, month, day) changes only the date fields and keeps the time of day the
        // Calendar already held.
        calendar.set(year, month, day)
        userInfoBinding.birthdayField.setText(DateUtils.formatDateByUserLocale(calendar.time))
        loginViewModel.selectedDate = calendar
    }

    private fun onDatePickerShown(dialog: DatePickerDialog) {
        // The dialog's buttons exist only once it is shown, which is why the colours are applied
        // from the show listener.
        val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        okButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.balAccent))

        val cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        cancelButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.balAccent))
    }

    /**
     * Does nothing when userData is null. A stored yyyy-MM-dd birth date is shown in the locale
     * format and also loaded into selectedDate, so the picker opens on it.
     */
    open fun onFillLoginDataUI() {
        loginViewModel.userData?.let { userData ->
            userInfoBinding.firstNameField.setText(userData.firstName ?: "")
            userInfoBinding.lastNameField.setText(userData.lastName ?: "")

            if (userData.birthdate != null) {
                var birthdayDate = DateUtils.formatDateByUserLocale(userData.birthdate ?: "", "yyyy-MM-dd")
                val calendar = DateUtils.getCalendarInstanceFromDateString(userData.birthdate ?: "", "yyyy-MM-dd")
                loginViewModel.selectedDate = calendar
                // The text keeps the locale format, the same pattern used to parse it on confirm.
                userInfoBinding.birthdayField.setText(birthdayDate)
            }

            if (hasExtraOptions()) {
                // A gender value that matches none of the options leaves the radio group as it
                // was.
                when (userData.gender) {
                    UserGenderOption.MALE.gender -> {
                        extraInfoBinding.maleOption.isChecked = true
                    }

                    UserGenderOption.FEMALE.gender -> {
                        extraInfoBinding.femaleOption.isChecked = true
                    }

                    UserGenderOption.OTHER.gender -> {
                        extraInfoBinding.otherOption.isChecked = true
                    }
                }
            }

            // The REGISTER form always starts unchecked; other forms show the stored flag, and
            // null counts as unchecked.
            val newsLetterChecked = if (formType == FormType.REGISTER) false else userData.receiveNewsLetter == true
            userInfoBinding.newsLetterCheckbox.isChecked = newsLetterChecked

            // The email row is hidden when the email is null or empty and shown with its value
            // otherwise.
            if (userData.email.isNullOrEmpty()) {
                userInfoBinding.emailLabel.gone()
                userInfoBinding.emailValue.gone()
            } else {
                userInfoBinding.emailLabel.visible()
                userInfoBinding.emailValue.visible()

                userInfoBinding.emailValue.setText(userData.email)
            }
        }
    }

    // Fragment lifecycle:

    override fun onResume() {
        super.onResume()

        // The flag must be set before posting, because the runnable reposts itself only while
        // verifying is true.
        verifying = true
        handler.post(fieldsVerifier)
    }

    override fun onStop() {
        super.onStop()

        // Removing callbacks alone would not stop a pass already running off the main thread;
        // clearing the flag means that pass will not post again.
        verifying = false
        handler.removeCallbacks(fieldsVerifier)
        hideKeyboard()
    }

}
