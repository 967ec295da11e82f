/*
 * Supplies BaseLoginUserInfoFragment's hooks with this layout's button, containers and register
 * form type. It requests the user's data and refills the form each time userDataFetched emits.
 * Confirm shows the loader and launches the update through the shared loginViewModel. When
 * onUserDataSent follows, it hides the loader, marks the birthdate requirement complete, posts
 * BirthdateRegisteredEvent and only then runs onDone.
 */
package com.talvafen.panther.sdk.feature.login.ui

import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.panther.sdk.commons.utils.FormType
import com.talvafen.panther.sdk.databinding.FragmentLoginRegisterInfoBinding
import com.talvafen.panther.sdk.feature.login.events.BirthdateRegisteredEvent
import com.talvafen.panther.sdk.helpers.MissingRequirementUtils
import org.greenrobot.eventbus.EventBus

/**
 * The birthdate step of a registration that content requires (with the names): the birthday is
 * needed, the saved data is shown first.
 */
class RegisterBirthdateFragment : BaseLoginUserInfoFragment() {

    /**
     * Assigned in binding(), so the getters below work only after the base class has inflated the
     * view.
     */
    private lateinit var binding: FragmentLoginRegisterInfoBinding

    /** Runs once the data is saved, e.g. to go to the next step. */
    var onDone: (() -> Unit)? = null

    /** The confirm button's text, when the step's caller names its action. */
    var confirmBtnText: String? = null

    /**
     * Declares to the base class that this step is not optional.
     */
    override val optional = false

    override fun binding() = FragmentLoginRegisterInfoBinding.inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    override val confirmBtn get() = binding.confirmBtn
    override val container get() = binding.container
    override val formType get() = FormType.REGISTER
    override val userDataView get() = binding.userDataLayout.root
    override val scrollContainer get() = binding.scrollContainer

    override fun hasExtraOptions(): Boolean = false

    override fun androidAutoScreenEnabled(): Boolean = false

    override fun configureView() {
        super.configureView()
        // Takes effect only if set before the view is configured; otherwise the layout's own text
        // stays.
        confirmBtnText?.let { confirmBtn.text = it }
        // Observed with the view's lifecycle, so refills stop when the view is destroyed. The
        // request is sent only after the observer is in place.
        loginViewModel.userDataFetched.observe(viewLifecycleOwner) { onFillLoginDataUI() }
        loginViewModel.requestUserData()
    }

    override fun onConfirmBtnClicked(userData: LoginUserDataResponse) {
        // The base handling runs before the loader and the update.
        super.onConfirmBtnClicked(userData)
        showLoader()
        loginViewModel.launchUpdateUserData(userData)
    }

    override fun onUserDataSent() {
        super.onUserDataSent()
        hideLoader()
        // Marked complete before the event is posted, so receivers of the event already see the
        // requirement as met.
        MissingRequirementUtils.updateRequirementStatus("isBirthdateDataComplete", true)
        EventBus.getDefault().post(BirthdateRegisteredEvent(true))
        onDone?.invoke()
    }
}
