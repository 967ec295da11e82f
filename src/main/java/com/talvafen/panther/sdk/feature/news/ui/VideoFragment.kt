package com.talvafen.panther.sdk.feature.news.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.commons.utils.AppStateEvent
import com.talvafen.panther.sdk.feature.navigation.model.NavigationChild
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoFragment : BaseNewsVideoFragment() {
    override val isVideoFragment: Boolean = true
    
    /**
     * This flag is set from arguments in onCreate and defaults to false. It switches the screen
     * between the primary video tab and a secondary category-filtered screen.
     */
    private var categoryFilterEnabled: Boolean = false
    private var customTitle: String? = null
    private var navigationChildren: List<NavigationChild>? = null

    override val isPrimaryTabBar: Boolean
        get() = !categoryFilterEnabled


    // Override showTag to enable/disable category tags bar based on flag
    override val showTag: Boolean
        get() = categoryFilterEnabled

    companion object {
        const val ARG_ENABLE_CATEGORY_FILTER = "enable_category_filter"
        const val ARG_CUSTOM_TITLE = "custom_title"
        const val ARG_NAVIGATION_CHILDREN = "navigation_children"
    }

    override fun configureView() {
        super.configureView()
        // Use the secondary background for the toolbar when the category filter is shown
        if (categoryFilterEnabled) {
            // The toolbar is looked up after super.configureView so the base setup cannot
            // overwrite the secondary background.
            view?.findViewById<View>(com.talvafen.panther.sdk.R.id.toolbar)?.setBackgroundColor(
                ContextCompat.getColor(requireContext(), com.talvafen.commons.R.color.balBgSecondary)
            )
        }
    }

    override fun tabBarOption() = TabBarOptions.VIDEOS

    override fun setBalTitle(): String {
        return customTitle ?: getVideosTitle()
    }

    fun getVideosTitle(): String {
        val videoOptions = BALPlayer.getVideosOptions()
        return videoOptions?.title ?: requireActivity().resources.getString(com.talvafen.commons.R.string.tabbar_video)
    }

    override fun launchScreenEvent() {
        super.launchScreenEvent()
        BALAnalytics.getInstance().track("bal.video.open")
    }

    override fun onResume() {
        // videoMode is set before super.onResume so the base resume logic already sees the right
        // mode. It is off when the screen filters by category.
        getNewsViewModel().videoMode = !categoryFilterEnabled
        super.onResume()
    }

    /**
     * Override showHideTagsBar to show/hide category filter bar based on categoryFilterEnabled flag.
     */
    override fun showHideTagsBar(){
        if (categoryFilterEnabled) {
            super.showHideTagsBar()
        }
        // If categoryFilterEnabled is false, do nothing - category tags bar remains hidden
    }

    /** Override setupTagsFilters to populate category tags from navigation children if enabled.
     */
    override fun setupTagsFilters(model: List<NewsTagViewData>) {
        if (categoryFilterEnabled) {
            super.setupTagsFilters(model)
        }
        // If categoryFilterEnabled is false, do nothing - category tags bar remains hidden
    }

    /**
     * Override initTagsNewsAdapter to populate category tags from navigation children if enabled.
     */
    override fun initTagsNewsAdapter() {
        // Navigation children replace the server tags. Unnamed children get a 1-based label such
        // as "Category 2". The tag cache, the non-empty flag, the no-deselect rule and the first
        // selection are all set before super builds the adapter, so it starts with the first
        // category active.
        if (categoryFilterEnabled && !navigationChildren.isNullOrEmpty()) {
            // Convert navigation children to tags
            val tags = navigationChildren!!.mapIndexed { index, child ->
                NewsTagViewData(
                    id = child.id.toString(),
                    name = child.name ?: "Category ${index + 1}",
                    isSet = index == 0 // First category is selected by default
                )
            }
            // Set up tags in ViewModel
            getNewsViewModel().setGetTagsListCache(tags)
            // postValue delivers the flag asynchronously, not within this call.
            getNewsViewModel().tagsDataNotEmpty.postValue(tags.isNotEmpty())
            // Disable tag deselection when category filter is enabled
            getNewsViewModel().deselectionAllowed = false
            // Select the first tag
            if (tags.isNotEmpty()) {
                getNewsViewModel().setSelectedItem(tags[0])
            }

            // The adapter is built only when the filter is enabled. Otherwise the tags bar keeps
            // no adapter.
            super.initTagsNewsAdapter()
        } else if (categoryFilterEnabled) {
            // If categoryFilterEnabled but no children, call super to set up default tags
            super.initTagsNewsAdapter()
        }
        // If categoryFilterEnabled is false, do nothing - category tags bar remains hidden
    }


    /**
     * This handler is delivered on the main thread, so the network check can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppStateEvent(event: AppStateEvent) {
        staticNetworkChecker()
    }


    /**
     * Arguments are read after super.onCreate but before anything else uses the flag, title or
     * children.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extract arguments
        val args = arguments
        if (args != null) {
            categoryFilterEnabled = args.getBoolean(ARG_ENABLE_CATEGORY_FILTER, false)
            customTitle = args.getString(ARG_CUSTOM_TITLE)
            val navigationChildJson = args.getString(ARG_NAVIGATION_CHILDREN)
            if (navigationChildJson != null) {
                try {
                    val type = object : TypeToken<List<NavigationChild>>() {}.type
                    // Malformed JSON leaves navigationChildren null, which falls back to the
                    // default tags path.
                    navigationChildren = Gson().fromJson<List<NavigationChild>>(navigationChildJson, type)
                } catch (_: Exception) {
                    // Ignore parsing errors
                }
            }
        }
        // The isRegistered guard stops a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Clearing the data prevents a shared view model from showing items left by a previous
        // news or video screen.
        getNewsViewModel().clearData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
       // When enabled, this clears every view model held by the activity, not only this
       // fragment's. It runs before super.onDetach, while the activity is still reachable.
       if (BALPlayer.isClearVmEnable()) requireActivity().viewModelStore.clear()
        super.onDetach()
    }

}
