/*
 * Checks that NavigationRepository loads the in-app tabs for app 1 from a stub backend, falls back
 * to its cached result once the backend stops, and returns an error when that cache is also
 * cleared. The test depends on the order of those three calls: fetch, then stop the backend, then
 * clear the cache. setUp points BALPlayer at the backend and empties every repository cache before
 * each test, so no earlier result can stand in for a fetch. tearDown stops the backend.
 */
package com.talvafen.panther.sdk.feature.navigation

import android.content.Context
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.navigation.repo.NavigationRepository
import com.talvafen.panther.sdk.feature.navigation.repo.NavigationResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend

/** The tab navigation that the splash loads, from the stub backend at BALPlayer's API URL. */
@RunWith(RobolectricTestRunner::class)
class NavigationRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // NavigationRepository keeps one API for the process, over the first API URL it saw: the
    // backend answers on the port that the app's bal_api_url names, in every test that reaches it.
    private val backend = StubBackend(appId = 1).start(
        android.net.Uri.parse(org.robolectric.RuntimeEnvironment.getApplication().getString(com.talvafen.panther.sdk.R.string.bal_api_url)).port
    )

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
        // Without this, a navigation cached by an earlier test could satisfy the first refresh
        // without any request reaching the backend.
        NavigationRepository.clearAllCaches()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun loadsTheAppTabsAndFallsBackToTheCacheWhenTheBackendIsGone() = runBlocking {
        val fresh = NavigationRepository.refreshNavigations(1)
        assertTrue(fresh is NavigationResult.Success)
        // Only the tabs shown in the app, not those only for the car.
        assertEquals(listOf("Home", "For me", "Podcasts", "Search", "News", "Programme guides", "Newsroom", "Videos"), (fresh as NavigationResult.Success).data.map { it.name })

        // With the backend gone, the refresh can only succeed from the cache filled by the call
        // above, so it must equal that result.
        backend.stop()
        val stale = NavigationRepository.refreshNavigations(1)
        assertEquals(fresh, stale)

        // Removing app 1's cache takes away the only fallback, so the next refresh has neither the
        // backend nor a cache and must give an Error.
        NavigationRepository.clearCache(1)
        assertTrue(NavigationRepository.refreshNavigations(1) is NavigationResult.Error)
    }
}
