package com.talvafen.panther.sdk.feature.home

import android.content.Context
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.home.repo.HomeRepository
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

/** The home tab's screens (its filter row, one timeline each) come from the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = 1).start()

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theHomeTabGetsTheAppScreensAndAnErrorWhenTheBackendIsGone() = runBlocking {
        val screens = HomeRepository(context).getScreenNetwork()
        assertTrue(screens is Success)
        assertEquals(listOf(10 to "Music", 11 to "Podcasts", 12 to "News"),
            (screens as Success).data.map { it.id to it.name })

        backend.stop()
        assertTrue(HomeRepository(context).getScreenNetwork() is Error)
    }
}
