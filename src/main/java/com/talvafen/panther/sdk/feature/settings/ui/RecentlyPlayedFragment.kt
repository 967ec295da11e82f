/*
 * Reads the first stored timeline and its recently played highlights on the IO dispatcher, inside
 * the view's lifecycle scope. It then switches to the main thread and either shows the empty view
 * or fills a RecentlyPlayedAdapter. The timeline is kept in a field because item clicks need it
 * later for HighlightClickHelper, and it is null until loading ends. If no timeline row exists,
 * nothing is changed and the layout stays as it was inflated.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.db.TimeLine
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.commons.utils.BALRecentlyPlayedUtils
import com.talvafen.panther.sdk.databinding.FragmentRecentlyPlayedBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.sections.OnSectionItemClickListener
import com.talvafen.panther.sdk.feature.sections.adapter.RecentlyPlayedAdapter
import com.talvafen.panther.sdk.helpers.HighlightClickHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The albums played lately, newest first, as the app stores them (For me's recently played row
 * opens it); a tap opens one as the home screen's recently played section does.
 */
class RecentlyPlayedFragment : BALBaseFragment(), OnSectionItemClickListener {
    /**
     * This is assigned in binding(), which must run before configureView and showItems use it.
     */
    private lateinit var binding: FragmentRecentlyPlayedBinding
    private var timeLine: TimeLine? = null

    override fun binding(): ViewBinding {
        binding = FragmentRecentlyPlayedBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun backBtnEnabled(): Boolean = true

    override fun configureView() {
        super.configureView()
        binding.recentlyPlayedToolbar.setOnBackBtnClickListener { activity?.onBackPressed() }
        // The application context is captured so the background job does not need the fragment,
        // which may be detached by the time the job runs.
        val context = requireContext().applicationContext
        // The scope of viewLifecycleOwner cancels the job when the view is destroyed, so showItems
        // does not run against a binding that is gone.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The first timeline row is read off the main thread, as the screens of all items do.
            val timeLine = PantherDb.getDatabase(context).timeLineDao.getAll().firstOrNull() ?: return@launch
            val items = BALRecentlyPlayedUtils.getRecentlyPlayedItems(context, timeLine)
            withContext(Dispatchers.Main) { showItems(timeLine, items) }
        }
    }

    private fun showItems(timeLine: TimeLine, items: List<DisplayHighlight>) {
        this.timeLine = timeLine
        if (items.isEmpty()) {
            binding.recentlyList.gone()
            binding.emptyView.visible()
            return
        }
        // isDeviceConnected is read once here, so the adapter keeps the connection state from the
        // moment the list was shown.
        val adapter = RecentlyPlayedAdapter(timeLine, this, isDeviceConnected())
        adapter.setItems(items)
        binding.recentlyList.layoutManager = LinearLayoutManager(requireContext())
        binding.recentlyList.adapter = adapter
    }

    override fun onItemClick(item: DisplayHighlight) {
        activity?.let { HighlightClickHelper.onHighlightClick(item = item, activity = it, timeLine = timeLine) }
    }
}
