/*
 * Subclasses share the podcast fields, the activity-scoped view models and the player and download
 * managers. Both view models are created lazily from the activity's ViewModelProvider, so all
 * fragments of one activity share the same instances. They must first be read only after the
 * fragment is attached, because requireActivity throws before that. The screen receives bus events
 * only between onStart and onStop.
 */
package com.talvafen.panther.sdk.ui.fragment.podcastFragment

import androidx.lifecycle.ViewModelProvider
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.feature.player.fullscreen.BALFullScreenPlayerManager
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.talvafen.panther.sdk.ui.fragment.detailfragment.PlayListDetailVM
import com.talvafen.panther.sdk.ui.fragment.homefragment.PlayListVM
import org.greenrobot.eventbus.EventBus

/**
 * Base of the podcast screens (episode list, episode detail), whose episodes download one by one:
 * the podcast shown, its episodes, the activity's view models, and the event bus subscription of
 * the screen while it is started.
 */
open class FragmentPodcastDownload : BALBaseFragment() {
    var albumId: Int = 0
    var albumName: String? = null
    var list: ArrayList<TrackListItem>? = null

    val playListDetailVM: PlayListDetailVM by lazy {
        ViewModelProvider(requireActivity())[PlayListDetailVM::class.java]
    }

    /**
     * The property's getter would have the same JVM signature as getPlaylistVM() below, so it gets
     * another JVM name.
     */
    @get:JvmName("playlistVMValue")
    val playlistVM: PlayListVM by lazy {
        ViewModelProvider(requireActivity())[PlayListVM::class.java]
    }

    fun getPlaylistVM(): PlayListVM = playlistVM

    fun exoDownloadManager(): BALExoDownloadManager = BALExoDownloadManager.instance(requireContext())

    fun fullScreenPlayerManager(): BALFullScreenPlayerManager = BALFullScreenPlayerManager.getInstance()

    override fun onStart() {
        super.onStart()
        // EventBus throws on a second register of the same subscriber, hence the check. It also
        // throws when the class has no @Subscribe methods, so every subclass needs at least one.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop stops events from reaching a screen that is stopping.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
