package com.talvafen.panther.sdk.ui.activity

import android.os.Bundle
import com.talvafen.panther.sdk.commons.ui.activity.BALBaseActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.extensions.safeNavigate

/**
 * The main screen: the navigation host of the SDK's screens, the mini player container and the
 * tab bar. BALPlayer.startBALSDK opens it.
 */
open class BALPlayerActivity : BALBaseActivity() {

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.balMainContainer) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bal_player)
    }

    fun launchPaymentBottomSheetDialog() {
        navController.safeNavigate(R.id.action_to_navigation_payment)
    }

    fun launchPromotionVouchers() {
        navController.safeNavigate(R.id.action_to_navigation_wallet)
    }

    fun selectForMeTab() {
        navController.safeNavigate(R.id.action_to_navigation_settings)
    }
}
