/*
 * Builds navigation requests for actions leaving the mixer screen. Actions that carry values go
 * through private data classes whose arguments getter packs them into a Bundle. Actions with no
 * values use ActionOnlyNavDirections, which holds just the action id. Callers see only
 * NavDirections from the companion factories and hand the result to the navigation controller.
 */
package com.talvafen.panther.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem

public class NavigationMixerDirections private constructor() {
  private data class ActionToMixDetailsFragment(
    public val mixId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_MixDetailsFragment

    /**
     * Only mixId is sent, so the details destination receives a single int under the key mixId.
     */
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
        // mixId is written even at its default, so the key is always present; for example,
        // actionToAddNewPlaylistToMixFragment("Run", false, items) yields a Bundle with mixId set
        // to -1.
        result.putInt("mixId", this.mixId)
        // The cast is needed because Kotlin arrays are invariant and putParcelableArray takes an
        // Array<Parcelable>.
        result.putParcelableArray("playlistInList", this.playlistInList as Array<Parcelable>)
        return result
      }
  }

  public companion object {
    public fun actionToMixDetailsFragment(mixId: Int): NavDirections =
        ActionToMixDetailsFragment(mixId)

    /**
     * ActionOnlyNavDirections carries no arguments, so this destination and the other action-only
     * ones below get only the action id.
     */
    public fun actionToAddNewMixFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_AddNewMixFragment)

    public fun actionToAddNewPlaylistToMixFragment(
      mixName: String,
      isEdit: Boolean,
      playlistInList: Array<PlaylistMixItem>,
      mixId: Int = -1
    ): NavDirections = ActionToAddNewPlaylistToMixFragment(mixName, isEdit, playlistInList, mixId)

    public fun actionToLoginNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_login_navigation)

    public fun actionToNavigationPayment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_navigation_payment)

    public fun actionToAddPlaylistToMix(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_AddPlaylistToMix)
  }
}
