/*
 * Fills the shared BaseLoginUserInfoFragment form in EDIT mode, using this layout's views. On
 * start it asks the view model for fresh user data and refills the form each time userDataFetched
 * fires. Confirming shows the loader and sends the update. onUserDataSent then hides the loader
 * and pops back to the previous screen.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import androidx.navigation.fragment.findNavController
import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.panther.sdk.commons.utils.FormType
import com.talvafen.panther.sdk.databinding.FragmentLoginEditInfoBinding
import com.talvafen.panther.sdk.feature.login.ui.BaseLoginUserInfoFragment

/**
 * The profile's personal information (names, birthday, gender, newsletter): the saved data is
 * shown first, saving sends it to the backend and goes back to the profile.
 */
class SettingsEditUserDataFragment : BaseLoginUserInfoFragment() {

    private lateinit var binding: FragmentLoginEditInfoBinding

    override fun binding() = FragmentLoginEditInfoBinding.inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    /**
     * These getters read binding on every access, so they are valid only after binding() has run.
     */
    override val confirmBtn get() = binding.confirmBtn
    override val container get() = binding.container
    override val formType get() = FormType.EDIT
    override val userDataView get() = binding.userDataLayout.root
    override val scrollContainer get() = binding.scrollContainer

    override fun hasExtraOptions(): Boolean = true

    override fun backBtnEnabled(): Boolean = true

    override fun androidAutoScreenEnabled(): Boolean = false

    override fun configureView() {
        super.configureView()
        // The observer is registered before the request, so the answer to this request reaches
        // onFillLoginDataUI.
        loginViewModel.userDataFetched.observe(viewLifecycleOwner) { onFillLoginDataUI() }
        loginViewModel.requestUserData()
    }

    override fun onConfirmBtnClicked(userData: LoginUserDataResponse) {
        // super runs first, so the base form handling happens before the loader appears and the
        // request goes out.
        super.onConfirmBtnClicked(userData)
        showLoader()
        loginViewModel.launchUpdateUserData(userData)
    }

    override fun onUserDataSent() {
        super.onUserDataSent()
        hideLoader()
        findNavController().popBackStack()
    }
}
