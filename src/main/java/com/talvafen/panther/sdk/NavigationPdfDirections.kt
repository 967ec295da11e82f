/*
 * Builds navigation requests for actions leaving the PDF screen. Only the PDF detail action
 * carries values, pdfId and title, and it packs them into a fresh Bundle on each arguments read.
 * Every other factory returns an ActionOnlyNavDirections with just an action id.
 */
package com.talvafen.panther.sdk

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class NavigationPdfDirections private constructor() {
  private data class ActionToPdfDetailFragment(
    public val pdfId: Int,
    public val title: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_pdfDetailFragment

    /**
     * The destination has to read pdfId and title back under these same keys, so renaming a key on
     * one side alone breaks the hand-off.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("pdfId", this.pdfId)
        result.putString("title", this.title)
        return result
      }
  }

  public companion object {
    public fun actionToArticlesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_articlesFragment)

    public fun actionToNavigationWallet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_wallet)

    public fun actionToLoginNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_login_navigation)

    public fun actionToPdfDetailFragment(pdfId: Int, title: String): NavDirections =
        ActionToPdfDetailFragment(pdfId, title)

    public fun actionToNavigationLivestream(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_livestream)

    public fun actionToNavigationPlaylist(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_playlist)

    public fun actionToNavigationPodcast(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_podcast)
  }
}
