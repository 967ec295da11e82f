/*
 * Hosts a new RegisterPhoneFragment as the sheet's content. The child's onDone closes this sheet
 * together with that child, so the sheet stays open until the phone step finishes.
 */
package com.talvafen.panther.sdk.feature.login.ui

import androidx.fragment.app.Fragment
import com.talvafen.commons.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALSlidingFragment

/** The phone step in a sliding sheet; it closes once the phone is saved (and verified). */
class RegisterPhoneSlidingFragment : BALSlidingFragment() {

    override fun getFragmentContent(): Fragment =
        RegisterPhoneFragment().apply { onDone = { closeSheet(this@RegisterPhoneSlidingFragment, this) } }

    override fun toolbarTitle(): String? = getString(R.string.registerPhone)
}
