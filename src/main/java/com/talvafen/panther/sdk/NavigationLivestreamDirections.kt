/*
 * Supplies navigation requests for the livestream screens through four factories. Only the
 * livestream history action carries arguments, which are a playlist id and name packed into a
 * fresh Bundle. The other three factories wrap a bare action id in ActionOnlyNavDirections.
 */
package com.talvafen.panther.sdk

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationLivestreamDirections {
  /**
   * Uses the same keys and types as the class of the same name in NavigationCustomThreeDirections,
   * but it is a separate type.
   */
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

  companion object {
    fun actionToArticlesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_articlesFragment)

    fun actionToLivestreamHistoryFragment(playlistId: Int, playlistName: String): NavDirections =
        ActionToLivestreamHistoryFragment(playlistId, playlistName)

    fun actionToLoginNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_login_navigation)

    fun actionToNewsDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_newsDetailFragment)
  }
}
