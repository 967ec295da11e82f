/*
 * Builds both forms up front and chains them through their onDone hooks. A finished address swaps
 * the phone form into slidingFragmentContainer; a finished phone removes the phone form and this
 * sheet via closeSheet.
 */
package com.talvafen.panther.sdk.feature.login.ui

import androidx.fragment.app.Fragment
import com.talvafen.commons.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALProcessFragment

/** The address, then the phone, in one sliding sheet; it closes after the phone step. */
class RegisterAddressPhoneProcessFragment : BALProcessFragment() {

    override fun getFragmentContent(): Fragment {
        val phone = RegisterPhoneFragment()
        val address = RegisterUserAddressFragment()
        // Both the replace and the later removal use commitAllowingStateLoss, so they run even
        // after state is saved.
        address.onDone = {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(com.talvafen.panther.sdk.R.id.slidingFragmentContainer, phone)
                .commitAllowingStateLoss()
        }
        // The address form was already replaced, so only the phone form and the sheet are removed.
        phone.onDone = { closeSheet(this, phone) }
        return address
    }

    override fun toolbarTitle(): String? = getString(R.string.complete_address)
}
