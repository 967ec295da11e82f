/*
 * One callback per button of the consent dialog, the close button included.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.consentdialog

/** Told which button of the consent dialog the user tapped. */
interface ConsentDialogClickListener {
    fun onCloseButtonClick()
    fun onPositiveButtonClick()
    fun onNegativeButtonClick()
}
