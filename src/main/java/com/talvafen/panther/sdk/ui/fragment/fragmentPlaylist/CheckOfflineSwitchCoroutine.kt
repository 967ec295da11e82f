package com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist

import kotlin.jvm.internal.Ref

/**
 * Applies the given checked state to the playlist's offline switch.
 */
private class CheckOfflineSwitchCoroutine(private val playlist: FragmentPlaylist, private val isChecked: Ref.BooleanRef) {
    suspend operator fun invoke() {
        // Reads the shared ref at run time, so the switch takes the value held when this runs, not
        // when it was created.
        playlist.playlistBinding.offlineSwitch.isChecked = isChecked.element
    }
}
