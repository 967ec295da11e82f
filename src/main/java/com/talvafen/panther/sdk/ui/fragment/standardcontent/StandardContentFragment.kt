package com.talvafen.panther.sdk.ui.fragment.standardcontent

import android.os.Bundle
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.feature.home.model.HomeFilter
import com.talvafen.panther.sdk.feature.navigation.model.NavigationChild
import com.talvafen.panther.sdk.feature.navigation.model.toHomeFilters
import com.talvafen.panther.sdk.ui.fragment.customfragment.BaseContentFragment
import com.talvafen.panther.sdk.ui.fragment.customfragment.HomeTabDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

/**
 * StandardContentFragment - Shared fragment for content screens
 *
 * Features:
 * - First tab uses HomeTabDelegate for refresh & saved state
 * - Other tabs are simple, stateless content screens
 */
class StandardContentFragment : BaseContentFragment() {
    @JvmField
    var tabDelegate: HomeTabDelegate? = null

    companion object {
        const val ARG_NAVIGATION_ITEM_ID = "navigation_item_id"
        const val ARG_NAVIGATION_ITEM_NAME = "navigation_item_name"
        const val ARG_NAVIGATION_ITEM_SLUG = "navigation_item_slug"
        const val ARG_NAVIGATION_CHILDREN = "navigation_children"
        const val ARG_IS_FIRST_TAB = "is_first_tab"
    }

    override fun tabBarOption(): TabBarOptions {
        return TabBarOptions.NOTHING_TO_DO
    }

    override fun getPlaylistGroupId(): Int {
        // Get the actual ID from Navigation arguments
        val id = arguments?.getInt(ARG_NAVIGATION_ITEM_ID, 0) ?: 0
        Timber.d("\uD83C\uDFAF StandardContentFragment getPlaylistGroupId: Returning id=$id")
        return id
    }

    override fun getTabTitle(): String {
        return arguments?.getString(ARG_NAVIGATION_ITEM_NAME) ?: ""
    }

    override fun getChildrenFilters(): List<HomeFilter>? {
        val childrenJson = arguments?.getString(ARG_NAVIGATION_CHILDREN)

        // A missing key and an empty string both mean "no children" and return null rather than an
        // empty list.
        if (childrenJson.isNullOrEmpty()) {
            Timber.d("\uD83D\uDD0D StandardContentFragment: No children filters found")
            return null
        }

        return try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // NavigationChild objects rather than untyped maps.
            val type = object : TypeToken<List<NavigationChild>>() {}.type
            val navigationItems: List<NavigationChild> = Gson().fromJson(childrenJson, type)
            val filters = navigationItems.toHomeFilters()
            Timber.d("\uD83D\uDD0D StandardContentFragment: Loaded ${filters.size} children filters")
            filters
        } catch (e: Exception) {
            Timber.e(e, "\u274C Failed to parse children filters")
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isFirstTab()) {
            Timber.d("\uD83C\uDFE0 StandardContentFragment: Creating HomeTabDelegate for first tab")
        }
    }

    override fun configureView() {
        super.configureView()

        // Initialize delegate only for first tab
        if (isFirstTab()) {
            // Built here rather than in onCreate because it needs getBinding(), which
            // configureView runs after; onCreate only logs for the first tab.
            tabDelegate = HomeTabDelegate(
                fragment = this,
                lifecycleOwner = this,
                binding = binding,
                refreshCallback = { refreshFirstTab() }
            )

            tabDelegate?.initialize()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the first tab ever gets a delegate, so for other tabs this and the saveState call
        // in onPause do nothing.
        tabDelegate?.cleanup()
    }

    override fun onPause() {
        super.onPause()
        // Save content state only for first tab
        tabDelegate?.saveState(getSectionsContainerState())
    }

    /**
     * Check if this fragment hosts the first tab
     */
    fun isFirstTab(): Boolean {
        // Missing arguments or a missing flag mean "not the first tab", so no delegate is created.
        return arguments?.getBoolean(ARG_IS_FIRST_TAB, false) ?: false
    }
    
    /**
     * Refresh content for first tab only
     * Called by HomeTabDelegate through its refresh callback
     */
    fun refreshFirstTab() {
        Timber.d("\uD83D\uDD04 Refreshing content for first tab")
        // Reads the id from arguments again on each refresh, so it matches what getPlaylistGroupId
        // reports.
        val id = getPlaylistGroupId()
        baseContentViewModel.launchPlaylistGroup(id)
    }
}
