/*
 * Implements the phone-number step of registration on top of BaseLoginUserPhoneFragment, which it
 * fills in with its own views, form type and completion handling. binding() inflates the layout
 * and stores it, and the view getters all read that stored binding. Submitting data either starts
 * phone verification or, when BALPlayer.phoneVerificationEnabled is false, completes at once.
 * Completion marks the phone requirement done, shows a success snackbar and posts
 * Navigate2HomeEvent on the default EventBus.
 */
package com.talvafen.panther.sdk.feature.login.ui

import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.R
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.utils.FormType
import com.talvafen.panther.sdk.databinding.FragmentLoginUserPhoneBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.helpers.MissingRequirementUtils
import com.talvafen.panther.sdk.ui.fragment.homefragment.Navigate2HomeEvent
import org.greenrobot.eventbus.EventBus

internal class LoginRegisterPhoneFragment : BaseLoginUserPhoneFragment() {


    /**
     * Set only inside binding(), so every view getter below throws if it is read before binding()
     * has run.
     */
    private lateinit var binding: FragmentLoginUserPhoneBinding

    /**
     * Inflates with attachToRoot false against containerGroup and keeps the result for the
     * getters.
     */
    override fun binding() = let {
        binding = FragmentLoginUserPhoneBinding.inflate(layoutInflater, containerGroup, false)
        binding
    }

    override val descriptionText: String
        get() = getString(R.string.phonenumber_description)

    override val userPhoneView get() = binding.phoneContainer.root
    override val confirmBtn get() = binding.confirmBtn
    override val formType get() = FormType.REGISTER
    override val container get() = binding.container
    /**
     * Also reached straight from onSendUserData when verification is disabled, so it cannot assume
     * any verification step ran first.
     */
    override fun onPhoneValidationDone() {
        super.onPhoneValidationDone()
        MissingRequirementUtils.updateRequirementStatus("isPhoneDataComplete", true)
        val msg = getString(R.string.registeration_successfully)
        BALSnackBarUtils.show(requireActivity(), msg)
        navigateToHome()
    }

    override fun onSendUserData() {
        super.onSendUserData()
        // With the flag off, onPhoneValidationDone runs right away and no verification happens.
        if (BALPlayer.phoneVerificationEnabled)
            launchPhoneVerification()
        else onPhoneValidationDone()
    }


    private fun navigateToHome() {
        hideLoader(true)
        // The true flag travels in the event to whichever EventBus subscriber handles the move
        // home.
        EventBus.getDefault().post(Navigate2HomeEvent(true))
    }

    override fun backBtnEnabled(): Boolean {
       return true
    }

    override fun androidAutoScreenEnabled(): Boolean {
        return false
    }

    override fun configureView() {
        super.configureView()
        binding.confirmBtn.enable()
        binding.confirmBtn.text = getString(R.string.continue_button)
        // The button is hidden, and its listener only records an analytics event.
        binding.continueWithoutPhoneBtn.gone()
        binding.continueWithoutPhoneBtn.setOnClickListener {
            BALAnalytics.instance.track("bal.register_without_phone.tap")
        }
        fillLoginPhoneUI()
    }

    override fun launchScreenEvent() {
        super.launchScreenEvent()
        BALAnalytics.instance.track("bal.register_user_phone.open")
    }

}
