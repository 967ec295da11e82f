package com.talvafen.panther.sdk.feature.voucher

import android.content.Context
import androidx.lifecycle.LiveData
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.favorites.await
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend

/** The wallet: promotion vouchers handed to the user, listed, activated and removed. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = 1).start()

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALRestErrorManager.instance.init(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
        BALNetworkModule.extraHeaders["Authorization"] = "JWT listener-2"
    }

    @After
    fun tearDown() {
        BALNetworkModule.extraHeaders.remove("Authorization")
        backend.stop()
    }

    @Test
    fun promotionVoucherIsListedActivatedAndRemoved() {
        val wallet = WalletViewModel()
        assertEquals(0, value(wallet.launchGetVouchers())!!.count)

        var promotions: VoucherResponse? = null
        VoucherRepository.instance.launchGetPromotionVouchers(object : BALRestCallback<VoucherResponse> {
            override fun onSuccess(model: VoucherResponse?) { promotions = model }
            override fun onError(errorMsg: String) = throw AssertionError(errorMsg)
        })
        assertEquals(listOf("v-coffee", "v-cinema"), await { promotions }.results!!.map { it.id })

        val listed = value(wallet.launchGetVouchers())!!.results!!
        assertEquals(listOf("Free coffee", "2 for 1 tickets"), listed.map { it.title })
        assertTrue(listed.none { it.activated == true || it.isExpired() })

        val code = value(wallet.launchActivateVoucher("v-coffee"))!!
        assertEquals("COFFEE-2026" to VoucherType.CLEARTEXT.value, code.code to code.codeImageType)
        val detail = value(wallet.launchGetVoucherDetail("v-coffee"))!!
        assertTrue(detail.activated == true && !detail.isExpired())
        // A second activation is refused.
        assertNull(value(wallet.launchActivateVoucher("v-coffee")))

        assertEquals(true, value(wallet.launchRemoveVoucher("v-coffee")))
        assertEquals(listOf("v-cinema"), value(wallet.launchGetVouchers())!!.results!!.map { it.id })
        assertNull(value(wallet.launchGetVoucherDetail("v-coffee")))
        assertEquals(false, value(wallet.launchRemoveVoucher("v-coffee")))
    }

    private fun <T> value(data: LiveData<T>): T? {
        var answered = false
        data.observeForever { answered = true }
        await { answered.takeIf { it } }
        return data.value
    }
}
