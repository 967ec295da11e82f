package com.talvafen.panther.sdk.feature.settings

import android.content.Context
import android.os.Looper
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.FavoritesDb
import com.talvafen.panther.sdk.commons.utils.BALRecentlyPlayedUtils
import com.talvafen.panther.sdk.feature.settings.ui.ForMeViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The For Me tab's recently played row shows the album played last. */
@RunWith(RobolectricTestRunner::class)
class ForMeRecentlyPlayedTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun clean() = FavoritesDb.deleteRecentlyPlayed(context)

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun play(id: Int, name: String) {
        BALRecentlyPlayedUtils.addRecentlyAlbum(context, Album(id = id, name = name), "playlist")
        waitFor { FavoritesDb.getDatabase(context).recentAlbumsDao.allAlbums.any { it.id == id } }
        Thread.sleep(5) // the next album gets a later time stamp
    }

    @Test
    fun theLastPlayedAlbumShowsInForMe() {
        play(1, "Morning")
        play(2, "Evening")

        val viewModel = ForMeViewModel()
        viewModel.recentlyPlayed(context)
        waitFor { viewModel.getLastAlbumAdded().value != null }

        assertEquals("Evening", viewModel.getLastAlbumAdded().value?.name)
    }
}
