/*
 * Robolectric tests of the Room databases FavoritesDb and PantherDb and of the periodic cleaning
 * in BALDatabaseManager, each starting from emptied tables. Rows are stored through the DAOs and
 * read back. The tests check mode filters, the recent flag, the ad-tracker counts and which tables
 * each delete keeps.
 */
package com.talvafen.commons.db

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.api.pojo.response.timeline.Config
import com.talvafen.commons.api.pojo.response.timeline.PlayList
import com.talvafen.panther.sdk.managers.BALDatabaseManager
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomDatabasesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun clean() {
        // Emptied before each test so that rows from another test cannot change the counts;
        // PantherDb.deleteAll with false also drops the config.
        FavoritesDb.deleteAll(context)
        FavoritesDb.deleteRecentlyPlayed(context)
        PantherDb.deleteAll(context, false)
    }

    /**
     * Every track belongs to album 7. recent defaults to 0, and the favourites tests set it to 1
     * on the tracks meant to count as recently played.
     */
    private fun track(id: Int, mode: String, recent: Int = 0) = TrackListItem(
        id = id, title = "Track $id", mode = mode, albumId = 7, albumName = "Morning", recent = recent,
        adjustedVolumeDb = -3.5, isExplicit = true,
    )

    @Test
    fun aFavouriteTrackAndAnAlbumWithItsEpisodesAreStoredAndReadBack() {
        val db = FavoritesDb.getDatabase(context)
        db.favoritesDao.insert(track(1, "playlist"))
        db.albumsDao.insert(
            Album(id = 7, name = "Morning", partOfAudioGroup = null, isSponsored = true,
                podcastItems = listOf(track(11, "podcast"), track(12, "podcast")))
        )

        val favourite = db.favoritesDao.allFavorites.single()
        assertEquals(1, favourite.id)
        assertEquals("Track 1", favourite.title)
        assertEquals(-3.5, favourite.adjustedVolumeDb, 0.0)
        assertTrue(favourite.isExplicit)

        val album = db.albumsDao.getAlbumsByName(listOf("Morning")).single()
        assertTrue(album.isSponsored)
        assertNull(album.partOfAudioGroup)
        assertEquals(listOf(11, 12), album.podcastItems.map { it.id })
        assertTrue(db.albumsDao.getAlbumsByName(listOf("Evening")).isEmpty())
    }

    @Test
    fun favouritesFilterByModeAndForgettingRecentlyPlayedKeepsTheFavouriteTracks() {
        val db = FavoritesDb.getDatabase(context)
        db.favoritesDao.insert(track(1, "playlist", recent = 1))
        db.favoritesDao.insert(track(2, "podcast"))
        db.favoritesDao.insert(track(3, "djmix", recent = 1))
        db.recentAlbumsDao.insert(Album(id = 9, name = "Recent", last_date_added = 5))

        // Tracks 1 and 3 have the two modes asked for, and they are also the two with recent = 1,
        // so both queries give [1, 3].
        assertEquals(listOf(1, 3), db.favoritesDao.getAllFavorites(listOf("playlist", "djmix")).mapNotNull { it.id }.sorted())
        assertEquals(listOf(1, 3), db.favoritesDao.recentFavorites.mapNotNull { it.id }.sorted())

        // Clearing recently played removes no favourite: all three tracks stay, but none counts as
        // recent any more, and the recent album is gone.
        FavoritesDb.deleteRecentlyPlayed(context)

        assertTrue(db.favoritesDao.recentFavorites.isEmpty())
        assertEquals(3, db.favoritesDao.allFavorites.size)
        assertNull(db.recentAlbumsDao.lastAlbum)
    }

    @Test
    fun adsTrackerCountsSinceTheLastShownAdAndDeletesOnlyPreRollRows() {
        val dao = PantherDb.getDatabase(context).adsTrackerDao
        dao.insert(AdsTracker(placement_id = "home", created_at = 100, is_shown = true, adsType = "preroll"))
        dao.insert(AdsTracker(placement_id = "home", created_at = 200, is_shown = false, adsType = "appstart"))
        dao.insert(AdsTracker(placement_id = "home", created_at = 300, is_shown = false, adsType = null))

        // The only shown row is the preroll one at 100; the rows at 200 and 300 come after it, so
        // the count is 2.
        val last = dao.getLatestShownAd("home")!!
        assertEquals(100L, last.created_at)
        assertEquals(2, dao.countAfterLastShownAd(last.created_at, "home"))

        // Only the preroll row goes. The appstart row and the row without a type stay, so counting
        // from 0 still gives 2 and no shown row is left.
        dao.deletePreRollAdsTracker()

        assertNull(dao.getLatestShownAd("home"))
        assertEquals(2, dao.countAfterLastShownAd(0, "home"))
    }

    @Test
    fun deleteAllAfterLoginKeepsTheConfigAndDropsTheCachedContent() {
        val db = PantherDb.getDatabase(context)
        db.configDao.insert(Config(id = 1, quantyooPlatformKey = "key", googleAnalyticsEnabled = false))
        db.songDao.insertSong(DetailResponse(id = 4, name = "Detail", track_list = listOf(track(1, "playlist"))))
        db.timeLineDao.insert(TimeLine(1, "Home", listOf(PlayList()), null))

        // With true, the config survives, while the cached song detail and the timeline are
        // cleared.
        PantherDb.deleteAll(context, true)

        assertEquals(false, db.configDao.get().googleAnalyticsEnabled)
        assertNull(db.songDao.getAllSongs(4))
        assertTrue(db.timeLineDao.all.isEmpty())

        PantherDb.deleteAll(context, false)
        assertNull(db.configDao.get())
    }

    @Test
    fun theMonthlyCleaningClearsOldDataOnceAndKeepsWhatComesAfter() {
        // Storing a cleaning date 40 days back, as a Joda ISO string in UTC, makes the next
        // clearAllIfNeeded run due.
        context.getSharedPreferences("preferences_bal_sdk", Context.MODE_PRIVATE).edit()
            .putString("db_cleaning", DateTime(DateTimeZone.UTC).minusDays(40).toString()).commit()
        val favourites = FavoritesDb.getDatabase(context).favoritesDao
        favourites.insert(track(1, "playlist"))

        BALDatabaseManager.clearAllIfNeeded(context)
        assertTrue(favourites.allFavorites.isEmpty())

        favourites.insert(track(2, "playlist"))
        // A second run right after the first leaves track 2 in place, so the cleaning happens once
        // per period, not on every call.
        BALDatabaseManager.clearAllIfNeeded(context)
        assertEquals(listOf(2), favourites.allFavorites.map { it.id })
    }
}
