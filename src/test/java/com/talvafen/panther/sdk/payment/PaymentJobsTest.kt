/*
 * Drives the premium subscription flow through the main screen, with monthly and yearly products
 * listed in StoreStandIn before each test and cleared after. The tests cover the option list, a
 * purchase the store does not confirm, a purchase the store and the backend both record, and a
 * guest's sign-up path from the premium dialog. main, app, backend and the sign-up helpers come
 * from AccountScreens. Each test opens the main screen itself. Results are read through the
 * user_type preference and the lock on the premium podcast.
 */
package com.talvafen.panther.sdk.payment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.StoreStandIn
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.AccountScreens
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.widget.BALDynamicTabBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.accounts
import stubs.backend.wallet
import java.util.Date
import com.talvafen.commons.R as CommonsR

/**
 * The premium subscription: its options, a purchase that no store answers, one the store holds, and a
 * guest's way to it through the sign-up of the premium dialog.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest : AccountScreens() {
    @Before
    fun theStoreSellsTheConfiguredSubscriptions() {
        // The price texts here are exactly what the options list must show, as the first test
        // asserts.
        StoreStandIn.products += StoreStandIn.Product(PackageType.MONTHLY, "premium:monthly", "4,99 €", "premium")
        StoreStandIn.products += StoreStandIn.Product(PackageType.ANNUAL, "premium:yearly", "49,99 €", "premium")
    }

    @After
    fun clearTheStore() = StoreStandIn.clear()

    /**
     * The decor view spans every fragment shown in the activity, not just one container. It does
     * not reach dialogs, which have their own windows.
     */
    private fun screen(): View = main.window.decorView

    /**
     * The tab bar view is the first child of tabs. The tests use index 0 as Home, 1 as For me and
     * 2 as Podcasts.
     */
    private fun tab(index: Int) =
        ((main.findViewById<ViewGroup>(R.id.tabs).getChildAt(0) as BALDynamicTabBarView).getChildAt(index)).performClick()

    /** From the For-me tab's premium banner to the subscriptions screen, once its options show. */
    private fun openSubscriptions(): List<String> {
        main = MainScreen.open(app)
        tab(1)
        // isShown is true only when the view and all its ancestors are visible, so the banner must
        // actually be on screen, not merely inflated.
        idleUntil { screen().findViewById<View?>(R.id.subscribeButtonId)?.isShown == true }
        screen().findViewById<View>(R.id.subscribeButtonId).performClick()
        // This is a lambda, so each poll looks the list up again rather than holding a view that
        // may be replaced.
        val options = { screen().findViewById<RecyclerView?>(R.id.paymentOptionsAdapterId) }
        // Two children means both options are bound. The returned texts then run name, price,
        // name, price.
        idleUntil { main.navController.currentDestination?.id == R.id.paymentSubscriptionsFragment && options()?.childCount == 2 }
        return MainScreen.texts(options()!!)
    }

    /** Whether the premium podcast on the Podcasts tab shows its lock (else its unlocked mark). */
    private fun premiumPodcastLocked(): Boolean {
        tab(2)
        var card: View? = null
        idleUntil {
            card = MainScreen.find(screen(), "Insider Stories")
            // Climbs from the title's view to the nearest ancestor that contains the lock, which
            // is the podcast's card. If there is none, card ends as null and the poll tries again.
            while (card != null && card!!.findViewById<View?>(R.id.lockViewPremium) == null) card = card!!.parent as? View
            card != null
        }
        val unlocked = card!!.findViewById<View>(R.id.premiumUnlockImageView).isShown
        // The lock and the unlocked mark must show opposite states. Both shown or both hidden
        // fails here.
        assertEquals(!unlocked, card!!.findViewById<View>(R.id.lockViewPremium).isShown)
        return !unlocked
    }

    /**
     * An unset preference gives an empty string, which matches neither guest_users nor
     * premium_users.
     */
    private fun userType() = BALSharedPreferencesManager.getString("user_type", "")

    @Test
    fun theSubscriptionsScreenListsTheMonthlyAndYearlyOptions() {
        assertEquals(
            listOf(app.getString(CommonsR.string.subscription_monthly), "4,99 €", app.getString(CommonsR.string.subscription_yearly), "49,99 €"),
            openSubscriptions())
    }

    @Test
    fun buyingWithNoStoreAnsweringLeavesTheUserUnpaidAndThePremiumItemLocked() {
        openSubscriptions()
        // No subscription is recorded in the store for this user, so the purchase ends with the
        // failure text.
        MainScreen.tap(screen(), app.getString(CommonsR.string.subscription_monthly))
        idleUntil { MainScreen.find(screen(), app.getString(CommonsR.string.subscription_failure)) != null }
        assertEquals("guest_users", userType())
        assertEquals(true, premiumPodcastLocked())
    }

    /** The store holds a monthly subscription of the guest, which the backend knows of; returns the guest's id. */
    private fun storeHoldsAMonthlySubscription(): String {
        val guest = backend.accounts.users.single { it.guestDevice != null }.id.toString()
        // The store keys subscriptions by the login user id kept in preferences, while the backend
        // keys purchases by the guest's account id. A missing login id gives the key "-1".
        val storeUser = BALSharedPreferencesManager.getInstance().sp.getInt("login_user_id", -1).toString()
        StoreStandIn.subscriptions[storeUser] = mutableMapOf("premium:monthly" to Date())
        backend.wallet.storePurchases[guest] = mutableSetOf("premium:monthly")
        return guest
    }

    @Test
    fun aPurchaseTheStoreHoldsIsToldToTheBackendAndUnlocksThePremiumItem() {
        openSubscriptions()
        val guest = storeHoldsAMonthlySubscription()
        // The start may have asked the backend for the user type already; the purchase tells it once more.
        val notices = backend.wallet.subscriptionNotices[guest] ?: 0

        MainScreen.tap(screen(), app.getString(CommonsR.string.subscription_monthly))
        idleUntil { userType() == "premium_users" }
        // The purchase must add exactly one notice. For example, 1 before means 2 after.
        assertEquals(notices + 1, backend.wallet.subscriptionNotices[guest])
        assertEquals(false, premiumPodcastLocked())
    }

    @Test
    fun aPremiumUserOpensTheTop40WithItsTracks() {
        openSubscriptions()
        storeHoldsAMonthlySubscription()
        MainScreen.tap(screen(), app.getString(CommonsR.string.subscription_monthly))
        idleUntil { userType() == "premium_users" }
        tab(0)
        MainScreen.tapOnHome(main, app.getString(R.string.showMore))
        idleUntil { MainScreen.find(screen(), "Top 40") != null }
        MainScreen.tap(screen(), "Top 40")
        idleUntil { MainScreen.find(screen(), "Number One") != null }
    }

    @Test
    fun aGuestWhoSignsUpFromThePremiumDialogLandsOnTheSubscriptionsAndTheItemStaysLockedUnpaid() {
        MainScreen.callbacksOnTheMainThread()
        main = MainScreen.open(app)
        tab(2)
        idleUntil { MainScreen.find(screen(), "Insider Stories") != null }
        MainScreen.tap(screen(), "Insider Stories")
        // Tapping a premium podcast as a guest opens a dialog. The dialog is searched through its
        // own window, since screen() does not reach it.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        MainScreen.tap(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(CommonsR.string.authentication_continueWithEmail))
        waitFor(R.id.signInSignUpFragment)
        type(R.id.email, "gia@example.com")
        tap(R.id.continueSignInSignUp)
        waitFor(R.id.signUpFragment)
        type(R.id.signUpPassword, "secret-123")
        tap(R.id.continueSignUp)
        waitFor(R.id.verifyEmailFragment)
        // The verification code comes from the mail the backend recorded for this address.
        // getValue throws if none was sent.
        typeCode(backend.accounts.mailOutbox.getValue("gia@example.com"))
        tap(R.id.continueVerify)
        waitFor(R.id.loginAddUserExtraInfoFragment)
        tap(R.id.confirmBtn)
        waitFor(R.id.loginAddPhoneFragment)
        type(R.id.phoneField, "1512345678")
        tap(R.id.confirmBtn)

        // This is a lambda for the same reason as in openSubscriptions: every poll needs a fresh
        // lookup.
        val options = { view(R.id.paymentOptionsAdapterId) as RecyclerView? }
        idleUntil { main.navController.currentDestination?.id == R.id.paymentSubscriptionsFragment && options()?.childCount == 2 }
        MainScreen.tap(screen(), app.getString(CommonsR.string.subscription_monthly))
        // Signing up creates no store subscription, so this purchase fails like the unanswered
        // one.
        idleUntil { MainScreen.find(screen(), app.getString(CommonsR.string.subscription_failure)) != null }
        assertEquals(true, premiumPodcastLocked())
    }
}
