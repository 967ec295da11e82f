/*
 * Wraps the address form alone in a sliding sheet whose onDone closes it. The file also defines
 * closeSheet, which both sheets use to remove their forms together with the sheet.
 */
package com.talvafen.panther.sdk.feature.login.ui

import androidx.fragment.app.Fragment
import com.talvafen.commons.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALSlidingFragment

/** The address step in a sliding sheet; it closes once the address is saved. */
class RegisterAddressSlidingFragment : BALSlidingFragment() {

    override fun getFragmentContent(): Fragment =
        RegisterUserAddressFragment().apply { onDone = { closeSheet(this@RegisterAddressSlidingFragment, this) } }

    override fun toolbarTitle(): String? = getString(R.string.complete_address)
}

/** Removes the step's form and its sheet, as the close button of the sheet would. */
internal fun closeSheet(sheet: BALSlidingFragment, vararg forms: Fragment) {
    // A detached sheet has no activity; nothing is removed then.
    val fragmentManager = sheet.activity?.supportFragmentManager ?: return
    fragmentManager.beginTransaction().apply {
        forms.forEach { remove(it) }
        // Forms and sheet leave in one transaction. commitAllowingStateLoss lets it run after
        // state is saved, at the risk that the change is lost if state is restored.
        remove(sheet)
    }.commitAllowingStateLoss()
}
