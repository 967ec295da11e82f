/*
 * Shows the control center settings screen, where a notification switch mirrors the system
 * notification permission and a consent menu row may appear. configureView gets the
 * activity-scoped LoginViewModel, whose login responses drive the loader and the switch. It then
 * either sets the switch straight from the system for guests or requests user data. On each resume
 * the switch is reset to the system value. If the stored user flag disagrees, that value is saved
 * locally and sent through the view model.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentSettingsControlCenterBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.startNotificationSettings
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel
import com.talvafen.panther.sdk.managers.consent.ConsentAppManager

class SettingsEditControlCenterFragment : BALBaseFragment() {

    private lateinit var binding: FragmentSettingsControlCenterBinding

    private lateinit var loginViewModel: LoginViewModel

    /**
     * Inflates without attaching to containerGroup and keeps the binding in the field that every
     * other method reads, so those methods need this to have run first.
     */
    override fun binding(): ViewBinding {
        this.binding =
            FragmentSettingsControlCenterBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun configureView() {
        super.configureView()

        checkNotificationSync()

        // Scoped to the activity, so this fragment shares one LoginViewModel instance, and its
        // userData, with other fragments of that activity.
        loginViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        loginViewModel.loginResponse.observe(this) {
           // A null event or any unlisted action falls to the empty else branch. Both
           // data-registered and ask-more-data refresh the switch and hide the loader that
           // refreshUserData showed.
           when(it?.getContentIfNotHandled()){
               LoginViewModel.LoginDataActions.ALL_DATA_REGISTERED -> refreshNotificationSwitch()
               LoginViewModel.LoginDataActions.ALL_DATA_SENT -> onUserDataSent()
               LoginViewModel.LoginDataActions.ASK_MORE_DATA -> refreshNotificationSwitch()
               LoginViewModel.LoginDataActions.ERROR_GETTING -> showErrorDialog()
               else -> {}
           }
        }

        binding.apply {
            notificationSwitch.setOnCheckedChangeListener { buttonView, _ ->
                if (buttonView.isPressed) {
                    this@SettingsEditControlCenterFragment.startNotificationSettings()
                }
            }
        }

        // Guests get no loader and no user-data request, only the system value on the switch.
        if (loginViewModel.isGuestUser()) {
            syncSwitchWithSystem()
        } else {
            refreshUserData()
        }

        // The consent row and its divider are always shown or hidden together.
        if (ConsentAppManager.getInstance().showMenuAtSettings()) {
            binding.userCentricsContainer.visible()
            binding.dividerUserCentrics.visible()

            binding.userCentricsContainer.setOnClickListener {
                ConsentAppManager.getInstance().showConsentSettings(requireActivity()) {}
            }
        } else {
            binding.dividerUserCentrics.gone()
            binding.userCentricsContainer.gone()
        }
    }

    private fun refreshUserData() {
        showLoader(true)
        loginViewModel.launchGetUserData()
    }

    private fun showErrorDialog() {
        hideLoader(true)
        // Hides the loader first; the dialog callback then navigates back out of this screen.
        BALDialogUtils.showDefaultErrorDialog(requireContext()) {
            activity?.onBackPressed()
        }
    }

    private fun syncSwitchWithSystem() {
        val areNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        binding.notificationSwitch.isChecked = areNotificationsEnabled
    }

    private fun refreshNotificationSwitch() {
        val areNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        binding.notificationSwitch.isChecked = areNotificationsEnabled
        hideLoader(true)
    }

    private fun onUserDataSent() {
        //Do nothing
    }

    /**
     * Tracks the open event after the base class's own screen event has run.
     */
    override fun launchScreenEvent() {
        super.launchScreenEvent()
        BALAnalytics.getInstance().track("bal.control_center.open")
    }

    private fun checkNotificationSync() {
        // Returns early until configureView has assigned loginViewModel, so the comparison only
        // runs on later calls such as the one from onResume.
        val userData = if (this::loginViewModel.isInitialized) {
            loginViewModel.userData
        } else {
            return
        }
        val isUserNotificationAllowed = userData?.notificationEnabled
        val areNotificationsEnabled =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

        // A null userData or null flag also counts as a mismatch. For example, null against a
        // system value of true triggers a save of true.
        if (isUserNotificationAllowed != areNotificationsEnabled) {
            // Saves the switch state, which onResume has set to the system value just before.
            saveNotificationPreference()
        }
    }

    private fun saveNotificationPreference() {
        val prefs = BALSharedPreferencesManager.getInstance()
        prefs.edit()
            .putBoolean(
                "login_notifications_enabled",
                binding.notificationSwitch.isChecked
            )
            .apply()

        // A new response object carries only the notification flag, taken from the same switch
        // value that was written to preferences.
        val userData = LoginUserDataResponse()
        userData.notificationEnabled = binding.notificationSwitch.isChecked
        loginViewModel.launchUpdateUserData(userData)
    }

    override fun onResume() {
        super.onResume()
        val areNotificationsEnabled =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // This has to come before checkNotificationSync, because that method saves whatever the
        // switch holds.
        binding.notificationSwitch.isChecked = areNotificationsEnabled
        checkNotificationSync()
    }

    override fun backBtnEnabled(): Boolean {
        return true
    }

}
