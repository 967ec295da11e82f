/*
 * Fills the base class's phone form from the saved data and hides the skip button. On confirm, the
 * base class's send runs first. The verification flow then starts if the app enables it; otherwise
 * onPhoneValidationDone is called at once. onPhoneValidationDone marks the phone requirement
 * complete and posts the event before it runs onDone, so listeners see the new status before the
 * next step shows.
 */
package com.talvafen.panther.sdk.feature.login.ui

import com.talvafen.commons.R
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.utils.FormType
import com.talvafen.panther.sdk.databinding.FragmentLoginUserPhoneBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.feature.login.events.PhoneRegisteredEvent
import com.talvafen.panther.sdk.helpers.MissingRequirementUtils
import org.greenrobot.eventbus.EventBus

/**
 * The phone step of a registration that content requires: the number is needed and, when the app
 * verifies phones, confirmed with the texted code.
 */
class RegisterPhoneFragment : BaseLoginUserPhoneFragment() {

    private lateinit var binding: FragmentLoginUserPhoneBinding

    /** Runs once the phone is saved (and verified), e.g. to go to the next step. */
    var onDone: (() -> Unit)? = null

    init {
        // This is set at construction, so the base class already treats the phone as not optional
        // when the view is configured.
        optional = false
    }

    override fun binding() = FragmentLoginUserPhoneBinding.inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    override val descriptionText: String get() = getString(R.string.phonenumber_description)
    override val userPhoneView get() = binding.phoneContainer.root
    override val confirmBtn get() = binding.confirmBtn
    override val formType get() = FormType.REGISTER
    override val container get() = binding.container

    override fun androidAutoScreenEnabled(): Boolean = false

    override fun configureView() {
        super.configureView()
        // The skip button is hidden because content that requires the phone allows no way around
        // this step.
        binding.continueWithoutPhoneBtn.gone()
        fillLoginPhoneUI()
    }

    override fun onSendUserData() {
        super.onSendUserData()
        if (BALPlayer.phoneVerificationEnabled) launchPhoneVerification() else onPhoneValidationDone()
    }

    override fun onPhoneValidationDone() {
        super.onPhoneValidationDone()
        MissingRequirementUtils.updateRequirementStatus("isPhoneDataComplete", true)
        EventBus.getDefault().post(PhoneRegisteredEvent(true))
        onDone?.invoke()
    }
}
