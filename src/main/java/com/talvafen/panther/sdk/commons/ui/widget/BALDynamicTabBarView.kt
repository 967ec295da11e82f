/*
 * Builds a horizontal tab bar from a list of NavigationItem. It inflates one item layout per
 * entry, loads each icon with Glide and gives every tab an equal width. setNavigationItems must
 * run first: it fills navigationItems and two maps keyed by item id, one for tab views and one for
 * analytics models, and every later lookup goes through those maps. A tap or a programmatic select
 * goes through performTabClick, which logs a tab_opened event, restyles the tabs through selectTab
 * and, 250 ms later, notifies the registered listener. selectedIndex holds the active position
 * that getCurrentSelectedItem reads.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsTabModel
import com.talvafen.panther.sdk.databinding.LayoutTabBarItemBinding
import com.talvafen.panther.sdk.feature.navigation.model.NavigationItem
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class BALDynamicTabBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Replaced as a whole by setNavigationItems; positions in this list are the indices every
     * select method uses.
     */
    private var navigationItems: List<NavigationItem> = emptyList()
    /**
     * Tab root views keyed by NavigationItem.id, not by position, so items sharing an id share one
     * entry and the later tab overwrites the earlier one.
     */
    private val tabViews = mutableMapOf<Int, View>()
    private val analyticsModels = mutableMapOf<Int, AnalyticsTabModel>()
    private var selectedIndex = 0


    /**
     * Fires after the selection animation delay, not at the moment of the tap.
     */
    interface OnTabBarItemClickListener {
        fun onTabBarItemClick(navigationItem: NavigationItem, index: Int)
    }

    private var tabBarItemClickListener: OnTabBarItemClickListener? = null
    /**
     * Milliseconds for the shrink phase in animateTabSelection and the delay before the active
     * style is applied; plus 100 it is also the wait before the listener runs.
     */
    private val animationDuration = 150L

    init {
        alpha = 1.0f

        orientation = HORIZONTAL
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                com.talvafen.commons.R.color.balBgSecondary
            )
        )

        // Converts dp to px by screen density; at density 2.0 this gives 32 px on each side and 20
        // px top and bottom.
        val horizontalPadding = (16 * resources.displayMetrics.density).toInt()
        val topPadding = (10 * resources.displayMetrics.density).toInt()
        val bottomPadding = (10 * resources.displayMetrics.density).toInt()
        setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
    }

    fun setOnTabBarItemClickListener(listener: OnTabBarItemClickListener) {
        tabBarItemClickListener = listener
    }

    /**
     * Get the current selected navigation item
     */
    fun getCurrentSelectedItem(): NavigationItem? {
        // getOrNull yields null when no items are set instead of throwing.
        return navigationItems.getOrNull(selectedIndex)
    }

    /**
     * Typeface.create keeps the current font family and only switches the style back to regular.
     */
    private fun setupDeactivatedOption(view: View) {
        val binding = LayoutTabBarItemBinding.bind(view)
        // Style non-selected tabs (regular weight, muted color)
        with(binding) {
            tabBarText.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.talvafen.panther.sdk.R.color.balTextMutedColor
                ))
            tabBarText.typeface = Typeface.create(tabBarText.typeface, Typeface.NORMAL)
            tabBarImage.setColorFilter(ContextCompat.getColor(
                context,
                com.talvafen.panther.sdk.R.color.balTextMutedColor
            ))
        }
    }

    private fun performTabClick(index: Int) {
        // Only the upper bound is checked here; selectTabByIndex rejects negative values before
        // calling in.
        if (index >= navigationItems.size) return

        val navItem = navigationItems[index]

        // Everything runs in one main-thread coroutine, so the analytics call, the restyle and the
        // delay happen in order; selectTab keeps its default trackAnalytics=false, so only one
        // event is sent.
        GlobalScope.launch(Dispatchers.Main) {
            val tabModel = analyticsModels[navItem.id]
            tabModel?.let { trackTabOpened(it) }
            selectTab(index, animate = true)

            // Add a small delay before executing the click action
            delay(animationDuration + 100)

            // Execute the click listener after UI update and delay
            tabBarItemClickListener?.onTabBarItemClick(navItem, index)
        }
    }

    /**
     * Select tab by index
     */
    fun selectTabByIndex(index: Int) {
        // A valid index takes the same path as a tap, including the analytics event and the
        // delayed listener call.
        if (index < 0 || index >= navigationItems.size) {
            Timber.w("⚠️ Cannot select tab at index $index, only ${navigationItems.size} tabs available")
            return
        }

        performTabClick(index)
    }

    /**
     * Select tab by name/title
     */
    fun selectTabByName(name: String) {
        // Matches the first tab whose name equals the argument, ignoring case; a null name never
        // matches, and no match gives -1.
        val index = navigationItems.indexOfFirst { it.name?.equals(name, ignoreCase = true) == true }

        if (index >= 0) {
            Timber.d("🔘 Selecting tab by name '$name' at index $index")
            performTabClick(index)
        } else {
            Timber.w("⚠️ Tab with name '$name' not found")
        }
    }

    /**
     * Acts like tapping position 0, analytics and listener included; it does nothing when there
     * are no items.
     */
    fun selectTheFirstTab() {
        if (navigationItems.isNotEmpty()) {
            performTabClick(0)
        }
    }

    /**
     * Dynamically set navigation items
     */
    fun setNavigationItems(items: List<NavigationItem>) {
        Timber.d("🔧 Setting ${items.size} navigation items to dynamic tab bar")

        // Clear existing views
        removeAllViews()
        // Both maps are cleared along with the views so that ids from the previous list can no
        // longer be restyled or tracked.
        tabViews.clear()
        analyticsModels.clear()

        // Store items
        navigationItems = items

        // Create tabs for each navigation item
        items.forEachIndexed { index, item ->
            addTab(item, index)
        }

        // Force layout refresh
        requestLayout()
        // Runs after the next layout pass so that the logged widths are measured values and not 0.
        post {
            Timber.d("📏 View width: ${width}, measuredWidth: ${measuredWidth}")
            tabViews.values.forEachIndexed { index, view ->
                val viewWidth = view.width
                val viewLayoutParams = view.layoutParams
                Timber.d("📏 Tab $index width: $viewWidth, layoutParams: $viewLayoutParams")
            }
        }

        // Select first tab by default
        if (items.isNotEmpty()) {
            // Selects directly rather than through performTabClick, so setup neither sends
            // analytics nor calls the listener.
            selectedIndex = 0
            selectTab(0, animate = false, trackAnalytics = false)
        }

        Timber.d("✅ Dynamic tab bar setup complete with ${items.size} tabs")
    }

    private fun addTab(item: NavigationItem, index: Int) {
        // Passes the bar as parent so layout params can be inflated, but does not attach; the view
        // is added later with weighted params.
        val tabBinding = LayoutTabBarItemBinding.inflate(LayoutInflater.from(context), this, false)

        // Set text and content description
        val tabTitle = item.name ?: "Tab ${index + 1}"
        // The title falls back to a 1-based label, e.g. index 0 with a null name becomes "Tab 1",
        // and it doubles as the icon's accessibility text.
        with(tabBinding) {
            tabBarText.text = tabTitle
            tabBarImage.contentDescription = tabTitle
        }

        // Set icon from URL using Glide with fallback to default icons
        val iconUrl = item.activeIconUrl
        val fallbackIcon = item.getDefaultIconResId()

        // Glide loads the active icon URL asynchronously and shows the default icon while loading
        // and if the load fails.
        if (item.hasIcon()) {
            Glide.with(context)
                .load(iconUrl)
                .placeholder(fallbackIcon)
                .error(fallbackIcon)
                .into(tabBinding.tabBarImage)
            Timber.d("🖼️ Loading icon for '${item.name}': url=$iconUrl, fallback=$fallbackIcon")
        } else {
            // No icon URL - use default icon
            tabBinding.tabBarImage.setImageResource(fallbackIcon)
            Timber.d("🏠 Using default icon for '${item.name}' (screenType=${item.screenType})")
        }

        // Set click listener
        tabBinding.root.setOnClickListener {
            // Captures the position at creation; it stays correct because setNavigationItems
            // rebuilds every tab whenever the list changes.
            performTabClick(index)
        }

        // Set equal weight for all tabs
        val layoutParams = LayoutParams(
            0,  // Use 0 width to make weight work
            LayoutParams.WRAP_CONTENT,  // Keep container wrap content
            1f  // Weight factor
        )

        Timber.d("🔧 Adding tab '${item.name}' with weight=1f")

        tabBinding.root.layoutParams = layoutParams

        addView(tabBinding.root)

        // Store views for state management
        tabViews[item.id] = tabBinding.root

        // Create analytics model
        val analyticsTabModel = AnalyticsTabModel(
            name = item.name,
            position = index + 1
        )
        // position is 1-based, so the first tab is reported as 1.
        analyticsModels[item.id] = analyticsTabModel
    }

    /**
     * Changes selection without calling the listener; an index at or past the end, or an id with
     * no stored view, leaves the state unchanged.
     */
    fun selectTab(index: Int, animate: Boolean = true, trackAnalytics: Boolean = false) {
        if (index >= navigationItems.size) return

        val item = navigationItems[index]
        val tabView = tabViews[item.id] ?: return

        selectedIndex = index

        if (trackAnalytics) {
            analyticsModels[item.id]?.let { trackTabOpened(it) }
        }

        // The chosen tab gets its active look from animateTabSelection, while updateTabStyles
        // mutes all the others.
        animateTabSelection(tabView, animate)
        updateTabStyles(item.id)
    }

    fun updateTabStyles(selectedTabId: Int) {
        // The selected tab is skipped here, so it is never given the muted style.
        tabViews.forEach { (iconId, view) ->
            if (iconId != selectedTabId) {
                setupDeactivatedOption(view)
            }
        }
    }

    /**
     * When animating, the icon shrinks to 40 % and the text to 70 % over 150 ms, then
     * applyActiveStyle brings both back to full size in 100 ms; without animation only color and
     * weight change and the scale is left as it is.
     */
    fun animateTabSelection(tabView: View, animate: Boolean) {
        val tabBinding = LayoutTabBarItemBinding.bind(tabView)

        if (animate) {
            // Immediately start scaling down both image and text
            tabBinding.tabBarImage.animate()
                .scaleX(0.4f)
                .scaleY(0.4f)
                .setDuration(animationDuration)

            tabBinding.tabBarText.animate()
                .scaleX(0.7f)
                .scaleY(0.7f)
                .setDuration(animationDuration)

            // Update text styling after scaling down animations complete
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs on the main looper after the shrink duration, whether or not the animation
                // actually finished.
                applyActiveStyle(tabBinding, this)
            }, animationDuration)
        } else {
            // Set immediate state without animation
            tabBinding.tabBarText.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.talvafen.panther.sdk.R.color.balTextColor
                ))
            tabBinding.tabBarText.typeface = Typeface.create(tabBinding.tabBarText.typeface, Typeface.BOLD)
            tabBinding.tabBarImage.setColorFilter(
                ContextCompat.getColor(
                    context,
                    com.talvafen.panther.sdk.R.color.balTextColor
                )
            )
        }
    }

    // MARK: - Analytics & Tracking

    private fun trackTabOpened(tab: AnalyticsTabModel) {
        // Wraps the tab payload in the generic model the analytics SDK takes and sends it under
        // the tab_opened event name.
        val genericModel = AnalyticsGenericModel(tab = tab)
        BALAnalytics.getInstance().track("tab_opened", genericModel)
    }

    companion object {

        /**
         * Lives in the companion, so the bar is passed in explicitly and used only for its context
         * when resolving colors.
         */
        private fun applyActiveStyle(binding:LayoutTabBarItemBinding, context: BALDynamicTabBarView) {
            with(binding) {
                tabBarText.setTextColor(
                    ContextCompat.getColor(
                        context.context,
                        com.talvafen.panther.sdk.R.color.balTextColor
                    )
                )
                tabBarText.typeface = Typeface.create(tabBarText.typeface, Typeface.BOLD)

                // Scale back to normal size
                tabBarText.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(100)
                tabBarImage.setColorFilter(
                    ContextCompat.getColor(
                        context.context,
                        com.talvafen.panther.sdk.R.color.balTextColor
                    )
                )
                tabBarImage.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(100)
            }
        }
    }
}
