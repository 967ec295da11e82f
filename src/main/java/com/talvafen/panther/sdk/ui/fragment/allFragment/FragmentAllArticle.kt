/*
 * Shows the highlights passed in the fragment arguments as a vertical list under a toolbar title
 * taken from the same arguments. configureView reads the first stored timeline row from the local
 * database on an IO coroutine, then switches to the main thread to set the title and build the
 * adapter, so the adapter and the click handler both see that timeline. Clicks come back through
 * onItemClick and are routed to one of two HighlightClickHelper paths.
 */
package com.talvafen.panther.sdk.ui.fragment.allFragment

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.utils.VerticalSpaceItemDecoration
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentAllArticleBinding
import com.talvafen.panther.sdk.extensions.toDp
import com.talvafen.panther.sdk.feature.sections.OnSectionItemClickListener
import com.talvafen.panther.sdk.feature.sections.adapter.news.NewsSectionAdapter
import com.talvafen.panther.sdk.helpers.HighlightClickHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentAllArticle : BALBaseFragment(), OnSectionItemClickListener {


    private lateinit var binding: FragmentAllArticleBinding
    /**
     * Stays null until the database read in configureView finishes, and stays null if the timeline
     * table is empty; it is passed on as-is to the adapter and click helper.
     */
    private var timeLine: TimeLine? = null
    private var sectionId = ""
    private var title = ""

    override fun binding(): ViewBinding {
        binding = FragmentAllArticleBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }


    override fun configureView() {
        super.configureView()
        val verticalPadding = VerticalSpaceItemDecoration(16.toDp())
        verticalPadding.applyDecorationOnce(binding.rvChildAll)
        // Missing arguments fall back to empty strings; items becomes null if absent or not an
        // Array of DisplayHighlight, in which case no list is shown.
        sectionId = arguments?.getString("sectionId") ?: ""
        title = arguments?.getString("title") ?: ""
        val items = arguments?.getSerializable("items") as? Array<DisplayHighlight>
        // The database read runs off the main thread, so every view change below must go through
        // withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO) {
            // Get timeline
            val timelineList = PantherDb.getDatabase(requireContext()).timeLineDao.all
            if (timelineList.isNotEmpty()) {
                timeLine = timelineList[0]
            }
            // The adapter is built only after the timeline lookup, so it receives the loaded row
            // rather than null.
            withContext(Dispatchers.Main) {
                binding.toolbar.title = title
                items?.let { showHighlights(it.toList()) }
            }
        }
    }


    private fun showHighlights(list: List<DisplayHighlight>) {
        val adapter = NewsSectionAdapter(this, list, 1,timeLine)
        binding.rvChildAll.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        binding.rvChildAll.adapter = adapter
    }
    override fun onItemClick(item: DisplayHighlight) {
        activity?.let {
            // Items with an articleId or of type "pdf" open through onHighlightClick with the
            // timeline; all others are treated as news items, with the video flag true only when
            // contentType is "video".
            if(item.articleId!=null || item.type=="pdf")
                HighlightClickHelper.onHighlightClick(item, it,timeLine)
            else
                HighlightClickHelper.handleNewsItemFromHighlight(item, requireActivity(),item.contentType=="video")
        }

    }
}
