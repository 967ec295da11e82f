/*
 * Wraps a RegisterBirthdateFragment as the sheet's content. The child gets the confirm button text
 * and an onDone that closes this sheet together with the child, so setConfirmBtnText has to run
 * before getFragmentContent builds the content.
 */
package com.talvafen.panther.sdk.feature.login.ui

import androidx.fragment.app.Fragment
import com.talvafen.commons.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALSlidingFragment

/** The birthdate step in a sliding sheet; it closes once the data is saved. */
class RegisterBirthdateSlidingFragment : BALSlidingFragment() {

    /**
     * Null until setConfirmBtnText is called, and it is handed to the child as it is.
     */
    private var confirmBtnText: String? = null

    fun setConfirmBtnText(text: String) {
        confirmBtnText = text
    }

    override fun getFragmentContent(): Fragment = RegisterBirthdateFragment().apply {
        confirmBtnText = this@RegisterBirthdateSlidingFragment.confirmBtnText
        onDone = { closeSheet(this@RegisterBirthdateSlidingFragment, this) }
    }

    override fun toolbarTitle(): String? = getString(R.string.complete_birthdate)
}
