/*
 * Shows a list of benefit texts, given at construction and never changed. A separator line sits
 * between rows, with none below the last.
 */
package com.talvafen.panther.sdk.payment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.panther.sdk.databinding.PremiumBenefitItemBinding
import com.talvafen.panther.sdk.feature.login.entities.BALRegisterBenefitsModel

/** The benefits of the premium subscription, one line each. */
class PremiumSubscriptionsOptionsAdapter(
    private val benefits: List<BALRegisterBenefitsModel>
) : RecyclerView.Adapter<PremiumSubscriptionsOptionsAdapter.ViewHolder>() {

    class ViewHolder(val binding: PremiumBenefitItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(PremiumBenefitItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = benefits.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.premiumBenefitTitle.text = benefits[position].text
        // Visibility is set on every bind, since a recycled holder may carry the other state. With
        // 3 benefits, rows 0 and 1 show the line and row 2 hides it.
        holder.binding.premiumBenefitLineSeparatorId.visibility =
            if (position == benefits.lastIndex) View.GONE else View.VISIBLE
    }
}
