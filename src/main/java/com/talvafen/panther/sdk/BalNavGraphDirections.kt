/*
 * Builds the NavDirections values that a NavController uses to follow the actions of one
 * navigation graph. Each companion factory either wraps an action id in ActionOnlyNavDirections
 * when the target takes no arguments, or returns a data class that holds typed arguments. Each
 * data class packs its arguments into a Bundle under fixed string keys whenever arguments is read.
 * The receiving destination has to read those same keys.
 */
package com.talvafen.panther.sdk

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem

/**
 * The private constructor means this class is never instantiated; it only serves as a holder for
 * the companion factories.
 */
class BalNavGraphDirections private constructor() {
  companion object {
    fun actionToLoginNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_to_login_navigation)

    fun actionToNavigationPodcast(): NavDirections = ActionOnlyNavDirections(R.id.action_to_navigation_podcast)

    fun actionToNavigationLivestream(): NavDirections = ActionOnlyNavDirections(R.id.action_to_navigation_livestream)

    fun actionToNavigationPlaylist(): NavDirections = ActionOnlyNavDirections(R.id.action_to_navigation_playlist)

    fun actionToLivestreamHistoryFragment(playlistId: Int, playlistName: String): NavDirections =
        ActionToLivestreamHistoryFragment(playlistId, playlistName)

    /**
     * showBack defaults to false, so a call with no argument still yields a Bundle containing
     * showBack=false rather than an empty Bundle.
     */
    fun actionToSearchFragment(showBack: Boolean = false): NavDirections = ActionToSearchFragment(showBack)

    fun actionToPdfDetailFragment(pdfId: Int, title: String): NavDirections = ActionToPdfDetailFragment(pdfId, title)

    fun actionToFragmentAllArticle(): NavDirections = ActionOnlyNavDirections(R.id.action_to_fragmentAllArticle)

    fun actionToArticlesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_articlesFragment)

    fun actionToFragmentAll(): NavDirections = ActionOnlyNavDirections(R.id.action_to_fragmentAll)

    fun actionToFragmentNewsAll(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_fragmentNewsAll)

    fun actionToNewsDetailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_newsDetailFragment)

    fun actionToRecentlyPlayedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_recentlyPlayedFragment)

    fun actionToNavigationWallet(): NavDirections = ActionOnlyNavDirections(R.id.action_to_navigation_wallet)

    fun actionToNavigationPayment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_navigation_payment)

        fun actionToTrafficWidgetFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_trafficWidgetFragment)

    /**
     * Shares its action id with NavigationAddNewPlaylistToMixDirections.actionToAddNewMixFragment
     * but sends no arguments, so on this path the target gets no playlistInList.
     */
    fun actionToAddNewMixFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_AddNewMixFragment)

    /**
     * mixId falls back to -1 when omitted, and that -1 is still written under "mixId", so every
     * Bundle built by this action contains the key.
     */
    fun actionToAddNewPlaylistToMixFragment(
        mixName: String,
        isEdit: Boolean,
        playlistInList: Array<PlaylistMixItem>,
        mixId: Int = -1,
    ): NavDirections = ActionToAddNewPlaylistToMixFragment(mixName, isEdit, playlistInList,
        mixId)

    fun actionToMixDetailsFragment(mixId: Int): NavDirections = ActionToMixDetailsFragment(mixId)
  }

    data class ActionToLivestreamHistoryFragment(
        public val playlistId: Int,
        public val playlistName: String,
    ) : NavDirections {
      public override val actionId: Int = R.id.action_to_livestreamHistoryFragment

      /**
       * arguments is a computed getter: each read builds a new Bundle from the current property
       * values, so editing a returned Bundle does not change this object or later reads.
       */
      public override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putInt("playlistId", this.playlistId)
          result.putString("playlistName", this.playlistName)
          return result
        }
    }

    data class ActionToSearchFragment(
        public val showBack: Boolean = false,
    ) : NavDirections {
      public override val actionId: Int = R.id.action_to_searchFragment

      public override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putBoolean("showBack", this.showBack)
          return result
        }
    }

    data class ActionToPdfDetailFragment(
        val pdfId: Int,
        val title: String,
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
     * Because playlistInList is an Array, the generated equals and hashCode compare it by
     * reference, so two instances whose arrays hold the same items are still unequal.
     */
    data class ActionToAddNewPlaylistToMixFragment(
        val mixName: String,

        val isEdit: Boolean,

        val playlistInList: Array<PlaylistMixItem>,

        val mixId: Int = -1,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_AddNewPlaylistToMixFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("mixName", this.mixName)
                result.putBoolean("isEdit", this.isEdit)
                result.putInt("mixId", this.mixId)
                // putParcelableArray takes Parcelable elements, so this compiles only because
                // PlaylistMixItem is Parcelable.
                result.putParcelableArray("playlistInList", this.playlistInList)
                return result
            }

        /**
         * Overridden because the generated toString would print the array's identity;
         * contentToString lists each PlaylistMixItem instead, for example playlistInList=[a, b].
         */
        override fun toString(): String {
            return "ActionToAddNewPlaylistToMixFragment(mixName=$mixName, isEdit=$isEdit, playlistInList=${
                playlistInList.contentToString()
            }, mixId=$mixId)"
        }
    }

    data class ActionToMixDetailsFragment(
        val mixId: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_MixDetailsFragment

        /**
         * With mixId 7, this getter returns a Bundle holding only mixId=7.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("mixId", this.mixId)
                return result
            }
    }
}
