/*
 * Shows a vertical list of highlights under an optional title, taken either from a section or from
 * recently played items. setup sorts the section's items through HighlightListHelper and falls
 * back to the section's display items when that yields nothing. It then passes the section title
 * to showItems. forceList instead loads recently played items on the IO dispatcher, then switches
 * to the main dispatcher to either show the empty view or call showItems. Both paths write the
 * shared items field that showItems reads, so showItems must only run after one of them has set
 * it.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.utils.VerticalSpaceItemDecoration
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.commons.utils.BALRecentlyPlayedUtils
import com.talvafen.panther.sdk.databinding.HeaderListLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.sections.adapter.RecentlyPlayedAdapter
import com.talvafen.panther.sdk.ui.fragment.homefragment.HighlightListHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecentlySectionView(context: Context) : BALSectionsView(context) {
    /**
     * Assigned by setup or forceList; since it is lateinit, reading it before either has run
     * throws.
     */
    private lateinit var items: ArrayList<DisplayHighlight>
    /**
     * Read on each showItems call: when false the title stays hidden even if a non-empty title is
     * passed.
     */
    var showTitle = true
    private val spacing = resources.getDimensionPixelSize(R.dimen.balMarginLarge)
    private val spaceDecoration = VerticalSpaceItemDecoration(spacing)
    private val binding: HeaderListLayoutBinding = HeaderListLayoutBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    override fun setup(section: Section) {
        super.setup(section)
        // A null items list is sorted as an empty list, so setup never fails on a section without
        // items.
        items = HighlightListHelper.sortHighlights(
            context,
            section.items ?: ArrayList(),
            this.timeLine
        )

        // If sorting left nothing but the section has display items, show those instead
        if (items.isEmpty() && section.displayItems?.isNotEmpty() == true) {
            section.displayItems?.let { items = ArrayList(it) }
        }

        showItems(section.title ?: "")
    }

    fun showItems(title: String) {
        // A new adapter is built on every call with the connection state read at that moment, and
        // it replaces any earlier adapter at the end of the method.
        val adapter = RecentlyPlayedAdapter(this.timeLine, this, isDeviceConnected())

        // With no items the whole inflated layout is hidden and the title text cleared, so an
        // empty section takes up no space.
        if (items.size < 1) {
            binding.root.visibility = GONE
            adapter.setItems(ArrayList())
            binding.recentlyList.gone()
            binding.txtTitleRecent.visibility = GONE
            binding.txtTitleRecent.text = ""
        } else {
            binding.root.visibility = VISIBLE
            adapter.setItems(items)
            binding.recentlyList.visible()
            // The text is set even when hidden; e.g. showTitle false with title "Recent" stores
            // the text but shows nothing.
            binding.txtTitleRecent.visibility =
                if (showTitle && title.isNotEmpty()) VISIBLE else GONE
            binding.txtTitleRecent.text = title
        }

        val verticalLayout = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recentlyList.layoutManager = verticalLayout
        spaceDecoration.applyDecorationOnce(binding.recentlyList)
        binding.recentlyList.adapter = adapter
    }

    fun forceList(title: String, maxItems: Int = 3) {
        // The fetch runs off the main thread, and its result is applied on the main dispatcher
        // because views may only be changed there.
        kotlinx.coroutines.GlobalScope.launch(Dispatchers.IO) {
            val recentlyPlayedItems = BALRecentlyPlayedUtils.getRecentlyPlayedItems(context, this@RecentlySectionView.timeLine)
            items = recentlyPlayedItems as ArrayList<DisplayHighlight>
            
            // Unlike showItems, the empty case here shows emptyView instead of hiding the root.
            // The non-empty case makes the title visible, but showItems may hide it again if
            // showTitle is false or the title is empty.
            kotlinx.coroutines.GlobalScope.launch(Dispatchers.Main) {
                if (items.isEmpty()) {
                    binding.emptyView.visible()
                    binding.recentlyList.gone()
                    binding.txtTitleRecent.gone()
                } else {
                    binding.emptyView.gone()
                    binding.recentlyList.visible()
                    binding.txtTitleRecent.visible()
                    showItems(title)
                }
            }
        }
    }
}
