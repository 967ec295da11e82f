/*
 * Binds each package row. The period name comes from mapPaymentTypeToString using the app's own
 * names in BALPlayer.paymentAllowed, followed by the price. A trial line is shown only when there
 * is a trial.
 */
package com.talvafen.panther.sdk.payment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.databinding.PaymentOptionItemBinding
import com.talvafen.panther.sdk.extensions.getTrialPeriodString

/** The subscription packages offered: period, price and trial; a tap picks the package. */
class PaymentOptionsAdapter(
    private val context: Context,
    private val items: ArrayList<PaymentPackagesViewData>,
    private val listener: OnPaymentOptionSelectionListener
) : RecyclerView.Adapter<PaymentOptionsAdapter.ViewHolder>() {

    class ViewHolder(val binding: PaymentOptionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(PaymentOptionItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // For example, an UNKNOWN type gives an empty name, so durationValue shows instead. A
        // MONTHLY type with no paymentAllowed gives the default monthly text.
        holder.binding.paymentTitleId.text = mapPaymentTypeToString(
            context, item.type,
            BALPlayer.paymentAllowed?.monthlySubscriptionName, BALPlayer.paymentAllowed?.yearlySubscriptionName
        ).ifEmpty { item.durationValue }
        holder.binding.paymentOptionTextId.text = item.priceValue
        // An empty trialDuration skips formatting and leaves the text empty.
        val trial = item.trialDuration.takeIf { it.isNotEmpty() }?.getTrialPeriodString(context).orEmpty()
        holder.binding.paymentSubtitleLbl.text = trial
        // The line is GONE rather than blank, and visibility is set on every bind because rows are
        // recycled.
        holder.binding.paymentSubtitleLbl.visibility = if (trial.isEmpty()) View.GONE else View.VISIBLE
        // A tap anywhere on the row picks the package.
        holder.binding.paymentOptionRootId.setOnClickListener { listener.onPaymentOptionSelected(item) }
    }
}
