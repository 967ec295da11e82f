/*
 * Fills the base class's address form from the saved user data and records on confirm that the
 * address requirement is met. onSendUserData lets the base class send the data first, then updates
 * the requirement status, posts AddressRegisteredEvent and runs onDone, in that order.
 */
package com.talvafen.panther.sdk.feature.login.ui

import androidx.viewbinding.ViewBinding
import com.talvafen.panther.sdk.commons.utils.FormType
import com.talvafen.panther.sdk.databinding.FragmentRegisterAddressBinding
import com.talvafen.panther.sdk.feature.login.events.AddressRegisteredEvent
import com.talvafen.panther.sdk.helpers.MissingRequirementUtils
import org.greenrobot.eventbus.EventBus

/**
 * The address step of a registration that content requires: every field is needed (the confirm
 * button stays off until they are filled), the saved address is shown first.
 */
class RegisterUserAddressFragment : BaseLoginUserAddressFragment() {

    private lateinit var binding: FragmentRegisterAddressBinding

    /** Runs once the address is saved, e.g. to go to the next step. */
    var onDone: (() -> Unit)? = null

    override fun binding(): ViewBinding = FragmentRegisterAddressBinding
        .inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    /**
     * These views read binding, so they are valid only after binding() has run.
     */
    override val container get() = binding.container
    override val addressContainer get() = binding.addressContainer
    override val userAddressView get() = binding.userAddressView.root
    override val confirmBtn get() = binding.confirmBtn
    override val formType get() = FormType.REGISTER

    override fun optionalFields(): Boolean = false

    override fun androidAutoScreenEnabled(): Boolean = false

    override fun configureView() {
        super.configureView()
        // The observer is registered before the request, so the fetched data reaches
        // fillLoginAddressUI. Because it is tied to viewLifecycleOwner, it ends with the view.
        loginViewModel.userDataFetched.observe(viewLifecycleOwner) { fillLoginAddressUI() }
        loginViewModel.requestUserData()
    }

    override fun onSendUserData() {
        super.onSendUserData()
        MissingRequirementUtils.updateRequirementStatus("isAddressDataComplete", true)
        EventBus.getDefault().post(AddressRegisteredEvent(true))
        onDone?.invoke()
    }
}
