/*
 * Binds a fixed list of vouchers to VoucherItemView cards built in code. The list has no update
 * method, so new data needs a new adapter. The card view goes to the listener together with the
 * voucher, so the next screen can animate from it.
 */
package com.talvafen.panther.sdk.feature.voucher.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherModel
import com.talvafen.panther.sdk.feature.voucher.ui.widget.VoucherItemView

/** The wallet's vouchers, one card each; a tap hands the card and its voucher to the listener. */
class WalletAdapterList(
    private val vouchers: List<VoucherModel>,
    private val listener: OnVoucherClickListener
) : RecyclerView.Adapter<WalletAdapterList.ViewHolder>() {

    interface OnVoucherClickListener {
        fun onVoucherClick(voucherView: VoucherItemView, voucher: VoucherModel)
    }

    class ViewHolder(val view: VoucherItemView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(VoucherItemView(parent.context))

    override fun getItemCount() = vouchers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val voucher = vouchers[position]
        // The card and the detail screen share this name for the shared-element transition.
        voucher.transitionName = "voucher_${voucher.id}"
        holder.view.apply {
            transitionName = voucher.transitionName
            setupId(voucher.id)
            setupBrandName(voucher.brandName)
            setupTitle(voucher.title)
            setupSubtitle(voucher.subtitle)
            setupLogo(voucher.logoUrl)
            setupColor(voucher.color)
            setupExpirationTime(voucher.activated, voucher.userReceivedTime, voucher.userExpiry, voucher.activationExpiry)
            // The listener is set on every bind, so a recycled card always reports the voucher it
            // now shows.
            setOnClickListener { listener.onVoucherClick(this, voucher) }
        }
    }
}
