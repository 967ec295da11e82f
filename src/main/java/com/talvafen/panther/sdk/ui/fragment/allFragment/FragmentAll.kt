/*
 * Shows highlight cards passed in through fragment arguments as a two-column staggered grid under
 * a toolbar title. configureView reads the arguments, loads the first stored timeline on the IO
 * dispatcher, then switches to the main thread to set the title and build the list. The same
 * timeline later goes to HighlightClickHelper when a card is tapped.
 */
package com.talvafen.panther.sdk.ui.fragment.allFragment

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.utils.EqualGapItemDecoration
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentAllBinding
import com.talvafen.panther.sdk.feature.sections.OnSectionItemClickListener
import com.talvafen.panther.sdk.feature.sections.adapter.TwoColumnsAdapter
import com.talvafen.panther.sdk.helpers.HighlightClickHelper
import com.rd.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentAll : BALBaseFragment(), OnSectionItemClickListener {
    private lateinit var fragmentBinding: FragmentAllBinding
    private var timeLine: TimeLine? = null
    private var sectionId: String = ""
    private var title: String = ""
    private fun showHighlights(
        highlights: Array<DisplayHighlight>?,
        hasInternet: Boolean
    ) {
        // Null highlights leave the list empty, and this includes an items argument that is
        // missing or is not an Array<DisplayHighlight>.
        if (highlights != null) {
            val twoColumnsAdapter =
                TwoColumnsAdapter(this, requireContext(), false, timeLine, hasInternet)
            twoColumnsAdapter.setItems(ArrayList(highlights.toList()))

            fragmentBinding.apply {
                rvChildAll.layoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

                // This check keeps repeated calls from stacking decorations and doubling the 16 dp
                // gaps.
                if (rvChildAll.itemDecorationCount == 0) {
                    val spacingPx = DensityUtils.dpToPx(16)
                    rvChildAll.addItemDecoration(EqualGapItemDecoration(2, spacingPx))
                }

                rvChildAll.adapter = twoColumnsAdapter
            }
        }
    }

    /**
     * fragmentBinding is lateinit, so this must run before configureView or showHighlights touch
     * the views.
     */
    override fun binding(): ViewBinding {
        fragmentBinding = FragmentAllBinding.inflate(layoutInflater, containerGroup, false)
        return fragmentBinding
    }

    override fun configureView() {
        super.configureView()
        sectionId = arguments?.getString("sectionId") ?: ""
        title = arguments?.getString("title") ?: ""
        val highlights =
            arguments?.getSerializable("items") as? Array<DisplayHighlight>

        lifecycleScope.launch(Dispatchers.IO) {
            // The first timeline row is read off the main thread. An empty table leaves it null.
            timeLine = PantherDb.getDatabase(requireContext()).timeLineDao.getAll().firstOrNull()
            // Views may only be touched on the main thread, and the timeline must be loaded before
            // the adapter is built with it.
            withContext(Dispatchers.Main) {
                fragmentBinding.toolbar.title = title
                showHighlights(
                    highlights = highlights,
                    hasInternet = isDeviceConnected()
                )
            }
        }
    }

    override fun onItemClick(item: DisplayHighlight) {
        // If the fragment is no longer attached to an activity, the tap is ignored. timeLine is
        // still null if the tap comes before the database read finishes.
        activity?.apply {
            HighlightClickHelper.onHighlightClick(
                item = item,
                activity = this,
                timeLine = timeLine
            )
        }
    }

    override fun backBtnEnabled(): Boolean = true
}
