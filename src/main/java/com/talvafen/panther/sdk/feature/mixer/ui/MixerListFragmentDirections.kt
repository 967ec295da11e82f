/*
 * Builds the navigation actions that leave the mixer list. Each factory returns a NavDirections
 * that holds the action id and builds a fresh Bundle of its arguments every time arguments is
 * read. The class cannot be instantiated, so only the companion factories are used.
 */
package com.talvafen.panther.sdk.feature.mixer.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem
import kotlin.Array
import kotlin.Boolean
import kotlin.Int
import kotlin.String
import kotlin.Suppress

public class MixerListFragmentDirections private constructor() {
  private data class ActionToMixDetailsFragment(
    public val mixId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_MixDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("mixId", this.mixId)
        return result
      }
  }

  private data class ActionToAddNewPlaylistToMixFragment(
    public val mixName: String,
    public val isEdit: Boolean,
    public val playlistInList: Array<PlaylistMixItem>,
    public val mixId: Int = -1
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_AddNewPlaylistToMixFragment

    @Suppress("UNCHECKED_CAST")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mixName", this.mixName)
        result.putBoolean("isEdit", this.isEdit)
        result.putInt("mixId", this.mixId)
        // The unchecked cast succeeds at runtime only while PlaylistMixItem is a Parcelable,
        // because the array keeps its element type.
        result.putParcelableArray("playlistInList", this.playlistInList as Array<Parcelable>)
        return result
      }
  }

  public companion object {
    public fun actionToMixDetailsFragment(mixId: Int): NavDirections =
        ActionToMixDetailsFragment(mixId)

    /**
     * If mixId is left out, it defaults to -1, and that -1 goes into the bundle as it is.
     */
    public fun actionToAddNewPlaylistToMixFragment(
      mixName: String,
      isEdit: Boolean,
      playlistInList: Array<PlaylistMixItem>,
      mixId: Int = -1
    ): NavDirections = ActionToAddNewPlaylistToMixFragment(mixName, isEdit, playlistInList, mixId)
  }
}
