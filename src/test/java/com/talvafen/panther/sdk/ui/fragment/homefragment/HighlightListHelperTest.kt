/*
 * Tests how HighlightListHelper.sortHighlights turns a section's items into display items by
 * looking up their content in a TimeLine. The TimeLine is fetched for screen 10 from the stub
 * backend through the app's own Retrofit setup. Because setUp sets the API URL and key before the
 * Retrofit instance is requested, requests go to the stub. The tests derive changed TimeLines with
 * copy and also check UserTypeUtils.generatePayloadBasedOnType on a reordered one.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import android.content.Context
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.playlist.PlayList
import com.talvafen.panther.sdk.options.UserTypeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend

/** The items of a screen's sections become what the section views show, from the screen's own content. */
@RunWith(RobolectricTestRunner::class)
class HighlightListHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Started when each test instance is created and stopped in tearDown.
     */
    private val backend = StubBackend(appId = 1).start()
    private lateinit var timeLine: TimeLine

    @Before
    fun setUp() {
        BALPlayer.setApiUrl(backend.baseUrl)
        // Matches the stub's appId of 1.
        BALPlayer.setApiKey("1")
        val api = BALNetworkModule.getRetrofitInstance(context = context).create(PlayList::class.java)
        // execute() runs the request synchronously, and body()!! fails the setup on an error
        // answer.
        timeLine = api.getMusicList("${BALEndPoints.playlistGroup}?screen_id=10").execute().body()!!
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun sectionItemsShowTheirPlaylistsAndArticlesInOrder() {
        // associateBy keeps the last section when two share a title.
        val sections = timeLine.sections!!.associateBy { it.title }

        val playlists = HighlightListHelper.sortHighlights(context, sections["New playlists"]!!.items!!, timeLine)
        assertEquals(listOf("Morning Mix", "Evening Chill", "Top 40"), playlists.map { it.title })
        // Each playlist item points at its playlist in the timeline, for the player and the lock.
        assertEquals(listOf(0, 1, 2), playlists.map { it.indexInParentList })
        // Top 40 is the third playlist and the premium one.
        assertEquals("premium_users", playlists[2].accessLevel)

        val articles = HighlightListHelper.sortHighlights(context, sections["Latest news"]!!.items!!, timeLine)
        assertEquals(listOf("Festival line-up announced", "New album of the week"), articles.map { it.title })
        assertEquals(listOf(201, 202), articles.map { it.articleId })
    }

    @Test
    fun anItemWhoseContentIsNotInTheScreenIsLeftOut() {
        val items = timeLine.sections!!.first { it.title == "New playlists" }.items!!
        // articles is assigned after copy because copy carries only primary-constructor
        // properties.
        val withoutFirstPlaylist = timeLine.copy(playlists = timeLine.playlists.drop(1)).apply {
            articles = timeLine.articles
        }

        val shown = HighlightListHelper.sortHighlights(context, items, withoutFirstPlaylist)

        // Morning Mix is missing from the screen, so its item is dropped and two of the three
        // remain.
        assertEquals(listOf("Evening Chill", "Top 40"), shown.map { it.title })
    }

    @Test
    fun aLockedItemWhoseIndexNoLongerMatchesStillOpensItsOwnPlaylist() {
        val items = timeLine.sections!!.first { it.title == "New playlists" }.items!!
        // The last item is Top 40, the premium playlist at index 2.
        val top40 = HighlightListHelper.sortHighlights(context, items, timeLine).last()
        // Reversing the list puts Morning Mix at index 2.
        val reordered = timeLine.copy(playlists = timeLine.playlists.reversed())

        // The payload carries Top 40's own id, not the playlist now found at its old index.
        assertEquals(Payload.MediaContentPayload(top40.id), UserTypeUtils.generatePayloadBasedOnType(reordered, top40))
    }
}
