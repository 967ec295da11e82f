package com.talvafen.panther.sdk.feature.favorites

import android.content.Context
import android.os.Looper
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.FavoritesDb
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesPaginationModelResponse
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesRepository
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesTrackIModelResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend

/** Favourites marked in the app reach the backend and the local table, and a removal takes them away. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = 1).start()

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
        BALNetworkModule.extraHeaders["Authorization"] = "JWT listener-1"
    }

    @After
    fun tearDown() {
        BALNetworkModule.extraHeaders.remove("Authorization")
        backend.stop()
    }

    @Test
    fun markedFavouritesAreListedByTheBackendAndGoneOnceRemoved() {
        val drive = TrackListItem(id = 101, title = "Morning Drive", mode = "playlist", albumId = 11)
        val night = TrackListItem(id = 102, title = "Night Lights", mode = "playlist", albumId = 11)
        BALFavoritesUtils.addFavorite(context, drive)
        await { favorites("playlist")?.results?.takeIf { it.size == 1 } }
        BALFavoritesUtils.addFavorite(context, night)

        val listed = await { favorites("playlist")?.results?.takeIf { it.size == 2 } }
        assertEquals(listOf("Night Lights", "Morning Drive"), listed.map { it.title })
        assertEquals(setOf(101, 102), FavoritesDb.getDatabase(context).getFavoritesDao().getAllFavorites().map { it.id }.toSet())
        assertEquals(0, favorites("podcast")!!.results.size)
        assertEquals(listOf(101L, 102L), playlistFavorites(11)!!.trackId!!.sorted())

        BALFavoritesUtils.removeFavorite(context, drive)
        val left = await { favorites("playlist")?.results?.takeIf { it.size == 1 } }
        assertEquals(listOf(102), left.map { it.id })
        assertEquals(listOf(102), FavoritesDb.getDatabase(context).getFavoritesDao().getAllFavorites().map { it.id })
    }

    private fun favorites(type: String): FavoritesPaginationModelResponse? =
        call<FavoritesPaginationModelResponse> { FavoritesRepository.getInstance().downloadPlaylistFavorites(1, type, it) }

    private fun playlistFavorites(playlistId: Int): FavoritesTrackIModelResponse? =
        call<FavoritesTrackIModelResponse> { FavoritesRepository.getInstance().downloadFavoritesTrackList(playlistId, it) }

    private fun <T : Any> call(start: (BALRestCallback<T>) -> Unit): T? {
        var result: Result<T?>? = null
        start(object : BALRestCallback<T> {
            override fun onSuccess(model: T?) { result = Result.success(model) }
            override fun onError(errorMsg: String) { result = Result.failure(AssertionError(errorMsg)) }
        })
        return await { result }.getOrThrow()
    }
}

/** Runs the main looper until [value] gives something (the app's calls answer there), for at most 10 s. */
internal fun <T> await(value: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("nothing came within 10 s")
}
