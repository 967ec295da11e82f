/*
 * Builds navigation requests for two actions that leave the mix details screen: one to manage a
 * mix and one to add playlists to a mix. Callers use the companion factories, which return private
 * data classes typed only as NavDirections. The navigation controller then reads actionId and the
 * arguments Bundle from them.
 */
package com.talvafen.panther.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem

/**
 * The private constructor means this class is never instantiated; only its companion factories are
 * used.
 */
public class NavigationMixDetailsDirections private constructor() {
  private data class ActionToManageMixFragment(
    public val mixId: Int,
    public val mixName: String,
    public val fromPlaylist: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_ManageMixFragment

    /**
     * Each read builds a new Bundle from the current fields under fixed string keys, and
     * fromPlaylist is written even when it is left at its false default.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("mixId", this.mixId)
        result.putString("mixName", this.mixName)
        result.putBoolean("fromPlaylist", this.fromPlaylist)
        return result
      }
  }

  private data class ActionAddPlaylistToMix(
    public val mixName: String,
    public val isEdit: Boolean,
    public val playlistInList: Array<PlaylistMixItem>,
    public val mixId: Int = -1
  ) : NavDirections {
    public override val actionId: Int = R.id.action_addPlaylistToMix

    @Suppress("UNCHECKED_CAST")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mixName", this.mixName)
        result.putBoolean("isEdit", this.isEdit)
        result.putInt("mixId", this.mixId)
        // Kotlin arrays are invariant, so the cast is required; it succeeds at runtime only when
        // the array's element type is a Parcelable type.
        result.putParcelableArray("playlistInList", this.playlistInList as Array<Parcelable>)
        return result
      }
  }

  public companion object {
    public fun actionToManageMixFragment(
      mixId: Int,
      mixName: String,
      fromPlaylist: Boolean = false
    ): NavDirections = ActionToManageMixFragment(mixId, mixName, fromPlaylist)

    public fun actionAddPlaylistToMix(
      mixName: String,
      isEdit: Boolean,
      playlistInList: Array<PlaylistMixItem>,
      mixId: Int = -1
    ): NavDirections = ActionAddPlaylistToMix(mixName, isEdit, playlistInList, mixId)
  }
}
