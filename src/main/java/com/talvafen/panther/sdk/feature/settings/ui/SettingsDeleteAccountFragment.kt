/*
 * Gets the LoginViewModel scoped to the activity, so it shares one instance with other fragments
 * of that activity. A tap shows the loader and starts the delete request. The loginResponse event
 * then does one of two things. It either confirms with a snackbar and logs out, clearing
 * demographic data but not FCM, or it hides the loader and shows the default error dialog.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.R
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentSettingsDeleteAccountBinding
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel.LoginDataActions

/** Deletes the user's account on the backend; once it is gone the app logs out to the login screen. */
class SettingsDeleteAccountFragment : BALBaseFragment() {

    private lateinit var binding: FragmentSettingsDeleteAccountBinding
    private lateinit var loginViewModel: LoginViewModel

    override fun binding(): ViewBinding = FragmentSettingsDeleteAccountBinding
        .inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    override fun backBtnEnabled(): Boolean = true

    override fun configureView() {
        super.configureView()
        // Using requireActivity as the owner returns the existing activity-wide instance instead
        // of creating one for this fragment.
        loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]
        binding.deleteAccountToolbar.toolbarTitle.text = getString(R.string.deletAccount_title)
        binding.deleteAccountToolbar.leftAction.visible()
        binding.deleteAccountToolbar.leftAction.setSafeOnClickListener { findNavController().popBackStack() }
        loginViewModel.loginResponse.observe(viewLifecycleOwner) { event ->
            when (event?.getContentIfNotHandled()) {
                LoginDataActions.ALL_DATA_DELETED -> {
                    hideLoader(true)
                    BALSnackBarUtils.show(requireActivity(), getString(R.string.accountDeleted))
                    // The snackbar is shown before logOut, while this fragment still has its
                    // activity.
                    loginViewModel.logOut(clearFcm = false, cleanUserDemographicData = true)
                }
                LoginDataActions.ERROR -> {
                    hideLoader(true)
                    BALDialogUtils.showDefaultErrorDialog(requireContext())
                }
                else -> {}
            }
        }
        binding.deleteAccountButton.setSafeOnClickListener {
            // The loader stays up until ALL_DATA_DELETED or ERROR arrives, because only those two
            // branches hide it.
            showLoader(true)
            loginViewModel.launchDeleteUserData()
        }
    }
}
