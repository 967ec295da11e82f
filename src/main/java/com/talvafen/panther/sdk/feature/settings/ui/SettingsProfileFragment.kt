/*
 * Uses the LoginViewModel scoped to the activity, both for the user shown and for logout. showUser
 * draws at once from the view model's data, or from UserManager.user when that data is null. It
 * draws again each time userDataFetched fires after the fresh request. Navigation goes through
 * safeNavigate to the edit, password and delete screens. The password screen's argument is true
 * when the user has not set a password, so that screen opens in set mode.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.R
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.managers.UserManager
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentSettingsProfileBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel

/**
 * The signed-in user's profile: name and e-mail, and the ways to edit the data, phone and address,
 * change or set the password, delete the account or log out. Guests only get the logout.
 */
class SettingsProfileFragment : BALBaseFragment() {

    private lateinit var binding: FragmentSettingsProfileBinding
    private lateinit var loginViewModel: LoginViewModel

    override fun binding(): ViewBinding = FragmentSettingsProfileBinding
        .inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    override fun backBtnEnabled(): Boolean = true

    override fun configureView() {
        super.configureView()
        loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]
        binding.toolbar.toolbarTitle.text = getString(R.string.settings_profile_title)
        binding.toolbar.leftAction.visible()
        binding.toolbar.leftAction.setSafeOnClickListener { findNavController().popBackStack() }
        showUser()
        loginViewModel.userDataFetched.observe(viewLifecycleOwner) { showUser() }
        loginViewModel.requestUserData()

        val nav = findNavController()
        binding.personalInformationButton.setSafeOnClickListener {
            nav.safeNavigate(SettingsProfileFragmentDirections.actionToSettingsEditUserDataFragment())
        }
        binding.setChangePasswordButton.setSafeOnClickListener {
            // Anything other than an explicit true counts as having no password, including a null
            // userData before the fetch returns, so the screen then opens in set mode.
            val hasPassword = loginViewModel.userData?.has_set_password == true
            nav.safeNavigate(SettingsProfileFragmentDirections.actionToChangeSetPassword(!hasPassword))
        }
        binding.deleteAccountButton.setSafeOnClickListener {
            nav.safeNavigate(SettingsProfileFragmentDirections.actionToSettingsDeleteAccountFragment())
        }
        binding.logoutBtn.setSafeOnClickListener { loginViewModel.logOut() }
    }

    private fun showUser() {
        val user = loginViewModel.userData ?: UserManager.user
        // Missing names are skipped rather than printed as null. With only firstName set, the
        // title is that name with no trailing space, and a null user gives an empty title.
        binding.formProfileTitleId.text = listOfNotNull(user?.firstName, user?.lastName).joinToString(" ")
        binding.formProfileSubtitleId.text = user?.email.orEmpty()
        // This only hides. Nothing here makes these buttons visible again, so they show only as
        // the layout inflates them.
        if (loginViewModel.isGuestUser()) {
            binding.personalInformationButton.gone()
            binding.setChangePasswordButton.gone()
            binding.deleteAccountButton.gone()
        }
    }
}
