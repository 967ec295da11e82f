/*
 * A RecyclerView that sets its own vertical layout manager and turns every scroll step into a down
 * or up call, chosen by the sign of dy. Until setup is called there is no adapter, and scroll
 * events reach no listener.
 */
package com.talvafen.panther.sdk.feature.voucher.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherModel
import com.talvafen.panther.sdk.feature.voucher.ui.adapter.WalletAdapterList

/** The wallet's vertical list of vouchers; tells whether the user scrolls down or back up. */
class WalletRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface OnScrollWalletListener {
        fun onScrollWalletDown()
        fun onScrollWalletUp()
    }

    private var scrollListener: OnScrollWalletListener? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This fires on each scroll step, not once per gesture; a dy of 0 calls neither
                // method.
                if (dy > 0) scrollListener?.onScrollWalletDown()
                else if (dy < 0) scrollListener?.onScrollWalletUp()
            }
        })
    }

    fun setup(
        vouchers: List<VoucherModel>,
        listener: WalletAdapterList.OnVoucherClickListener,
        scrollListener: OnScrollWalletListener
    ) {
        // Calling setup again replaces both the scroll listener and the adapter.
        this.scrollListener = scrollListener
        adapter = WalletAdapterList(vouchers, listener)
    }
}
