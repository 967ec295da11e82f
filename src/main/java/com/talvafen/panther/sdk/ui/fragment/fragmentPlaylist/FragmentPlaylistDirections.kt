/*
 * Builds the NavDirections of the playlist screen's action to the mix details screen. The private
 * data class carries mixId and fromPlaylist and writes them into a fresh Bundle on every read of
 * arguments; only the companion factory creates it.
 */
package com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.R

class FragmentPlaylistDirections private constructor() {
  private data class ActionPlaylistToMixDetailsFragment(
    val mixId: Int,
    val fromPlaylist: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_playlist_to_MixDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("mixId", this.mixId)
        result.putBoolean("fromPlaylist", this.fromPlaylist)
        return result
      }
  }

  companion object {
    fun actionPlaylistToMixDetailsFragment(mixId: Int, fromPlaylist: Boolean): NavDirections =
        ActionPlaylistToMixDetailsFragment(mixId, fromPlaylist)
  }
}
