/*
 * Builds Android Navigation `NavDirections` objects for the app's screen-to-screen actions.
 * Actions without data return an `ActionOnlyNavDirections` that wraps only an action id. Actions
 * that carry data get a small data class that packs its fields into a `Bundle` under fixed string
 * keys. Callers go through the companion functions and hand the result to a `NavController`, and
 * the destination must read back the same keys and types.
 */
package com.talvafen.panther.sdk

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem

/**
 * The private constructor leaves the companion functions and the nested classes as the only ways
 * to get directions.
 */
class NavigationCustomDirections private constructor() {
    companion object {
        /**
         * `ActionOnlyNavDirections` supplies an empty argument bundle, so the destination receives
         * no values from these calls.
         */
        fun actionToNavigationPlaylist(): NavDirections = ActionOnlyNavDirections(R.id.action_to_navigation_playlist)

        fun actionToNavigationLivestream(): NavDirections = ActionOnlyNavDirections(R.id.action_to_navigation_livestream)

        fun actionToNavigationWallet(): NavDirections = ActionOnlyNavDirections(R.id.action_to_navigation_wallet)

        fun actionToNavigationPodcast(): NavDirections = ActionOnlyNavDirections(R.id.action_to_navigation_podcast)

        fun actionToFragmentNewsAll(): NavDirections = ActionOnlyNavDirections(R.id.action_to_fragmentNewsAll)

        fun actionToFragmentAll(): NavDirections = ActionOnlyNavDirections(R.id.action_to_fragmentAll)

        fun actionToNavigationPayment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_navigation_payment)

        fun actionToRecentlyPlayedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_recentlyPlayedFragment)

        fun actionToLoginNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_to_login_navigation)

        fun actionToArticlesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_articlesFragment)

        fun actionToFragmentAllArticle(): NavDirections = ActionOnlyNavDirections(R.id.action_to_fragmentAllArticle)

        fun actionToAddNewMixFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AddNewMixFragment)

        fun actionToNewsDetailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_newsDetailFragment)

        /**
         * Each function that takes parameters returns the matching nested data class below, which
         * turns those parameters into navigation arguments.
         */
        fun actionToMixDetailsFragment(mixId: Int): NavDirections = ActionToMixDetailsFragment(mixId)

        fun actionToPdfDetailFragment(pdfId: Int, title: String): NavDirections = ActionToPdfDetailFragment(pdfId,title)

        /**
         * When `mixId` is omitted it stays -1 all the way into the bundle. For example, passing
         * ("A", false, emptyArray()) yields "mixId" = -1 beside "mixName" = "A".
         */
        fun actionToAddNewPlaylistToMixFragment(mixName: String,isEdit: Boolean,playlistInList: Array<PlaylistMixItem>,mixId: Int = -1): NavDirections = ActionToAddNewPlaylistToMixFragment(mixName, isEdit, playlistInList, mixId)

        fun actionToSearchFragment(showBack: Boolean = false): NavDirections = ActionToSearchFragment(showBack)

        fun actionToLivestreamHistoryFragment(playlistId: Int,playlistName: String): NavDirections = ActionToLivestreamHistoryFragment(playlistId,playlistName)
    }

    data class ActionToMixDetailsFragment(val mixId: Int): NavDirections {
        override val actionId = R.id.action_to_MixDetailsFragment
        /**
         * The getter runs on every read, so each access builds a new `Bundle` from the current
         * field values.
         */
        override val arguments: Bundle
            get(){
                val result = Bundle()
                result.putInt("mixId", this.mixId)
                return result
            }
    }

    data class ActionToPdfDetailFragment(val pdfId: Int,val title: String): NavDirections {
        override val actionId = R.id.action_to_pdfDetailFragment
        override val arguments: Bundle
            get(){
                val result = Bundle()
                result.putInt("pdfId", this.pdfId)
                // The title is stored under "title" as a String, next to the Int "pdfId".
                result.putString("title", this.title)
                return result
            }
    }

    /**
     * Because this is a data class with an `Array` property, `equals` and `hashCode` compare the
     * array by reference. Two instances holding different arrays with equal contents are therefore
     * not equal.
     */
    data class ActionToAddNewPlaylistToMixFragment(val mixName: String,val isEdit: Boolean,val playlistInList: Array<PlaylistMixItem>, val mixId: Int = -1): NavDirections {
        override val actionId = R.id.action_to_AddNewPlaylistToMixFragment
        override val arguments: Bundle
            get(){
                val result = Bundle()
                result.putString("mixName", this.mixName)
                result.putBoolean("isEdit", this.isEdit)
                result.putInt("mixId", mixId)
                // The array is stored as Parcelables, so the destination reads "playlistInList"
                // back as a Parcelable array and must cast each element.
                result.putParcelableArray("playlistInList", this.playlistInList)
                return result
            }
    }
    data class ActionToSearchFragment(val showBack: Boolean = false): NavDirections {
        override val actionId = R.id.action_to_searchFragment
        override val arguments: Bundle
            get(){
                val result = Bundle()
                // "showBack" is always written, as false by default, so the key is always present
                // for the destination.
                result.putBoolean("showBack", this.showBack)
                return result
            }
    }

    data class ActionToLivestreamHistoryFragment(val playlistId: Int,val playlistName: String): NavDirections {
        override val actionId = R.id.action_to_livestreamHistoryFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("playlistId", playlistId)
                putString("playlistName", playlistName)
            }
    }
}
