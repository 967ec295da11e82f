/*
 * Exercises the wallet's data path without the main screen. WalletViewModel and VoucherRepository
 * talk to a stub backend with a signed-in user's JWT header. WalletSectionFragment is attached
 * alone to count what the For-me wallet row shows. value() turns a LiveData answer into a plain
 * result by observing it forever and pumping the main looper, and the top-level await() is the
 * pump that both helpers use. The order of steps matters: the wallet is empty until the promotions
 * call hands out five vouchers, and the activate, detail and remove calls then change what the
 * list and the row show.
 */
package com.talvafen.panther.sdk.feature.voucher

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.voucher.ui.WalletSectionFragment
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherResponse
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherType
import com.talvafen.panther.sdk.feature.voucher.rest.VoucherRepository
import com.talvafen.panther.sdk.feature.voucher.ui.WalletViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import stubs.backend.accounts

/** The wallet: promotion vouchers handed to the user, listed, activated and removed. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Started at construction, so its baseUrl is ready in setUp; tearDown stops it.
     */
    private val backend = StubBackend(appId = 1).start()

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALRestErrorManager.instance.init(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
        val session = backend.accounts.open(backend.accounts.newUser("wallet@example.com", "secret", null))
        // The header map is shared, so tearDown removes the entry and later code is not signed in.
        BALNetworkModule.extraHeaders["Authorization"] = "JWT ${session.access}"
    }

    @After
    fun tearDown() {
        BALNetworkModule.extraHeaders.remove("Authorization")
        backend.stop()
    }

    @Test
    fun promotionVoucherIsListedActivatedAndRemoved() {
        val wallet = WalletViewModel()
        // Before the promotions call, the user's wallet holds nothing.
        assertEquals(0, value(wallet.launchGetVouchers())!!.count)

        var promotions: VoucherResponse? = null
        VoucherRepository.instance.launchGetPromotionVouchers(object : BALRestCallback<VoucherResponse> {
            override fun onSuccess(model: VoucherResponse?) { promotions = model }
            // Any error throws, so a failed call ends the run instead of leaving await to time
            // out.
            override fun onError(errorMsg: String) = throw AssertionError(errorMsg)
        })
        // The promotions call is what puts the five vouchers into the wallet, in this order.
        assertEquals(listOf("v-coffee", "v-cinema", "v-sim", "v-flowers", "v-pizza"), await { promotions }.results!!.map { it.id })

        val listed = value(wallet.launchGetVouchers())!!.results!!
        assertEquals(listOf("Free coffee", "2 for 1 tickets"), listed.take(2).map { it.title })
        // None of them is activated or expired yet.
        assertTrue(listed.none { it.activated == true || it.isExpired() })
        assertEquals(5, shownInTheForMeWalletRow())

        val code = value(wallet.launchActivateVoucher("v-coffee"))!!
        assertEquals("COFFEE-2026" to VoucherType.CLEARTEXT.value, code.code to code.codeImageType)
        val detail = value(wallet.launchGetVoucherDetail("v-coffee"))!!
        assertTrue(detail.activated == true && !detail.isExpired())
        // A second activation is refused.
        assertNull(value(wallet.launchActivateVoucher("v-coffee")))

        assertEquals(true, value(wallet.launchRemoveVoucher("v-coffee")))
        // The removal keeps the order of the remaining vouchers.
        assertEquals(listOf("v-cinema", "v-sim", "v-flowers", "v-pizza"), value(wallet.launchGetVouchers())!!.results!!.map { it.id })
        assertNull(value(wallet.launchGetVoucherDetail("v-coffee")))
        // A removed voucher has no detail, and a second removal answers false.
        assertEquals(false, value(wallet.launchRemoveVoucher("v-coffee")))
        assertEquals(4, shownInTheForMeWalletRow())
    }

    /** The vouchers that the For-me screen's wallet row shows once it has loaded. */
    private fun shownInTheForMeWalletRow(): Int {
        // A bare FragmentActivity hosts the row, so nothing else of the For-me screen runs.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var loaded = false
        val row = WalletSectionFragment().apply {
            setWalletSectionListener(object : WalletSectionFragment.WalletSectionListener {
                override fun onWalletEmpty() {}
                override fun onWalletSectionFinish() { loaded = true }
                override fun onWalletSectionStart() {}
            })
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, row).commitNow()
        // onWalletSectionFinish is the load signal; takeIf turns false into null, so await keeps
        // pumping.
        await { loaded.takeIf { it } }
        val list = row.requireView().findViewById<RecyclerView>(R.id.walletHorizontalList)
        return list.adapter?.itemCount ?: 0
    }

    /**
     * The first delivery sets answered, and the value is then read directly, so a call answered
     * with null, such as a refused activation, returns null.
     */
    private fun <T> value(data: LiveData<T>): T? {
        var answered = false
        data.observeForever { answered = true }
        await { answered.takeIf { it } }
        return data.value
    }
}

/** Runs the main looper until [value] gives something (the app's calls answer there), for at most 10 s. */
private fun <T> await(value: () -> T?): T {
    // A wall-clock limit: idle() runs the due main-looper tasks, and the 20 ms sleep gives the
    // backend's answer time to arrive between tries.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("nothing came within 10 s")
}
