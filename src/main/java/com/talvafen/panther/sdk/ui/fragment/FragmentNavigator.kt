/*
 * Each function finds the NavController of balMainContainer in the given activity and navigates
 * with an action of the main graph, packing its arguments into a fresh Bundle. A null activity
 * makes every function do nothing. openDetailScreen also leaves the track and action in
 * BALPlayer's global fields for the screens it opens.
 */
package com.talvafen.panther.sdk.ui.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.talvafen.commons.db.Album
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.extensions.safeNavigate

/**
 * Opens the detail screens on the main navigation host of [FragmentActivity]: a podcast, live
 * stream or playlist by the album's mode (the album goes as argument "item"), a user mix, a PDF.
 */
object FragmentNavigator {

    /**
     * [idToOpen] (an episode or track id above 0) is handed on as BALPlayer.trackId, which the
     * podcast screen opens once its episodes are shown; [deeplinkAction] as BALPlayer.action and
     * as argument "deeplinkAction", which the live-stream screen acts on.
     */
    @JvmStatic
    @JvmOverloads
    fun openDetailScreen(
        activity: FragmentActivity?,
        album: Album,
        autoPlay: Boolean = false,
        idToOpen: Int = -1,
        isHighlightSection: Boolean = false,
        deeplinkAction: String = "",
    ) {
        // Returns before BALPlayer's fields are touched.
        activity ?: return
        // An idToOpen of 0 or below leaves any earlier trackId in place.
        if (idToOpen > 0) BALPlayer.trackId = idToOpen
        // An empty action likewise leaves BALPlayer.action as it was, though the argument is still
        // put as an empty string.
        if (deeplinkAction.isNotEmpty()) BALPlayer.action = deeplinkAction
        // Only podcast and livestream modes get their own screens; every other mode opens the
        // playlist screen.
        val action = when (album.mode) {
            HighlightItemTypes.PODCAST.type -> R.id.action_to_navigation_podcast
            HighlightItemTypes.LIVESTREAM.type -> R.id.action_to_navigation_livestream
            else -> R.id.action_to_navigation_playlist
        }
        val bundle = Bundle().apply {
            // putSerializable takes the album as a Serializable, so Album must implement it.
            putSerializable("item", album)
            putBoolean("autoPlay", autoPlay)
            putBoolean("isHighlightSection", isHighlightSection)
            putString("deeplinkAction", deeplinkAction)
        }
        activity.findNavController(R.id.balMainContainer).safeNavigate(action, bundle)
    }

    @JvmStatic
    fun openMixDetails(activity: FragmentActivity?, mixId: Int) {
        // The safe calls make a null activity a no-op.
        activity?.findNavController(R.id.balMainContainer)
            ?.safeNavigate(R.id.action_to_MixDetailsFragment, Bundle().apply { putInt("mixId", mixId) })
    }

    @JvmStatic
    fun openPDFDetail(activity: FragmentActivity?, pdfId: Int, title: String = "") {
        // title defaults to an empty string when the caller gives none.
        activity?.findNavController(R.id.balMainContainer)?.safeNavigate(
            R.id.action_to_pdfDetailFragment,
            Bundle().apply {
                putInt("pdfId", pdfId)
                putString("title", title)
            }
        )
    }
}
