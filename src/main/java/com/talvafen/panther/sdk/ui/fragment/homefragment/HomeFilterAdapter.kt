/*
 * Filters are set through differ, an AsyncListDiffer that diffs on a background thread and
 * dispatches the changes to this adapter. Binding and the item count both read differ.currentList,
 * so the shown list changes only through differ.submitList.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.ItemHomeFilterBinding
import com.talvafen.panther.sdk.feature.home.model.HomeFilter

/** The row of screen filters above the sections; the active one is bold, a tap calls [onClick]. */
class HomeFilterAdapter(
    private val onClick: (HomeFilter) -> Unit,
) : RecyclerView.Adapter<HomeFilterAdapter.FilterHolder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<HomeFilter>() {
        // Rows are matched by screenId. A change of isActive alone is then a content change that
        // rebinds the row in place, because HomeFilter's equals sees the difference.
        override fun areItemsTheSame(oldItem: HomeFilter, newItem: HomeFilter) = oldItem.screenId == newItem.screenId
        override fun areContentsTheSame(oldItem: HomeFilter, newItem: HomeFilter) = oldItem == newItem
    })

    class FilterHolder(val binding: ItemHomeFilterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterHolder(ItemHomeFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        val filter = differ.currentList[position]
        val text = holder.binding.txtTitle
        text.text = filter.name
        // The active filter gets balTextColor, the others balTextMutedColor.
        text.setTextColor(ContextCompat.getColor(text.context,
            if (filter.isActive) R.color.balTextColor else R.color.balTextMutedColor))
        // Creating from the current typeface keeps its family and switches only the style, and it
        // is set on every bind so recycled rows lose a stale bold.
        text.typeface = Typeface.create(text.typeface, if (filter.isActive) Typeface.BOLD else Typeface.NORMAL)
        // The listener is set again on every bind, so a recycled row reports the filter it now
        // shows.
        holder.binding.root.setOnClickListener { onClick(filter) }
    }

    override fun getItemCount() = differ.currentList.size
}
