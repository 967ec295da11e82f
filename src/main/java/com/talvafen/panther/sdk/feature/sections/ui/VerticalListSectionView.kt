/*
 * Renders one timeline section as a vertical list, choosing where its items come from by the
 * section's flags: remote news (cache or fetch), recently played items read on an IO thread,
 * livestream history (cache or current-track fetch), or the section's own highlights, sorted.
 * Every path ends in renderItems, which sets the title and show-all controls, picks an adapter
 * from the section kind and the first item, and applies row spacing. While fetches run, a shimmer
 * placeholder replaces the content container, and any failure hides both. While the view is
 * attached it is registered on EventBus: livestream track events refresh the history, player state
 * events rebind the rows, and recently played events rebuild the list.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.Highlight
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.api.pojo.response.timeline.SectionTypes
import com.talvafen.commons.utils.VerticalSpaceItemDecoration
import com.talvafen.panther.sdk.commons.events.RecentlyPlayedUpdateEvent
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.commons.ui.widget.getLivestreamHistory
import com.talvafen.panther.sdk.commons.ui.widget.getRemoteNews
import com.talvafen.panther.sdk.commons.ui.widget.launchLiveStreamCurrentTrack
import com.talvafen.panther.sdk.commons.utils.BALRecentlyPlayedUtils
import com.talvafen.panther.sdk.databinding.ShimmerLivestreamHistoryListBinding
import com.talvafen.panther.sdk.databinding.ShimmerMediumListNewsBinding
import com.talvafen.panther.sdk.databinding.ShimmerSmallListNewsBinding
import com.talvafen.panther.sdk.databinding.VerticalListSectionLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.toDp
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.livestream.LivestreamHistoryHelper
import com.talvafen.panther.sdk.feature.player.livestream.LiveStreamTrackEvent
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.sections.ShowAllUtils
import com.talvafen.panther.sdk.feature.sections.adapter.LivestreamHistorySectionAdapter
import com.talvafen.panther.sdk.feature.sections.adapter.audio.VerticalSectionAudioAdapter
import com.talvafen.panther.sdk.feature.sections.adapter.news.NewsSectionAdapter
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.fragment.homefragment.HighlightListHelper
import com.talvafen.panther.sdk.ui.fragment.homefragment.RemoteNewsHelper
import com.talvafen.panther.sdk.ui.playerView.PantherPlayerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class VerticalListSectionView(context: Context) : BALSectionsView(context) {


    /**
     * Inflated with this view as the parent, so the layout's children are added here and each
     * addition passes through onViewAdded.
     */
    private val binding = VerticalListSectionLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Looked up once, at construction; it may be null, and the safe-call below then skips
     * livestream tracking.
     */
    val pantherPlayerService: PantherPlayerService? = BALPlayerManager.getInstance().getPantherPlayerService()
    /**
     * Compared with SectionTypes ordinals to pick the shimmer layout and the adapter style; setup
     * renders at once, so a value assigned after setup only affects later renders.
     */
    var sectionType : Int = 0;

    /**
     * The base setup runs first because every render path reads section and timeLine from the base
     * class.
     */
    override fun setup(section: Section) {
        super.setup(section)
        renderViewByDataSource()
    }

    /**
     * Only the small and medium list types get a placeholder; other types leave the shimmer
     * container empty. Inflating appends to the container, so each call adds another copy.
     */
    private fun setupShimmerLayoutBasedOnType(sectionType: Int) {
        when (sectionType) {
            SectionTypes.LIST_SMALL_TYPE.ordinal -> {
                ShimmerSmallListNewsBinding.inflate(LayoutInflater.from(context), binding.shimmer)
            }
            SectionTypes.LIST_MEDIUM_TYPE.ordinal -> {
                ShimmerMediumListNewsBinding.inflate(LayoutInflater.from(context), binding.shimmer)
            }
        }
    }
    private fun renderRemoteSection(){
        setupShimmerLayoutBasedOnType(sectionType)
        // A cache hit renders at once, with no shimmer and no network request.
        val sectionCacheItem = RemoteNewsHelper.getRemoteNewsForSection(section.id)
        if(sectionCacheItem != null){
           renderItems(sectionCacheItem,section)
        }else{
            // Content stays hidden and the placeholder animates until one of the callbacks runs.
            binding.rootContainer.gone()
            binding.shimmer.visible()
            binding.shimmer.startShimmer()
            getRemoteNews (onSuccess = { remoteItems ->
                binding.rootContainer.visible()
                binding.shimmer.gone()
                binding.shimmer.hideShimmer()
                renderItems(remoteItems,section)

            },onError = {
                binding.rootContainer.gone()
                binding.shimmer.gone()
                binding.shimmer.hideShimmer()
            })
        }
    }
    /**
     * The remote flag is checked first, so a section that is both remote and recently played takes
     * the remote path.
     */
    internal fun renderViewByDataSource(){
        if(section.isRemoteSection){
            renderRemoteSection()
        }else {
            if(section.isRecentlyPlayedSection){
                binding.rootContainer.visible()
                binding.shimmer.gone()
                binding.shimmer.hideShimmer()
                // Items are read on the IO dispatcher, then rendering switches back to Main
                // because views may only be touched on the main thread.
                GlobalScope.launch(Dispatchers.IO) {
                    val items = BALRecentlyPlayedUtils.getRecentlyPlayedItems(context, timeLine) as ArrayList<DisplayHighlight>
                    withContext(Dispatchers.Main) {
                        renderItems(items, section)
                    }
                }
            }
            else if(section.isLivestreamHistorySection) {
                // Tracking starts before the load, and the history shimmer is inflated before
                // loadLivestreamHistory may start animating it.
                val albumId = section.config?.livestreamId.toString()
                pantherPlayerService?.trackLivestreamMetadata(albumId)
                showLivestreamHistoryShimmer()
                loadLivestreamHistory()
            }
            else {
                binding.rootContainer.visible()
                binding.shimmer.gone()
                binding.shimmer.hideShimmer()
                // Null section items become an empty list, which renderItems collapses.
                val items = HighlightListHelper.sortHighlights(
                    context,
                    section.items ?: ArrayList<Highlight>(),
                    timeLine
                )
                renderItems(items, section)
            }
        }
    }

    private fun showLivestreamHistoryShimmer(){
        ShimmerLivestreamHistoryListBinding.inflate(LayoutInflater.from(context),binding.shimmer)
    }

    /**
     * Shared success path: it swaps the shimmer for the content, then renders.
     */
    private fun showSectionItems(items: ArrayList<DisplayHighlight>, section: Section) {
        binding.rootContainer.visible()
        binding.shimmer.gone()
        binding.shimmer.hideShimmer()
        renderItems(items, section)
    }

    /**
     * Renders from the cache when it can and fetches the current track only on a miss; passing
     * true also requests fresh history, which the track event handler does.
     */
    private fun loadLivestreamHistory(isFetchFreshData: Boolean = false) {
        // A missing config or id falls back to 0, which is still used as the cache key.
        val livestreamId = section.config?.livestreamId ?: 0
        val existingHistory = LivestreamHistoryHelper.getLivestreamHistoryCache(livestreamId)
        // A null cache and an empty cache are treated the same way: both show the shimmer and
        // fetch.
        if (existingHistory.isNullOrEmpty()) {
            binding.rootContainer.gone()
            binding.shimmer.visible()
            binding.shimmer.startShimmer()

            launchLiveStreamCurrentTrack(
                success = { items -> showSectionItems(items, section) },
                failure = {
                    binding.rootContainer.gone()
                    binding.shimmer.gone()
                    binding.shimmer.hideShimmer()
                }
            )
        } else {
            val cachedItems = LivestreamHistoryHelper.getLivestreamHistoryCache(livestreamId)
            renderItems(cachedItems ?: ArrayList(), section)
        }
        // This runs after either branch, so a cache render or a current-track fetch may be
        // followed by this fetch; each success builds a new adapter, so the last callback to
        // return decides what is shown. Its failure hides only the content, not the shimmer.
        if (isFetchFreshData) {
            getLivestreamHistory(
                success = { items -> showSectionItems(items, section) },
                failure = { binding.rootContainer.gone() }
            )
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // onViewAdded runs for every child added, and EventBus throws if the same subscriber
        // registers twice, so registration is guarded. The children inflated by the constructor
        // come before the view is attached: it registers once attached, so a view that is never
        // shown is never registered.
        if (isAttachedToWindow && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    /**
     * Runs when any child is removed.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        EventBus.getDefault().unregister(this)
    }

    /**
     * The main registration point; the guard matches the one in onViewAdded, so the view registers
     * once however the two hooks interleave.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Guarded because onViewRemoved may already have unregistered this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveStreamTrackEvent(event: LiveStreamTrackEvent) {
        val items = event.liveTrackResponse.data
        // Track responses with no data leave the list as it is.
        if(items == null || items.isEmpty()) return

        val livestreamId = section.config?.livestreamId
        val isLivestreamHistory = section.isLivestreamHistorySection
        // Only the livestream history section whose id equals the event's album id refreshes;
        // other sections on screen ignore the event.
        if(isLivestreamHistory && livestreamId == event.albumId){
            Timber.e("Livestream update section $pantherPlayerService?.albumId - ${event.albumId}")
            loadLivestreamHistory(true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateEvent(event: PlayerStateEvent) {
        // Rebinds every row of the current adapter; does nothing when no adapter has been set yet.
        binding.contentList.adapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecentlyPlayedEvent(event: RecentlyPlayedUpdateEvent) {
        // Re-runs the whole dispatch, which reloads on the IO thread; the notify below acts on the
        // adapter in place before that result arrives.
        if(section.isRecentlyPlayedSection) {
            renderViewByDataSource()
            binding.contentList.adapter?.notifyDataSetChanged()
        }
    }
    internal fun renderItems(items: ArrayList<DisplayHighlight>, section: Section) {
        // Only the first item is checked: if item 0 is invalid, the whole section collapses even
        // when later items are valid.
        if (items.isNotEmpty() && items[0].isValidHighlight()) {
            binding.rootContainer.visible()
            // Shows this view itself as well as its inner container.
            visibility = View.VISIBLE
            binding.txtTitle.visibility =
                if (showTitle() && !section.title.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.txtTitle.text = section.title

            // The show-all logic gets the full list, while each adapter gets only the preview
            // subset from generatePreviewItems.
            ShowAllUtils.setupShowAllLogic(binding.seeAlContainer, activity, timeLine, items, section)
            // Removing the decoration at index 0 before adding a new one keeps repeated renders
            // from stacking spacing.
            if (binding.contentList.itemDecorationCount != 0) {
                binding.contentList.removeItemDecorationAt(0)
            }

            // The livestream flag wins first, then the first item's playability, and news is the
            // fallback; the first two use 8dp spacing and news uses 16dp.
            val itemDecoration = if (section.isLivestreamHistorySection) {
                val adapter = LivestreamHistorySectionAdapter(
                    onClick = { position -> handleItemClick(section, this, items, position) }
                )

                adapter.submitList(ShowAllUtils.generatePreviewItems(items, section))
                binding.contentList.adapter = adapter
                VerticalSpaceItemDecoration((8).toDp())

            } else if (items[0].isPlayable()) {
                val audioAdapter = VerticalSectionAudioAdapter(
                    this, ShowAllUtils.generatePreviewItems(items, section), timeLine,
                    VerticalSectionAudioAdapter.mapSectionTypeToSectionAudioType(sectionType)
                )
                binding.contentList.adapter = audioAdapter
                VerticalSpaceItemDecoration((8).toDp())

            } else {
                val newsAdapter = NewsSectionAdapter(
                    this, ShowAllUtils.generatePreviewItems(items, section),
                    NewsSectionAdapter.mapSectionTypeToNewsSectionType(sectionType),
                    timeLine
                )
                binding.contentList.adapter = newsAdapter
                VerticalSpaceItemDecoration((16).toDp())
            }
            itemDecoration.applyDecorationOnce(binding.contentList)

        } else {
            // An empty or invalid list hides the container but leaves this view's own visibility
            // unchanged.
            binding.rootContainer.gone()
        }
    }

    private fun handleItemClick(section: Section, view: VerticalListSectionView, items: java.util.ArrayList<DisplayHighlight>, position: Int) {
        // Clicks reach onItemClick only when seeAllEnabled is exactly true; a null config or false
        // ignores them.
        if (section.config?.seeAllEnabled == true) {
            view.onItemClick(items[position])
        }
    }
}
