/*
 * Offers the live-stream screen a directions object whose single action forwards to
 * NavigationCustomDirections. Both therefore build the same NavDirections for a history screen
 * from a playlist id and name.
 */
package com.talvafen.panther.sdk.feature.livestream

import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.NavigationCustomDirections

/** The directions of the live-stream screen (Safe Args form); its action is the graph's global one. */
class LivestreamFragmentDirections private constructor() {
    companion object {
        fun actionToLivestreamHistoryFragment(playlistId: Int, playlistName: String): NavDirections =
            NavigationCustomDirections.actionToLivestreamHistoryFragment(playlistId, playlistName)
    }
}
