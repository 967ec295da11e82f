/*
 * Drives the wallet screen on Robolectric from the app's start, with the promotions handed out on
 * the second start. It lists five vouchers and opens the first. It activates that voucher through
 * its dialog and waits for the code to show. It then deletes the voucher and expects four left.
 * screen() reads the current decor view each time, so every lookup finds whichever fragment is
 * shown after a navigation.
 */
package com.talvafen.panther.sdk.feature.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.AccountScreens
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.talvafen.commons.R as CommonsR

/** The For-me tab's wallet row (its favourites and recently played rows: FavoritesJobsTest). */
@RunWith(RobolectricTestRunner::class)
class ForMeSectionsTest : AccountScreens() {
    private fun screen(): View = main.window.decorView

    @Test
    fun theWalletListsPromotionVouchersOneIsActivatedOpenedAndRemoved() {
        // Once the notification prompt was answered, the app's first start offers the subscription
        // and its second start hands out the promotions.
        BALSharedPreferencesManager.applyBoolean("ask_notification", true)
        // The first open is needed only for its effect on the start count; its activity is not
        // kept.
        MainScreen.open(app, R.id.paymentSubscriptionsFragment)
        main = MainScreen.open(app, R.id.walletFragment)
        // A lambda rather than a value, because the list is looked up again after each navigation.
        val list = { screen().findViewById<RecyclerView?>(R.id.walletList) }
        // Waits for both the five items and a laid-out child, since the tap needs a real child
        // view.
        idleUntil { list()?.adapter?.itemCount == 5 && list()!!.childCount > 0 }

        tap(list()!!.getChildAt(0))
        waitFor(R.id.voucherDetailFragment)
        idleUntil { screen().findViewById<View?>(R.id.activateVoucherBtn)?.visibility == View.VISIBLE }
        tap(screen().findViewById(R.id.activateVoucherBtn))
        // In the activation dialog the secondary button goes on; in the delete dialog below, it is
        // the primary one.
        ShadowDialog.getLatestDialog().findViewById<View>(CommonsR.id.secondaryBtn).performClick()
        idleUntil { "COFFEE-2026" in MainScreen.texts(screen()) }

        tap(screen().findViewById(R.id.deleteVoucherBtn))
        ShadowDialog.getLatestDialog().findViewById<View>(CommonsR.id.primaryBtn).performClick()
        waitFor(R.id.walletFragment)
        idleUntil { list()?.adapter?.itemCount == 4 }
    }
}
