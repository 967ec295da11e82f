/*
 * Builds navigation requests for the Android Navigation component, where each value pairs an
 * action resource id with a Bundle of arguments for the target screen. Actions that take arguments
 * are data classes implementing NavDirections, and their arguments getter packs the fields into a
 * new Bundle. Actions without arguments use ActionOnlyNavDirections instead. The companion
 * factories are the entry points for callers. They only build these values and never navigate, so
 * the result must be passed to a NavController to take effect.
 */
package com.talvafen.panther.sdk

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem

class NavigationCustomThreeDirections {
  /**
   * Carries the mix name, the edit flag, the selected playlist items and the mix id for the
   * add-playlist-to-mix screen.
   */
  data class ActionToAddNewPlaylistToMixFragment(
    val mixName: String,
    val isEdit: Boolean,
    val playlistInList: Array<PlaylistMixItem>,
    val mixId: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_AddNewPlaylistToMixFragment

    /**
     * A new Bundle is built each time this is read, so changing the returned Bundle does not
     * change the fields.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mixName", this.mixName)
        result.putBoolean("isEdit", this.isEdit)
        // mixId is always written, so when the caller gave no id the destination receives -1 and
        // the key is never absent.
        result.putInt("mixId", this.mixId)
        // The items are stored as a Parcelable array under the "playlistInList" key.
        result.putParcelableArray("playlistInList", this.playlistInList)
        return result
      }
  }

  data class ActionToLivestreamHistoryFragment(
    val playlistId: Int,
    val playlistName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_livestreamHistoryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("playlistId", this.playlistId)
        result.putString("playlistName", this.playlistName)
        return result
      }
  }

  data class ActionToMixDetailsFragment(
    val mixId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_MixDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("mixId", this.mixId)
        return result
      }
  }

  data class ActionToPdfDetailFragment(
    val pdfId: Int,
    val title: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_pdfDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("pdfId", this.pdfId)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * showBack defaults to false and is always written, so the destination finds the key whether or
   * not the caller set it.
   */
  data class ActionToSearchFragment(
    val showBack: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_searchFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showBack", this.showBack)
        return result
      }
  }

  /**
   * Factories with one function per action; each action without arguments returns an
   * ActionOnlyNavDirections whose arguments Bundle is empty.
   */
  companion object {
    fun actionToAddNewMixFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_AddNewMixFragment)

    /**
     * Forwards every argument unchanged and keeps the same default of -1 for mixId.
     */
    fun actionToAddNewPlaylistToMixFragment(
      mixName: String,
      isEdit: Boolean,
      playlistInList: Array<PlaylistMixItem>,
      mixId: Int = -1,
    ): NavDirections = ActionToAddNewPlaylistToMixFragment(
      mixName,
      isEdit, playlistInList, mixId)

    fun actionToArticlesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_articlesFragment)

    fun actionToFragmentAll(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_fragmentAll)

    fun actionToFragmentAllArticle(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_fragmentAllArticle)

    fun actionToFragmentNewsAll(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_fragmentNewsAll)

    fun actionToLivestreamHistoryFragment(playlistId: Int, playlistName: String): NavDirections =
        ActionToLivestreamHistoryFragment(playlistId, playlistName)

    fun actionToLoginNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_login_navigation)

    fun actionToMixDetailsFragment(mixId: Int): NavDirections = ActionToMixDetailsFragment(mixId)

    fun actionToNavigationLivestream(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_livestream)

    fun actionToNavigationPayment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_payment)

    fun actionToNavigationPlaylist(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_playlist)

    fun actionToNavigationPodcast(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_podcast)

    fun actionToNavigationWallet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_wallet)

    fun actionToNewsDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_newsDetailFragment)

    fun actionToPdfDetailFragment(pdfId: Int, title: String): NavDirections =
        ActionToPdfDetailFragment(pdfId, title)

    fun actionToRecentlyPlayedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_recentlyPlayedFragment)

    /**
     * Calling this with no argument yields a request whose Bundle holds showBack set to false.
     */
    fun actionToSearchFragment(showBack: Boolean = false): NavDirections =
        ActionToSearchFragment(showBack)
  }
}
