/*
 * Builds navigation requests for the Jetpack Navigation component, each pairing an action id from
 * R.id with a Bundle of arguments for the target screen. The companion factories are the usual
 * entry point, and each returns a NavDirections for a caller to hand to a NavController. Actions
 * that carry no data return ActionOnlyNavDirections. Actions that do carry data return one of the
 * nested data classes, which fill the Bundle from their properties. The outer class has a private
 * constructor and is never instantiated; only its companion and nested classes are used.
 */
package com.talvafen.panther.sdk

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem

class NavigationCustomOneDirections private constructor() {
  /**
   * Direction for the playlist-adding screen, carrying a name, an edit flag, the playlist items
   * and a mix id; mixId is -1 whenever the caller leaves it out.
   */
  public data class ActionToAddNewPlaylistToMixFragment(
    public val mixName: String,
    public val isEdit: Boolean,
    public val playlistInList: Array<PlaylistMixItem>,
    public val mixId: Int = -1,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_to_AddNewPlaylistToMixFragment

    /**
     * Each read builds a new Bundle from the current property values. The string keys must match
     * the argument names declared for this action's destination, or the destination will not find
     * the values.
     */
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mixName", this.mixName)
        result.putBoolean("isEdit", this.isEdit)
        result.putInt("mixId", this.mixId)
        // This call compiles only because PlaylistMixItem is Parcelable. The whole array is stored
        // under one key, and an empty array is stored as an empty array, not dropped.
        result.putParcelableArray("playlistInList", this.playlistInList)
        return result
      }
  }

  /**
   * Pairs a playlist id with its display name so the history screen receives both in one Bundle.
   */
  public data class ActionToLivestreamHistoryFragment(
    public val playlistId: Int,
    public val playlistName: String,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_to_livestreamHistoryFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("playlistId", this.playlistId)
        result.putString("playlistName", this.playlistName)
        return result
      }
  }

  /**
   * Carries only the mix id, so the Bundle holds the single key "mixId".
   */
  public data class ActionToMixDetailsFragment(
    public val mixId: Int,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_to_MixDetailsFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("mixId", this.mixId)
        return result
      }
  }

  /**
   * Sends a numeric id and a title string together under the keys "pdfId" and "title".
   */
  public data class ActionToPdfDetailFragment(
    public val pdfId: Int,
    public val title: String,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_to_pdfDetailFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("pdfId", this.pdfId)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * showBack defaults to false, so the Bundle always holds an explicit boolean even when the
   * caller passes nothing.
   */
  public data class ActionToSearchFragment(
    public val showBack: Boolean = false,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_to_searchFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showBack", this.showBack)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections has an empty Bundle as its arguments, so the destination gets the
     * action id alone.
     */
    public fun actionToAddNewMixFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_AddNewMixFragment)

    /**
     * The -1 default repeats the data class default, so a call that omits mixId yields the same
     * Bundle as constructing the class directly without it.
     */
    public fun actionToAddNewPlaylistToMixFragment(
      mixName: String,
      isEdit: Boolean,
      playlistInList: Array<PlaylistMixItem>,
      mixId: Int = -1,
    ): NavDirections = ActionToAddNewPlaylistToMixFragment(mixName, isEdit, playlistInList, mixId)

    public fun actionToArticlesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_articlesFragment)

    public fun actionToFragmentAll(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_fragmentAll)

    public fun actionToFragmentAllArticle(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_fragmentAllArticle)

    public fun actionToFragmentNewsAll(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_fragmentNewsAll)

    public fun actionToLivestreamHistoryFragment(playlistId: Int, playlistName: String):
        NavDirections = ActionToLivestreamHistoryFragment(playlistId, playlistName)

    public fun actionToLoginNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_login_navigation)

    public fun actionToMixDetailsFragment(mixId: Int): NavDirections = ActionToMixDetailsFragment(mixId)

    public fun actionToNavigationLivestream(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_livestream)

    public fun actionToNavigationPayment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_payment)

    public fun actionToNavigationPlaylist(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_playlist)

    public fun actionToNavigationPodcast(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_podcast)

    public fun actionToNavigationWallet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_wallet)

    public fun actionToNewsDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_newsDetailFragment)

    public fun actionToPdfDetailFragment(pdfId: Int, title: String): NavDirections =
        ActionToPdfDetailFragment(pdfId, title)

    public fun actionToRecentlyPlayedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_recentlyPlayedFragment)

    /**
     * A plain actionToSearchFragment() call produces a Bundle with showBack set to false.
     */
    public fun actionToSearchFragment(showBack: Boolean = false): NavDirections =
        ActionToSearchFragment(showBack)
  }
}
