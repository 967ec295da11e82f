/*
 * Rows come from NewsViewModel.news, which belongs to the activity. Each loaded page is merged
 * with ad items by mapWithAds and appended there, then the whole list is resubmitted to
 * NewsListAdapter. loadNews restarts from the first page, on first show and on every tag tap.
 * handleScroll asks for the next page once the last visible row comes within LOAD_AHEAD of the
 * end. isLoadingMore is set before each request, and after each page resetNewsFlagAfterDelay or
 * resetMoreNewsFlagAfterDelay is launched. Tags come from the cache or from the server. An item
 * tap opens the detail screen, follows an external link, or does nothing for an ad.
 */
package com.talvafen.panther.sdk.feature.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.BALLinkUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentNewsBinding
import com.talvafen.panther.sdk.databinding.ItemNewsBinding
import com.talvafen.panther.sdk.databinding.ItemVideoBinding
import com.talvafen.panther.sdk.databinding.NewsTagItemBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse
import com.talvafen.panther.sdk.feature.news.entities.NewsResponseModel
import kotlinx.coroutines.launch

/**
 * The news tab (and, through VideoFragment, the videos tab): pages of articles from the backend,
 * loaded further as the list scrolls to its end, with a bar of category tags that filters them.
 */
open class BaseNewsVideoFragment : BALBaseFragment() {

    /**
     * Subclasses override these. isVideoFragment switches every row to the video layout and skips
     * both the news-open event and the reset in onCreate. isPrimaryTabBar hides the back button.
     * showTag false never loads or shows the tag bar.
     */
    open val isVideoFragment: Boolean = false
    open val isPrimaryTabBar: Boolean = true
    open val showTag: Boolean = true

    var binding: FragmentNewsBinding? = null
    /**
     * Public so subclasses and the delayed reset helpers can read and clear it.
     */
    var isLoadingMore = false
    /**
     * Created with the fragment rather than the view, so it survives a view recreation;
     * configureView attaches it again and refills it from the shared list.
     */
    private val adapter = NewsListAdapter()
    private var tagsAdapter: TagsAdapter? = null

    /**
     * The JvmName keeps the property's generated getter from clashing on the JVM with
     * getNewsViewModel() below, which has the same signature.
     */
    @get:JvmName("newsViewModelLazy")
    val newsViewModel: NewsViewModel by lazy {
        ViewModelProvider(requireActivity())[NewsViewModel::class.java]
    }

    fun getNewsViewModel(): NewsViewModel = newsViewModel

    override fun binding(): ViewBinding {
        val b = FragmentNewsBinding.inflate(layoutInflater, containerGroup, false)
        binding = b
        return b
    }

    override fun tabBarOption(): TabBarOptions = TabBarOptions.NEWS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is shared with the videos tab: the news tab starts from its own first page.
        if (!isVideoFragment) {
            newsViewModel.videoMode = false
            // Only the news tab clears. A video screen keeps whatever the shared model holds, and
            // configureView shows that without a new request.
            newsViewModel.clearData()
        }
    }

    override fun backBtnEnabled(): Boolean = !isPrimaryTabBar

    open fun setBalTitle(): String =
        BALPlayer.getNewsOptions()?.title ?: getString(com.talvafen.commons.R.string.tabbar_news)

    override fun launchScreenEvent() {
        if (!isVideoFragment) BALAnalytics.instance.track("bal.news.open")
    }

    override fun configureView() {
        super.configureView()
        val b = binding ?: return
        // Found by id inside the custom toolbar; if the view is missing, the title is skipped.
        b.toolbar.findViewById<android.widget.TextView>(R.id.toolbarText)?.text = setBalTitle()
        b.toolbar.setOnBackBtnClickListener { activity?.onBackPressed() }
        b.toolbar.findViewById<View>(R.id.balBackBtn)?.visibility =
            if (isPrimaryTabBar) View.GONE else View.VISIBLE
        b.newsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.newsRecyclerView.adapter = adapter
        b.newsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Each scroll event launches a coroutine in the view's lifecycle scope, which is
                // cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch { scrollAfterDelay(dy) }
            }
        })
        newsViewModel.tagsDataNotEmpty.observe(viewLifecycleOwner) { showHideTagsBar() }
        // Scroll-driven toggling applies only while tags are enabled and some are cached, so an
        // empty bar never reappears.
        newsViewModel.shouldShowHideTagsBarAfterScroll.observe(viewLifecycleOwner) { show ->
            if (showTag && newsViewModel.getTagsListCache().isNullOrEmpty().not()) {
                b.newsTagRecyclerViewIdHolder.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
        if (showTag) initTagsNewsAdapter()
        // A non-empty shared list is shown as is, with no new request.
        if (newsViewModel.news.isEmpty()) loadNews() else adapter.submit(newsViewModel.news)
    }

    /** Loads the first page again, filtered by [withTag] ("" keeps the initial category). */
    fun loadNews(withTag: String = "") {
        newsViewModel.clearData()
        // The rows are emptied too, so old articles don't stay under the loader while the new
        // filter loads.
        adapter.submit(emptyList())
        showLoader()
        // No next page is asked for while the first one loads.
        isLoadingMore = true
        // A new LiveData is observed for each call, bound to the view lifecycle. The loader is
        // hidden before the rows are appended.
        newsViewModel.launchGetNews(newsViewModel.page, withTag).observe(viewLifecycleOwner) {
            hideLoader()
            onNewsLoaded(it)
            viewLifecycleOwner.lifecycleScope.launch { resetNewsFlagAfterDelay() }
        }
    }

    private fun onNewsLoaded(model: NewsResponseModel?) {
        // A null page counts as empty, so a failed first load ends in the empty view.
        val items = ArrayList(model?.safeNewsList ?: emptyList())
        // The page size of the current mode goes to mapWithAds along with the items. Its result is
        // appended, so earlier pages stay.
        val slots = if (newsViewModel.videoMode) newsViewModel.videoPageSize() else newsViewModel.newsPageSize()
        newsViewModel.news.addAll(newsViewModel.mapWithAds(items, slots))
        adapter.submit(newsViewModel.news)
        // The empty view shows only when no rows exist at all after the append, ad rows included.
        binding?.newsEmptyView?.visibility =
            if (newsViewModel.news.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Near the end of the list the next page is asked for, once at a time. */
    fun handleScroll(dy: Int) {
        val b = binding ?: return
        // The tag bar's show and hide runs on every scroll, before the paging checks, with
        // SCROLL_TOLERANCE and its negative as the two thresholds.
        if (showTag) viewLifecycleOwner.lifecycleScope.launch {
            notifyScrollUpAndDown(dy, SCROLL_TOLERANCE, -SCROLL_TOLERANCE)
        }
        val layoutManager = b.newsRecyclerView.layoutManager as? LinearLayoutManager ?: return
        // Example: with 20 rows and LOAD_AHEAD 3, the next page is asked for once row 17 (counted
        // from 0) or a later one is the last visible.
        val nearEnd = layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - LOAD_AHEAD
        // Upward scrolls never load. The flag blocks a second request while one is pending, and
        // hasMoreNews stops requests past the last page.
        if (dy < 0 || !nearEnd || isLoadingMore || !newsViewModel.hasMoreNews()) return
        isLoadingMore = true
        // Unlike the first page, further pages show no loader.
        newsViewModel.launchMoreNews().observe(viewLifecycleOwner) {
            onNewsLoaded(it)
            viewLifecycleOwner.lifecycleScope.launch { resetMoreNewsFlagAfterDelay() }
        }
    }

    /** The tags bar shows when this screen has tags and the server gave some. */
    open fun showHideTagsBar() {
        // A tagsDataNotEmpty that was never set (null) counts as no tags.
        val visible = showTag && newsViewModel.tagsDataNotEmpty.value == true
        binding?.newsTagRecyclerViewIdHolder?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun setupTagsFilters(model: List<NewsTagViewData>) {
        val b = binding ?: return
        val tags = TagsAdapter(model)
        // Kept so onTagClicked can refresh the selection after a tap.
        tagsAdapter = tags
        b.newsTagRecyclerViewId.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        b.newsTagRecyclerViewId.adapter = tags
        showHideTagsBar()
    }

    /** Shows the cached tags, or asks the server for the categories (the first one means all). */
    open fun initTagsNewsAdapter() {
        // Cached tags skip the request entirely.
        newsViewModel.getTagsListCache()?.let {
            setupTagsFilters(it)
            return
        }
        // launchGetTags may return null; then nothing is observed and the bar stays as it is.
        newsViewModel.launchGetTags()?.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                // An empty answer records that there are no tags, and no bar is built.
                newsViewModel.emptyTagData()
                return@observe
            }
            newsViewModel.setGetTagsListCache(list)
            // When the server marks no tag as selected, the all-items tag is selected by default.
            if (list.none { it.isSet }) newsViewModel.setSelectedItem(newsViewModel.getAllItemDefaultTag())
            // postValue delivers on the main thread later, so showHideTagsBar may run again after
            // setupTagsFilters has already shown the bar.
            newsViewModel.tagsDataNotEmpty.postValue(true)
            setupTagsFilters(list)
        }
    }

    private fun onTagClicked(tag: NewsTagViewData) {
        // A tap on the selected tag goes back to all items only where deselection is allowed.
        // Otherwise the tag stays selected and the list reloads anyway.
        val selected = if (tag.isSet && newsViewModel.deselectionAllowed) {
            newsViewModel.getAllItemDefaultTag()
        } else tag
        newsViewModel.setSelectedItem(selected)
        // Every tag is rebound so each button's selection follows its isSet again.
        tagsAdapter?.notifyDataSetChanged()
        loadNews(newsViewModel.getEndUrlNewsTag(selected.id))
    }

    /** An article opens in the detail screen; a video plays there; an external link opens outside. */
    open fun onNewsItemClicked(item: NewsItemResponse) {
        // Items with no id and ad items do nothing on tap.
        val id = item.id ?: return
        if (item.adsItem != null) return
        if (!item.externalLink.isNullOrEmpty()) {
            BALLinkUtils.openExternalLink(requireActivity(), item.externalLink)
            return
        }
        // The detail screen gets only the id and type and must fetch the rest itself, as
        // needsDetailFromServer tells it.
        val bundle = Bundle().apply {
            putInt("id", id)
            putString("type", if (isVideoFragment) BaseNewsFragment.VIDEO else HighlightItemTypes.ARTICLE.type)
            putBoolean("clearViewModels", false)
            putBoolean("needsDetailFromServer", true)
        }
        findNavController().safeNavigate(R.id.action_to_newsDetailFragment, bundle)
    }

    private inner class NewsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = ArrayList<NewsItemResponse>()
        /**
         * Read when each row holder is created, so recycled holders keep the value they were made
         * with.
         */
        private val userType: String? get() = BALSharedPreferencesManager.getString("user_type", "")

        fun submit(list: List<NewsItemResponse>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        /**
         * The video tab never has a header. Otherwise the first row is a header unless it is an
         * ad, and an ad at position 0 makes every row a plain news row.
         */
        override fun getItemViewType(position: Int): Int = when {
            isVideoFragment -> TYPE_VIDEO
            position == 0 && items[0].adsItem == null -> TYPE_HEADER
            else -> TYPE_NEWS
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                TYPE_VIDEO -> NewsVideoItemAdapterViewHolder(ItemVideoBinding.inflate(inflater, parent, false), userType)
                // Whether the header shows tags is fixed when its holder is created, not on each
                // bind.
                TYPE_HEADER -> NewsHeaderAdapterViewHolder(
                    inflater.inflate(R.layout.item_news_header, parent, false),
                    showTag && newsViewModel.tagsDataNotEmpty.value == true, false, false, userType
                )
                else -> NewsItemAdapterViewHolder(ItemNewsBinding.inflate(inflater, parent, false), false, userType)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (holder) {
                is NewsVideoItemAdapterViewHolder -> holder.bind(item)
                is NewsHeaderAdapterViewHolder -> holder.bind(item)
                is NewsItemAdapterViewHolder -> holder.bind(item)
            }
            // Set on every bind so a recycled row opens the item it now shows.
            holder.itemView.setOnClickListener { onNewsItemClicked(item) }
        }
    }

    private inner class TagsAdapter(private val tags: List<NewsTagViewData>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = tags.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                NewsTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tag = tags[position]
            val button = NewsTagItemBinding.bind(holder.itemView).tagButtonId
            button.text = tag.name
            // The selected look comes from the tag's isSet flag, which onTagClicked changes
            // through the view model before the refresh.
            button.isSelected = tag.isSet
            button.setOnClickListener { onTagClicked(tag) }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_NEWS = 1
        private const val TYPE_VIDEO = 2
        /**
         * How many rows before the end the next page is requested; see the example in
         * handleScroll.
         */
        private const val LOAD_AHEAD = 3
        private const val SCROLL_TOLERANCE = 10
    }
}
