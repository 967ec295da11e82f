/*
 * Builds the NavDirections values that a Navigation controller follows to move between screens.
 * Actions without arguments are wrapped in ActionOnlyNavDirections. Actions with arguments each
 * get their own data class, whose arguments getter packs the fields into a Bundle under fixed
 * string keys. The companion's factory functions are the entry points and only forward their
 * parameters to those classes. Each destination must read the same keys, with the same types, that
 * are written here.
 */
package com.talvafen.panther.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem

/**
 * The private constructor means this class is never instantiated; callers use only the nested
 * classes and the companion object.
 */
class NavigationStandardContentDirections private constructor() {
    /**
     * Being a data class with an Array field, its equals and hashCode compare playlistInList by
     * reference, not by contents. When mixId is omitted it is -1, and that value is still written
     * to the Bundle, so the destination reads -1 instead of finding the key absent.
     */
    data class ActionToAddNewPlaylistToMixFragment(
        val mixName: String,
        val isEdit: Boolean,
        val playlistInList: Array<PlaylistMixItem>,
        val mixId: Int = -1
    ) : NavDirections {

        /**
         * The getter runs on every access and returns a new Bundle each time, so changes a caller
         * makes to one result do not reach later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("mixName", this.mixName)
                result.putBoolean("isEdit", this.isEdit)
                result.putInt("mixId", this.mixId)
                // putParcelableArray takes Parcelable elements, hence the cast; it holds at
                // runtime only while PlaylistMixItem is a Parcelable type.
                result.putParcelableArray("playlistInList", this.playlistInList as Array<out Parcelable?>?)
                return result
            }

        /**
         * The id is fixed per class; navigation succeeds only if the graph defines this action
         * from the current destination.
         */
        override val actionId: Int = R.id.action_to_AddNewPlaylistToMixFragment
    }

    data class ActionToLivestreamHistoryFragment(
        val playlistId: Int,
        val playlistName: String
    ) : NavDirections {
        /**
         * Both keys are always written, so the destination gets playlistId and playlistName
         * together.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("playlistId", this.playlistId)
                result.putString("playlistName", this.playlistName)
                return result
            }

        override val actionId: Int = R.id.action_to_livestreamHistoryFragment

    }

    /**
     * The Bundle carries only mixId, with no default, so every caller must supply one.
     */
    data class ActionToMixDetailsFragment(val mixId: Int) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("mixId", this.mixId)
                return result
            }

        override val actionId: Int = R.id.action_to_MixDetailsFragment
    }

    data class ActionToPdfDetailFragment(
        val pdfId: Int,
        val title: String
    ) : NavDirections {

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("pdfId", this.pdfId)
                result.putString("title", this.title)
                return result
            }

        override val actionId: Int = R.id.action_to_pdfDetailFragment
    }

    /**
     * showBack is always put into the Bundle, so the destination sees an explicit false when the
     * caller leaves the default.
     */
    data class ActionToSearchFragment(
        val showBack: Boolean = false
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("showBack", this.showBack)
                return result
            }

        override val actionId: Int = R.id.action_to_searchFragment
    }

    companion object {

        /**
         * ActionOnlyNavDirections holds just the action id, and its arguments Bundle is empty.
         */
        fun actionToAddNewMixFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_AddNewMixFragment)
        }


        /**
         * The -1 default here matches the data class default, so omitting mixId in either place
         * gives the same result.
         */
        fun actionToAddNewPlaylistToMixFragment(
            mixName: String,
            isEdit: Boolean,
            playlistInList: Array<PlaylistMixItem>,
            mixId: Int = -1
        ): NavDirections {
            return ActionToAddNewPlaylistToMixFragment(mixName, isEdit, playlistInList, mixId)
        }

        fun actionToArticlesFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_articlesFragment)
        }

        fun actionToFragmentAll(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_fragmentAll)
        }

        fun actionToFragmentAllArticle(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_fragmentAllArticle)
        }

        fun actionToFragmentNewsAll(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_fragmentNewsAll)
        }

        fun actionToLivestreamHistoryFragment(
            playlistId: Int,
            playlistName: String,
        ): NavDirections {
            return ActionToLivestreamHistoryFragment(playlistId, playlistName)
        }

        fun actionToLoginNavigation(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_login_navigation)
        }

        fun actionToMixDetailsFragment(mixId: Int): NavDirections {
            return ActionToMixDetailsFragment(mixId)
        }

        fun actionToNavigationLivestream(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_navigation_livestream)
        }

        fun actionToNavigationPayment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_navigation_payment)
        }

        fun actionToNavigationPlaylist(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_navigation_playlist)
        }

        fun actionToNavigationPodcast(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_navigation_podcast)
        }

        fun actionToNavigationWallet(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_navigation_wallet)
        }

        /**
         * No arguments are passed, so this destination receives an empty Bundle even though it is
         * a detail screen.
         */
        fun actionToNewsDetailFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_newsDetailFragment)
        }

        fun actionToPdfDetailFragment(
            pdfId: Int,
            title: String
        ): NavDirections {
            return ActionToPdfDetailFragment(pdfId, title)
        }

        fun actionToRecentlyPlayedFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_recentlyPlayedFragment)
        }

        /**
         * The default is repeated here so that callers of the factory and of the class get the
         * same value, false.
         */
        fun actionToSearchFragment(showBack: Boolean = false): NavDirections {
            return ActionToSearchFragment(showBack)
        }
    }
}
