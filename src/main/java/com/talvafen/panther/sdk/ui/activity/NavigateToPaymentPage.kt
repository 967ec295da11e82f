/*
 * Navigates the player activity to the payment destination, then clears
 * BALPayloadManager.requirePremium.
 */
package com.talvafen.panther.sdk.ui.activity

import com.talvafen.commons.managers.BALPayloadManager
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.extensions.safeNavigate

internal fun navigateToPaymentPage(activity: BALPlayerActivity) {
    val navController = activity.navController
    navController.safeNavigate(action = R.id.action_to_navigation_payment)
    BALPayloadManager.requirePremium = false
}
