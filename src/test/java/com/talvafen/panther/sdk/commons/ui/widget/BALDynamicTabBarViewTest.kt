/*
 * Robolectric test that loads navigation items from the stub backend through NavigationRepository
 * and shows them in a BALDynamicTabBarView inside a bare FragmentActivity. setUp points BALPlayer
 * at the backend and refreshes the navigation before the test. The test then checks the tab labels
 * in order, the initial selection, and what a tap on the second tab reports.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.navigation.model.NavigationItem
import com.talvafen.panther.sdk.feature.navigation.repo.NavigationRepository
import com.talvafen.panther.sdk.feature.navigation.repo.NavigationResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.time.Duration

/** The tab bar shows the navigation items of the stub backend and switches to the tapped one. */
@RunWith(RobolectricTestRunner::class)
class BALDynamicTabBarViewTest {
    // NavigationRepository keeps one API for the process, over the first API URL it saw: the
    // backend answers on the port that the app's bal_api_url names, in every test that reaches it.
    private val backend = StubBackend(appId = 1).start(
        android.net.Uri.parse(org.robolectric.RuntimeEnvironment.getApplication().getString(com.talvafen.panther.sdk.R.string.bal_api_url)).port
    )
    /**
     * Filled by setUp; a result other than Success fails there with a cast error.
     */
    private lateinit var items: List<NavigationItem>

    @Before
    fun setUp() = runBlocking {
        BALSharedPreferencesManager.instance.setup(RuntimeEnvironment.getApplication())
        // baseUrl is the running stub's own URL, and the key "1" matches appId = 1.
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
        // Clears what earlier tests left in the repository before refreshing.
        NavigationRepository.clearAllCaches()
        items = (NavigationRepository.refreshNavigations(1) as NavigationResult.Success).data
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theTabBarShowsTheNavigationItemsAndSwitchesToTheTappedOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The tab bar is built in code and set as the whole content view; its children are the
        // tabs, in item order.
        val tabBar = BALDynamicTabBarView(activity)
        activity.setContentView(tabBar)
        var opened: Pair<String?, Int>? = null
        tabBar.setOnTabBarItemClickListener(object : BALDynamicTabBarView.OnTabBarItemClickListener {
            override fun onTabBarItemClick(navigationItem: NavigationItem, index: Int) {
                opened = navigationItem.name to index
            }
        })
        tabBar.setNavigationItems(items)

        assertEquals(listOf("Home", "For me", "Podcasts", "Search", "News", "Programme guides", "Newsroom", "Videos"),
            (0 until tabBar.childCount).map { tabBar.getChildAt(it).findViewById<TextView>(R.id.tabBarText).text.toString() })
        assertEquals("Home", tabBar.getCurrentSelectedItem()?.name)

        tabBar.getChildAt(1).performClick()
        // The tap's work is posted; 500 ms of looper time lets the listener and the selection
        // update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // The listener receives the tapped item and its index, which is 1 for the second tab.
        assertEquals("For me" to 1, opened)
        assertEquals("For me", tabBar.getCurrentSelectedItem()?.name)
    }
}
