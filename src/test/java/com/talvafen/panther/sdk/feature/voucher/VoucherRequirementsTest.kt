/*
 * Walks a voucher whose activation needs user data that the backend lacks, from a fresh start to
 * its activation. VoucherRequirementScreens signs in, finds the voucher's card in the wallet and
 * checks that the detail names the missing data. It then taps Activate and lets a fill callback
 * complete the forms. Finally it taps Activate again, confirms, and waits for the backend to mark
 * the voucher activated. fillAddress waits for a user-data answer counted after the detail opened,
 * so it types only after the form has refilled itself. Each subclass runs one voucher in its own
 * class, because the promotions come only once per process.
 */
package com.talvafen.panther.sdk.feature.voucher

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.AccountScreens
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubAccounts
import stubs.backend.accounts
import stubs.backend.wallet
import java.time.Duration

/**
 * A voucher that needs what the user's data lacks, from the app's start: the form that its Activate opens
 * saves the data at the backend, and the voucher is then activated. Each form in a JVM of its own: the
 * promotions come on the home screen's second opening, which the app counts once per process.
 */
abstract class VoucherRequirementScreens : AccountScreens() {
    /**
     * The promotion voucher [title] ([id]) that the backend hands a signed-in user: its detail says what the user's
     * data lacks ([needs]) and its Activate opens the form that [fill] fills and confirms; then the
     * voucher is activated.
     */
    protected fun fillTheVouchersRequirementAndActivateIt(title: String, id: String, needs: Int, fill: () -> Unit): StubAccounts.User {
        // Off, so fillPhone's number is saved on confirm with no code step.
        BALPlayer.phoneVerificationEnabled = false
        BALSharedPreferencesManager.applyBoolean("ask_notification", true) // the notification prompt was answered
        val user = backend.accounts.newUser("dana@example.com", "secret-123", null).also { it.emailVerified = true }
        MainScreen.callbacksOnTheMainThread()
        // The app's first start offers the subscription; its next home screen, after the sign-in, hands out the promotions.
        main = MainScreen.open(app, R.id.paymentSubscriptionsFragment)
        main.navController.navigate(R.id.action_to_login_navigation)
        enterEmail("dana@example.com", R.id.signInUpFragment)
        type(R.id.signInPassword, "secret-123")
        tap(R.id.continueSignIn)
        // They open the wallet.
        waitFor(R.id.walletFragment)
        var card: View? = null
        // The card may lie below the visible rows, so each pass scrolls 300 px further until a
        // child's texts contain the title.
        idleUntil {
            val list = view(R.id.walletList) as RecyclerView?
            card = list?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { c -> MainScreen.texts(c).contains(title) } }
            if (card == null) list?.scrollBy(0, 300)
            card != null
        }
        tap(card!!)
        waitFor(R.id.voucherDetailFragment)
        // needs is a string resource; the detail must show its text before Activate is tapped.
        idleUntil { MainScreen.texts(main.window.decorView).contains(app.getString(needs)) }
        ViewModelProvider(main)[LoginViewModel::class.java].userDataFetched.observeForever { userDataAnswers++ }
        // Counting starts here, so the form's own fetch is the first answer to raise
        // userDataAnswers above this mark.
        answersBeforeTheForm = userDataAnswers
        tap(R.id.activateVoucherBtn)
        fill()
        // Back on the detail, the requirement container must be gone before Activate is tapped a
        // second time.
        idleUntil { view(R.id.activationDetailContainer)?.visibility == View.GONE }
        tap(R.id.activateVoucherBtn)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirmation dialog's secondary button goes on with the activation.
        ShadowDialog.getLatestDialog().findViewById<View>(com.talvafen.commons.R.id.secondaryBtn).performClick()
        // Finished only when the backend's stored voucher has activated set to true.
        idleUntil { backend.wallet.vouchers[user.id.toString()]?.get(id)?.get("activated")?.asBoolean == true }
        return user
    }

    /** The answers to the user-data requests, and their count when a voucher's form opened. */
    private var userDataAnswers = 0
    private var answersBeforeTheForm = 0

    /** The address form, once it has shown the saved data (it fills its fields with them). */
    protected fun fillAddress() {
        // Both conditions are needed: a shown field alone could be refilled after typing.
        idleUntil { view(R.id.streetField)?.isShown == true && userDataAnswers > answersBeforeTheForm }
        type(R.id.streetField, "Elm Street")
        type(R.id.numberField, "7")
        type(R.id.cityField, "Springfield")
        type(R.id.postCodeField, "12345")
        // Advances 100 ms per check until the form enables confirm for the typed fields.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); view(R.id.confirmBtn)!!.isEnabled }
        tap(R.id.confirmBtn)
    }

    protected fun fillPhone() {
        idleUntil { view(R.id.phoneField)?.isShown == true }
        type(R.id.phoneField, "1512345678")
        tap(R.id.confirmBtn)
    }
}

@RunWith(RobolectricTestRunner::class)
class VoucherPhoneFormTest : VoucherRequirementScreens() {
    @Test
    fun aVoucherThatNeedsThePhoneIsActivatedOnceThePhoneFormSavedIt() {
        val user = fillTheVouchersRequirementAndActivateIt("Free SIM card", "v-sim", com.talvafen.commons.R.string.voucherNeedsPhonenumber, ::fillPhone)
        // endsWith, because the saved number may carry a prefix before the typed digits.
        assertTrue(user.data.get("phone_number").asString.endsWith("1512345678"))
    }
}

@RunWith(RobolectricTestRunner::class)
class VoucherAddressFormTest : VoucherRequirementScreens() {
    @Test
    fun aVoucherThatNeedsTheAddressIsActivatedOnceTheAddressFormSavedIt() {
        val user = fillTheVouchersRequirementAndActivateIt("Flowers to your door", "v-flowers", com.talvafen.commons.R.string.voucherNeedsAddress, ::fillAddress)
        assertEquals(listOf("Elm Street", "Springfield", "12345"), listOf("street", "city", "zipcode").map { user.data.get(it).asString })
    }
}

@RunWith(RobolectricTestRunner::class)
class VoucherAddressAndPhoneFormTest : VoucherRequirementScreens() {
    @Test
    fun aVoucherThatNeedsAddressAndPhoneIsActivatedOnceBothFormsSavedThem() {
        val user = fillTheVouchersRequirementAndActivateIt("Pizza delivered free", "v-pizza", com.talvafen.commons.R.string.voucherNeedsAddressPhone) {
            fillAddress()
            // The address form must be gone first, since both forms use the same confirmBtn id.
            idleUntil { view(R.id.streetField) == null }
            fillPhone()
        }
        assertEquals("Elm Street", user.data.get("street").asString)
        assertTrue(user.data.get("phone_number").asString.endsWith("1512345678"))
    }
}
