/*
 * Builds the directions for the action R.id.action_to_AddNewMixFragment carrying an array of
 * PlaylistMixItem. Each read of arguments packs that array into a new Bundle under
 * "playlistInList".
 */
package com.talvafen.panther.sdk

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem

class NavigationAddNewPlaylistToMixDirections private constructor() {
  companion object {
    fun actionToAddNewMixFragment(playlistInList: Array<PlaylistMixItem>): NavDirections =
        ActionToAddNewMixFragment(playlistInList)
  }

  data class ActionToAddNewMixFragment(
        val playlistInList: Array<PlaylistMixItem>,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_AddNewMixFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putParcelableArray("playlistInList", this.playlistInList)
                return result
            }

        /**
         * Replaces the generated toString, which would show only the array reference, with a
         * listing of the array's items.
         */
        override fun toString(): String {
            return "ActionToAddNewMixFragment(playlistInList=${
                playlistInList.contentToString()
            })"
        }
    }
}
