/*
 * Forwards an album, the id to open, a highlight flag and a deeplink action to FragmentNavigator's
 * detail screen.
 */
package com.talvafen.panther.sdk.helpers

import androidx.fragment.app.FragmentActivity

import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator

import kotlin.jvm.internal.Ref

suspend fun openAlbumDetail(
    activity: FragmentActivity, album: Album, idToOpen: Int,
    isHighlightSection: Ref.BooleanRef, deeplinkAction: String,
) {
    // Only the ref's current value is passed.
    FragmentNavigator.openDetailScreen(
        activity,
        album,
        false,
        idToOpen,
        isHighlightSection.element,
        deeplinkAction
    )
}
