package com.talvafen.panther.sdk.feature.settings

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.FavoritesDb
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.AccountScreens
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.widget.BALDynamicTabBarView
import com.talvafen.panther.sdk.feature.favorites.BALFavoritesUtils
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.talvafen.commons.R as CommonsR

/** The For-me tab's rows of the user's own things: favourites, recently played, the wallet. */
@RunWith(RobolectricTestRunner::class)
class ForMeSectionsTest : AccountScreens() {
    private fun screen(): View = main.window.decorView

    private fun tab(index: Int) {
        val tabs = main.findViewById<ViewGroup>(R.id.tabs).getChildAt(0) as BALDynamicTabBarView
        tabs.getChildAt(index).performClick()
    }

    private fun openForMe() {
        if (!started()) main = MainScreen.open(app)
        tab(1)
        waitFor(R.id.forMeFragment)
    }

    @Test
    fun twoMarkedFavouritesShowInForMeAndARemovedOneIsGoneAfterAReload() {
        openForMe()
        // The favourites row shows the backend's answer (none yet) before the user marks any.
        idleUntil { text(R.id.formMeFavoriteSubtitleId) == app.getString(CommonsR.string.for_me_empty_favorites) }
        val drive = TrackListItem(id = 101, title = "Morning Drive", mode = "playlist", albumId = 11)
        val night = TrackListItem(id = 102, title = "Night Lights", mode = "playlist", albumId = 11)
        val favourites = app.getString(CommonsR.string.favorite_items_count)
        BALFavoritesUtils.addFavorite(main, drive)
        idleUntil { text(R.id.formMeFavoriteSubtitleId) == app.getString(CommonsR.string.favorite_item_count) }
        BALFavoritesUtils.addFavorite(main, night)
        idleUntil { text(R.id.formMeFavoriteSubtitleId) == favourites.replace("{count}", "2") }
        val dao = FavoritesDb.getDatabase(app).getFavoritesDao()
        assertEquals(setOf(101, 102), dao.getAllFavorites().map { it.id }.toSet())

        BALFavoritesUtils.removeFavorite(main, drive)
        idleUntil { dao.getAllFavorites().size == 1 }
        tab(0)
        waitFor(R.id.homeFragment)
        openForMe()
        idleUntil { text(R.id.formMeFavoriteSubtitleId) == app.getString(CommonsR.string.favorite_item_count) }
        assertEquals(listOf(102), dao.getAllFavorites().map { it.id })
    }

    @Test
    fun aRecentlyPlayedAlbumShowsInForMe() {
        main = MainScreen.open(app)
        BALPlayerManager.getInstance().pantherPlayerService!!.addRecentAlbum(Album(id = 7, name = "Morning Mix"), "playlist")
        idleUntil { FavoritesDb.getDatabase(app).recentAlbumsDao.allAlbums.isNotEmpty() }
        openForMe()
        idleUntil { text(R.id.formMeRecentlySubtitleId) == "Morning Mix" }
    }

    @Test
    fun theWalletListsPromotionVouchersOneIsActivatedOpenedAndRemoved() {
        // Once the notification prompt was answered, the app's first start offers the subscription
        // and its second start hands out the promotions.
        BALSharedPreferencesManager.applyBoolean("ask_notification", true)
        MainScreen.open(app, R.id.paymentSubscriptionsFragment)
        main = MainScreen.open(app, R.id.walletFragment)
        val list = { screen().findViewById<RecyclerView?>(R.id.walletList) }
        idleUntil { list()?.adapter?.itemCount == 2 && list()!!.childCount > 0 }

        tap(list()!!.getChildAt(0))
        waitFor(R.id.voucherDetailFragment)
        idleUntil { screen().findViewById<View?>(R.id.activateVoucherBtn)?.visibility == View.VISIBLE }
        tap(screen().findViewById(R.id.activateVoucherBtn))
        ShadowDialog.getLatestDialog().findViewById<View>(CommonsR.id.secondaryBtn).performClick()
        idleUntil { "COFFEE-2026" in MainScreen.texts(screen()) }

        tap(screen().findViewById(R.id.deleteVoucherBtn))
        ShadowDialog.getLatestDialog().findViewById<View>(CommonsR.id.primaryBtn).performClick()
        waitFor(R.id.walletFragment)
        idleUntil { list()?.adapter?.itemCount == 1 }
    }
}
