/*
 * Builds a bottom-style tab bar whose tabs, order and first selection come from a JSON list stored
 * in shared preferences. The constructor parses that list and inflates one item view per supported
 * option, keeping the views and their analytics models in two maps keyed by option. A click runs
 * on the main thread: it tracks the tab, restyles every tab through activate, and only then
 * notifies the listener. Titles and icons come from BALPlayer options when present, otherwise from
 * bundled resources.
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
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsTabModel
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.databinding.BalViewTabBarBinding
import com.talvafen.panther.sdk.databinding.LayoutTabBarItemBinding
import com.talvafen.panther.sdk.feature.mixer.BALMixerManager
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.google.gson.Gson
import com.talvafen.commons.R as CommonsR

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A vertical LinearLayout that inflates its own tab bar layout and fills it with tab items in the
 * order of getApplicationTabs().
 */
class BALTabBarView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
  private val animDuration = 150L
  private lateinit var binding: BalViewTabBarBinding
  
  // Set once in init to the first entry of the stored list; selectTheFirstTab replays a click on
  // it.
  private var firstTab: TabBarOptions = TabBarOptions.NONE
  private var selectedTab: TabBarOptions = TabBarOptions.NONE
  // Holds only options that actually got a view, so activate and deactivateOtherTabs touch just
  // the visible tabs.
  private val tabViews = mutableMapOf<TabBarOptions, View>()
  private val tabAnalyticsModels = mutableMapOf<TabBarOptions, AnalyticsTabModel>()
  
  private var tabBarItemClickListener: OnTabBarItemClickListener? = null
  
  fun interface OnTabBarItemClickListener {
    fun onTabBarItemClick(option: TabBarOptions)
  }
  
  init {
    alpha = 0.96f
    this.orientation = VERTICAL
    // attachToRoot is true, so the tab bar layout becomes this view's child here.
    binding = BalViewTabBarBinding.inflate(LayoutInflater.from(context), this, true)
    val matchParent = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    binding.tabBarContainer.layoutParams = matchParent
    
    // The first entry seeds both firstTab and selectedTab, because selectedTab is NONE only until
    // that first entry is seen.
    getApplicationTabs().forEach {
      if (selectedTab == TabBarOptions.NONE) {
        firstTab = it
        selectedTab = it
      }
      when (it) {
        TabBarOptions.HOME -> addTab(it, homeTabTitle, homeTabIcon)
        TabBarOptions.NEWS -> addTab(it, newsTabTitle, newsTabIcon)
        TabBarOptions.VIP -> addTab(it, vipTabTitle, R.drawable.ic_vip)
        TabBarOptions.VIDEOS -> addTab(it, videosTabTitle, videosTabIcon)
        TabBarOptions.CONCERTS -> addTab(it, concertsTabTitle, R.drawable.ic_concert)

        TabBarOptions.FOR_ME -> {
          addTab(it, context.getString(CommonsR.string.tabbar_forMe), R.drawable.ic_for_me)
        }

        // The mixer tab gets a view only when user mixing is enabled; otherwise it is skipped with
        // no entry in tabViews.
        TabBarOptions.MIXER -> if (BALMixerManager.isUserMixingEnabled()) {
          addTab(it, context.getString(CommonsR.string.mixer_title), R.drawable.ic_mixer)
        }

        TabBarOptions.SEARCH -> {
          addTab(it, context.getString(CommonsR.string.tabbar_search), R.drawable.ic_search)
        }

        TabBarOptions.PDF -> {
          addTab(it, context.getString(CommonsR.string.tabbar_pdfs), R.drawable.ic_magazine)
        }

        else -> Unit
      }
    }
  }
  
  private fun addTab(tab: TabBarOptions, tabName: String, tabIcon: Int) {
    // attachToRoot is false so the layout params set below take effect before addView.
    val binding = LayoutTabBarItemBinding.inflate(
      LayoutInflater.from(context),
      binding.tabBarContainer,
      false
    )
    binding.tabBarText.text = tabName
    binding.tabBarImage.setImageResource(tabIcon)
    binding.tabBarImage.contentDescription = tabName
    binding.root.setOnClickListener { onOptionClicked(tab) }
    
    // Zero width with weight 1 makes every tab share the container width equally, e.g. four tabs
    // each take a quarter.
    val layoutParams = LayoutParams(
      0, LayoutParams.WRAP_CONTENT, 1f,
    )
    binding.root.layoutParams = layoutParams
    this.binding.tabBarContainer.addView(binding.root)
    tabViews[tab] = binding.root
    
    // The analytics order is 1-based and re-reads the stored list; a tab third in the list is
    // reported as order 3.
    val order = getApplicationTabs().indexOf(tab) + 1
    tabAnalyticsModels[tab] = AnalyticsTabModel(tabName, order)
  }
  
  private fun bindTabItem(
    tab: TabBarOptions,
    view: View,
    label: String,
    iconRes: Int
  ) {
    val binding = LayoutTabBarItemBinding.bind(view)
    binding.tabBarText.text = label
    binding.tabBarImage.setImageResource(iconRes)
    binding.tabBarImage.contentDescription = label
    binding.root.setOnClickListener { onOptionClicked(tab) }
  }
  
  fun onOptionClicked(option: TabBarOptions) {
    // Runs on the main dispatcher so view changes and the delay stay on the UI thread.
    GlobalScope.launch(Dispatchers.Main) {
      tabAnalyticsModels[option]?.let { trackTabOpened(it) }
      // activate is called with its defaults, so analytics are not tracked a second time for this
      // click.
      activate(option)
      // Let the selection animation finish before notifying the listener
      delay(animDuration + 100)
      tabBarItemClickListener?.onTabBarItemClick(option)
    }
  }
  
  fun selectTheFirstTab() {
    onOptionClicked(firstTab)
  }
  
  fun activate(
    option: TabBarOptions,
    animate: Boolean = true,
    trackAnalytics: Boolean = false
  ) {
    // Options without a view return here, leaving selectedTab and all styles unchanged.
    val tabView = tabViews[option] ?: return
    selectedTab = option
    // Lets callers that select a tab without a click still report it to analytics.
    if (trackAnalytics) tabAnalyticsModels[option]?.let { trackTabOpened(it) }
    
    animateTabSelection(tabView, animate)
    deactivateOtherTabs(option)
  }
  
  fun getCurrentSelectedTab(): TabBarOptions = selectedTab
  
  // Animated mode shrinks the icon to 0.4 and the text to 0.7 over animDuration, then applies the
  // active style; non-animated mode only recolours and bolds with no scaling.
  private fun animateTabSelection(selectedView: View, animate: Boolean) {
    val binding = LayoutTabBarItemBinding.bind(selectedView)
    if (animate) {
      binding.tabBarImage.animate()
        .scaleX(0.4f).scaleY(0.4f)
        .setDuration(animDuration)
      binding.tabBarText.animate()
        .scaleX(0.7f).scaleY(0.7f)
        .setDuration(animDuration)
      // Posted after animDuration so the restore in applyActiveStyle starts once the shrink has
      // ended.
      Handler(Looper.getMainLooper()).postDelayed({
        applyActiveStyle(binding, this)
      }, animDuration)
    } else {
      binding.tabBarText.setTextColor(
        ContextCompat.getColor(context, R.color.balTextColor)
      )
      // Builds a bold variant from the current typeface so the font family is kept.
      binding.tabBarText.typeface = Typeface.create(binding.tabBarText.typeface, Typeface.BOLD)
      binding.tabBarImage.setColorFilter(
        ContextCompat.getColor(context, R.color.balTextColor)
      )
    }
  }
  
  // Sets active colour and bold text, then scales both icon and text back to 1 over 100 ms.
  private fun applyActiveStyle(binding: LayoutTabBarItemBinding, view: BALTabBarView) {
    binding.tabBarText.setTextColor(
      ContextCompat.getColor(view.context, R.color.balTextColor)
    )
    binding.tabBarText.typeface = Typeface.create(binding.tabBarText.typeface, Typeface.BOLD)
    binding.tabBarText.animate().scaleX(1f).scaleY(1f).setDuration(100)
    binding.tabBarImage.setColorFilter(
      ContextCompat.getColor(view.context, R.color.balTextColor)
    )
    binding.tabBarImage.animate().scaleX(1f).scaleY(1f).setDuration(100)
  }
  
  private fun deactivateOtherTabs(selected: TabBarOptions) {
    tabViews.forEach { (tab, view) ->
      if (tab != selected) setupDeactivatedOption(view)
    }
  }
  
  // Gives an unselected tab the muted colour and normal weight; its scale is not touched.
  private fun setupDeactivatedOption(view: View) {
    val binding = LayoutTabBarItemBinding.bind(view)
    binding.tabBarText.setTextColor(
      ContextCompat.getColor(context, R.color.balTextMutedColor)
    )
    binding.tabBarText.typeface = Typeface.create(binding.tabBarText.typeface, Typeface.NORMAL)
    binding.tabBarImage.setColorFilter(
      ContextCompat.getColor(context, R.color.balTextMutedColor)
    )
  }
  
  // Sends a "tab_opened" event carrying the tab's name and 1-based order.
  private fun trackTabOpened(tab: AnalyticsTabModel) {
    BALAnalytics.getInstance().track(
      "tab_opened",
      AnalyticsGenericModel(tab = tab)
    )
  }
  
  fun setOnTabBarItemClickListener(listener: OnTabBarItemClickListener) {
    tabBarItemClickListener = listener
  }
  
  // These getters are evaluated on every read, so they reflect the BALPlayer options current at
  // the time of the call.
  private val homeTabTitle: String
    get() = BALPlayer.getHomeOptions()?.tabTitle ?: context.getString(CommonsR.string.tabbar_home)
  
  private val newsTabTitle: String
    get() = BALPlayer.getNewsOptions()?.tabTitle ?: context.getString(CommonsR.string.tabbar_news)
  
  private val videosTabTitle: String
    get() = BALPlayer.getVideosOptions()?.tabTitle ?: context.getString(CommonsR.string.tabbar_video)
  
  private val homeTabIcon: Int
    get() = BALPlayer.getHomeOptions()?.tabIcon ?: R.drawable.ic_home
  
  private val newsTabIcon: Int
    get() = BALPlayer.getNewsOptions()?.tabIcon ?: R.drawable.ic_news
  
  private val videosTabIcon: Int
    get() = BALPlayer.getVideosOptions()?.tabIcon ?: R.drawable.ic_video
  
  private val vipTabTitle: String
    get() = BALPlayer.getVipCategoryOption()?.tabTitle ?: ""
  
  private val concertsTabTitle: String
    get() = BALPlayer.getConcertsOptions()?.tabTitle ?: ""
  
  // Parses the stored JSON array of option names on every call; a parse failure or exception
  // yields an empty list, so no tabs are added.
  fun getApplicationTabs(): List<TabBarOptions> {
    val tabsJson = BALSharedPreferencesManager
      .getString("application_tabs", "") ?: ""
    // Gson returns null for empty input, so calling toList on that result throws, and the catch
    // turns it into an empty list as well.
    return try {
      Gson().fromJson(tabsJson, Array<TabBarOptions>::class.java).toList()
    } catch (e: Exception) {
      arrayListOf()
    }
  }
  
  // Combines the stored user type and mixer user type and lets UserTypeUtils decide whether an
  // item is unlocked.
  private fun isUserItemUnlocked(): Boolean {
    val userType = BALSharedPreferencesManager
      .getString("user_type", "")
    val mixerUserType = BALSharedPreferencesManager
      .getString("mixer_user_type", "")
    return UserTypeUtils.isItemUnlocked(userType, mixerUserType)
  }
}
