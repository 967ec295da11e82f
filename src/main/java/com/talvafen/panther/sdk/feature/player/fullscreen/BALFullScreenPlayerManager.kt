/*
 * Opens a full-screen player fragment for an album and remembers that album so it can be reopened
 * later. The fragment type is chosen from the album's live channel URL or its mode string.
 * initFullScreenPlayer must run before any launch, because launchFullScreenPlayer adds the
 * fragment through the stored activity. onDestroy clears only the remembered album. One shared
 * instance is reached through getInstance.
 */
package com.talvafen.panther.sdk.feature.player.fullscreen

import androidx.fragment.app.FragmentActivity
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.FullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.LiveStreamFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.MixerFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.PlayListFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.PodcastFullScreenPlayerFragment

class BALFullScreenPlayerManager {

    /**
     * Set only by initFullScreenPlayer; launching before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity
    var currentAlbum : Album? = null

    // Activity that hosts the full screen player
    fun initFullScreenPlayer(
        activity: FragmentActivity
    ) {
        this.activity = activity
    }

    /**
     * Does nothing when no album is remembered, because a null album is ignored.
     */
    fun launchCurrentFullScreenPlayer() {
        launchFullScreenPlayer(currentAlbum)
    }

    fun launchFullScreenPlayer(album: Album?, forcePlay: Boolean = false, highlightSection :Boolean = false) {
        if (album != null) {
            currentAlbum = album
            // The live channel URL is checked first, so a "mix" album with a livechannel_url still
            // gets the live stream fragment. An unknown mode gives null, so nothing is shown,
            // though currentAlbum has already been replaced.
            val fragment: FullScreenPlayerFragment? = when {
                (!album.livechannel_url.isNullOrEmpty()) -> LiveStreamFullScreenPlayerFragment()
                (album.mode == "podcast" || album.mode == "djmix") -> PodcastFullScreenPlayerFragment()
                (album.mode == "playlist") -> PlayListFullScreenPlayerFragment()
                (album.mode == "mix") -> MixerFullScreenPlayerFragment()
                else -> { null }
            }

            fragment?.let {
                it.currentAlbum = currentAlbum?:album
                it.isHighlightSection = highlightSection
                it.forcePlay = forcePlay
                BALNavigatorUtils.addSlidingBottomFragment(activity, it)
            }
        }
    }

    fun onDestroy(){
        currentAlbum = null
    }

    companion object {

        private val instanceLazy by lazy { InstanceHolder.manager }

        fun getInstance(): BALFullScreenPlayerManager {
            return instanceLazy
        }

    }

    object InstanceHolder {
        val manager = BALFullScreenPlayerManager()
    }

}
