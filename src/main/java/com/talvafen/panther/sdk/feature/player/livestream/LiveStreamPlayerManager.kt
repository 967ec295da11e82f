/*
 * Plays one livestream album, either on a local ExoPlayer wrapper or on the Cast player when
 * casting is available, and keeps the media notification and media session in step with whichever
 * is active. setupExoPlayer must run before most other calls, because it assigns the lateinit
 * stream and player that the position, duration, start and player-callback methods read; reading
 * an unassigned lateinit throws. Player callbacks inherited from BasePlayerManager become
 * PlayerStateEvent posts on EventBus and analytics events. Notification content is a
 * LivestreamDisplayNotification built from the album or from the current socket track, with
 * artwork fetched asynchronously by Glide. release tears down the notification, cast listener,
 * ExoPlayer and jobs.
 */
package com.talvafen.panther.sdk.feature.player.livestream

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.widget.Toast
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.commons.others.SingletonHolder
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.panther.sdk.analytics.entities.buildAudioType
import com.talvafen.panther.sdk.feature.livestream.metadata.LivestreamMetadataSocketIOManager
import com.talvafen.panther.sdk.feature.player.BALPlayerEvents
import com.talvafen.panther.sdk.feature.player.cast.BALCastPlayerManager
import com.talvafen.panther.sdk.feature.player.events.TriggerInAppReviewEvent
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackItem
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.player.manager.BasePlayerManager
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.gms.cast.MediaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class LiveStreamPlayerManager(context : Context) : BasePlayerManager(context){

    /**
     * The companion hands SingletonHolder the constructor reference as its factory, with a Context
     * as the creation argument.
     */
    companion object: SingletonHolder<LiveStreamPlayerManager, Context>(::LiveStreamPlayerManager)

    /**
     * Assigned only in setupExoPlayer; releaseExoPlayer, pausePlayer and startPlayer check
     * isInitialized, but duration, position, setupCastPlayer and updateNotification read it
     * unguarded.
     */
    private lateinit var liveStreamExoPlayer: LiveStreamExoPlayer
    /**
     * Null until setupNotificationManager runs and reset to null by clearNotification, so the next
     * setup builds a new manager instead of updating a destroyed one.
     */
    private var notificationManager: LiveStreamNotificationManager? = null

    /**
     * Set in setupExoPlayer; its id is what every PlayerStateEvent and TriggerInAppReviewEvent
     * carries.
     */
    private lateinit var currentLiveStream : Album


    /**
     *
     *  Built either from the livestream itself or from its current track ( handled through Socket IO )
     *
     */
    data class LivestreamDisplayNotification(val id : Int, val title : String, val subtitle : String, val imageUrl : String)


    /**
     *
     *  Update Notification Metadata for new Song
     *
     */
    fun updateNotificationMetadata(
        notificationTrack: LivestreamDisplayNotification?,
        mediaSessionConnector: MediaSessionConnector
    ) {
        /**
         * The image loads asynchronously via submit, and the session metadata is replaced only
         * once the bitmap arrives, so until then, or if loading fails, the previous metadata
         * provider stays in place.
         */
        Glide.with(context)
            .asBitmap()
            .memoryTreatment()
            .load(notificationTrack?.imageUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves Glide's normal failure handling in place; no metadata
                    // is changed on this path.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The provider lambda captures the loaded bitmap and the track; a null
                    // notificationTrack yields null title and artist entries.
                    mediaSessionConnector.setMediaMetadataProvider {
                        MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, notificationTrack?.title)
                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, notificationTrack?.subtitle)
                            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource)
                            .build()
                    }
                    // Returning false lets Glide continue delivering the resource to its target as
                    // usual.
                    return false
                }
            })
            .submit()
    }


    /**
     *  Clear PlayerNotification
     */
    fun clearNotification() {
        // Destroys the current notification before dropping the reference; safe to call when none
        // exists thanks to the safe call.
        notificationManager?.onDestroy()
        notificationManager = null
    }

    override fun currentPlayingDuration(): Long {
        // Reads straight from the wrapped ExoPlayer, even while casting.
        return this.liveStreamExoPlayer.exoPlayer.duration
    }

    override fun currentPlayingPosition(): Long {
        return this.liveStreamExoPlayer.exoPlayer.currentPosition
    }

    override fun currentPlayingTrack(): TrackListItem {
        // A new TrackListItem is built on every call; the album id serves as both track id and
        // album id, and fields not set here keep TrackListItem's defaults, including
        // hls_manifest_url read by launchPlayerEvent.
        return TrackListItem().apply {
            id = currentLiveStream.id
            this.title = currentLiveStream.name
            this.jingle = false
            this.albumId = currentLiveStream.id
            this.albumName = currentLiveStream.name
            this.mode = "livestream"
        }
    }

    /**
     * Lazy, so the Cast singleton is only fetched on first use.
     */
    private val castPlayerManager: BALCastPlayerManager by lazy {
        BALCastPlayerManager.getInstance()
    }

    fun releaseExoPlayer() {
        // The guard makes this a no-op when no ExoPlayer was ever set up.
        if (::liveStreamExoPlayer.isInitialized) {
            liveStreamExoPlayer.exoPlayer.release()
        }
    }

    fun showPlaybackError() {
        Toast.makeText(
            context,
            context.getString(R.string.somethingWentWrong),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun mapAlbumOrTrackToDisplayNotification(album: Album, currentLiveStreamTrackItem: LiveStreamTrackItem?) : LivestreamDisplayNotification {
        // With no socket track the album's display name, subtitle and og image are used; with a
        // track, its title, socket artist name and cover are used, and null strings become "". The
        // id is the album id in both cases, e.g. album 12 playing track "Song A" gives id 12,
        // title "Song A".
        return if(currentLiveStreamTrackItem == null){
            LivestreamDisplayNotification(
                id = album.id,
                title = album.name_display.orEmpty(),
                subtitle = album.subtitle ?: "",
                imageUrl = album.og_image_url.orEmpty(),
            )
        }else {
            LivestreamDisplayNotification(
                id = album.id,
                title = currentLiveStreamTrackItem.title ?: "",
                subtitle = LivestreamMetadataSocketIOManager.getArtistName(currentLiveStreamTrackItem),
                imageUrl = currentLiveStreamTrackItem.coverImageUrl ?: "",
            )
        }
    }

    /**
     *  onPlayerError Handler
     */
    override fun onPlayerError(error: PlaybackException) {
        // Runs the base handling first, then the toast, state event and teardown below.
        super.onPlayerError(error)
        // Only ExoPlaybackException reports a stopped state; the four listed types each show the
        // toast, other types post the event without a toast.
        if (error is ExoPlaybackException) {
            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    showPlaybackError()
                }
                ExoPlaybackException.TYPE_RENDERER -> {
                    showPlaybackError()
                }
                ExoPlaybackException.TYPE_UNEXPECTED -> {
                    showPlaybackError()
                }
                ExoPlaybackException.TYPE_REMOTE -> {
                    showPlaybackError()
                }
            }
            EventBus.getDefault().post(PlayerStateEvent(currentLiveStream.id, false))
        }
        // Every error, of any exception class, releases the notification, cast listener and
        // ExoPlayer.
        release()
    }

    /**
     *  onPlayerStateChanged Handler, that we use to update the UI
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            // LAUNCH EVENT
            Player.STATE_IDLE -> {
                // Entering STATE_IDLE is reported to analytics as a pause event.
                launchPlayerEvent("bal.player.pause")
            }
        }
        when {
            // Together with the next branch, playing=true is posted whenever playWhenReady is set,
            // whatever the buffering state; false is posted otherwise.
            playWhenReady && playbackState == Player.STATE_READY -> {
                EventBus.getDefault().post(PlayerStateEvent(currentLiveStream.id, true))
            }
            playWhenReady -> {
                EventBus.getDefault().post(PlayerStateEvent(currentLiveStream.id, true))
            }
            else -> {
                EventBus.getDefault().post(PlayerStateEvent(currentLiveStream.id, false))
            }
        }
    }


    /**
     *
     *  Pause Exo Player / Cast Player
     *
     */
    fun pausePlayer() {
        // When casting, only the Cast player's playWhenReady is cleared; the local ExoPlayer is
        // left as is.
        if (castPlayerManager.isCastPlayerAvailable()) {
            castPlayerManager.castPlayer.playWhenReady = false
            when (castPlayerManager.castPlayer.playbackState) {
                Player.STATE_IDLE -> {
                }
            }
        } else {
            if (::liveStreamExoPlayer.isInitialized) {
                liveStreamExoPlayer.pauseExoPlayer()
            }
        }
    }



    /**
     *
     *  Once we're finished with LiveStreamPlayerManager, we should release it
     *
     */
    fun release() {
        // The notification goes first; the cast listener is removed only if the Cast player is
        // initialized, so release does not force its creation; cleanupJobs comes from
        // BasePlayerManager.
        clearNotification()
        if (castPlayerManager.isCastPlayerInitialized()) {
            castPlayerManager.castPlayer.removeListener(this)
        }
        releaseExoPlayer()
        cleanupJobs()
    }



    /**
     *
     *  Load the live stream on the Cast Player and pause the ExoPlayer
     *
     */
    fun setupCastPlayer(liveStream: Album, liveStreamTrackItem: LiveStreamTrackItem?) {
        val displayNotification = mapAlbumOrTrackToDisplayNotification(liveStream, liveStreamTrackItem)
        // The stream is loaded as a live stream starting at position 0; a null channel URL is
        // passed as "".
        castPlayerManager.loadItem(
            displayNotification.title,
            displayNotification.subtitle,
            displayNotification.imageUrl,
            liveStream.livechannel_url.orEmpty(),
            MediaInfo.STREAM_TYPE_LIVE,
            0L
        )
        // The same display values built above are pushed as Cast metadata.
        castPlayerManager.updateMetadata(
            displayNotification.title,
            displayNotification.subtitle,
            displayNotification.imageUrl,
           displayNotification.title
        )
        // The local player is paused once the Cast player has the stream; this throws if
        // setupExoPlayer has not run.
        this.liveStreamExoPlayer.pauseExoPlayer()
    }



    /**
     *
     *  Initialize our ExoPlayer for the given live stream
     *
     */
    fun setupExoPlayer(liveStream: Album) {
        currentLiveStream = liveStream
        // Each call creates a new wrapper, and registering this manager as listener routes its
        // callbacks into onPlayerStateChanged and onPlayerError.
        liveStreamExoPlayer = LiveStreamExoPlayer(context)
        liveStreamExoPlayer.addListener(this)
    }

    fun setupMediaDescription(bundle: Bundle): Bundle {
        // Returns an empty Bundle when no notification manager exists.
        return notificationManager?.setupMediaDescription(bundle)
            ?: Bundle()
    }


    fun setupNotificationManager(displayNotification : LivestreamDisplayNotification, token: MediaSessionCompat.Token, notificationListener: PlayerNotificationManager.NotificationListener?) {
        // The first call creates the notification manager; later calls only swap its displayed
        // content.
        if (notificationManager == null) {
            this.notificationManager =
                LiveStreamNotificationManager(
                    context,
                    displayNotification,
                    token,
                    notificationListener
                )
        } else {
            this.notificationManager?.updateLiveStream(displayNotification)
        }
    }

    fun startPlayer() {
        if (castPlayerManager.isCastPlayerAvailable()) {
            // The Cast path adds this manager as listener on each start and just resumes, without
            // preparing a source.
            castPlayerManager.castPlayer.addListener(this)
            castPlayerManager.castPlayer.playWhenReady = true
            when (castPlayerManager.castPlayer.playbackState) {
                Player.STATE_IDLE -> {
                }
            }
        } else {
            if (::liveStreamExoPlayer.isInitialized) {
                // The local path prepares the stored album's stream before playing.
                liveStreamExoPlayer.prepare(currentLiveStream)
                liveStreamExoPlayer.playExoPlayer()
            }
        }
        // Posted after every start, cast or local, and throws if currentLiveStream was never set.
        EventBus.getDefault()
            .post(TriggerInAppReviewEvent(currentLiveStream.id))
    }

    /**
     *
     *  Sync of Notification Player State with Cast / Player
     */
    fun updateNotification(mediaSessionConnector: MediaSessionConnector, displayNotification: LivestreamDisplayNotification? = null) {
        // Any exception here, including an unassigned ExoPlayer when not casting, is caught and
        // only printed.
        try {
            displayNotification?.let {
                notificationManager?.updateLiveStream(it)
            }
            // UPDATE MEDIA SESSION CONNECTOR PLAYER + NOTIFICATION MANAGER PLAYER
            if (castPlayerManager.isCastPlayerAvailable()) {
                notificationManager?.setPlayer(castPlayerManager.castPlayer)
                mediaSessionConnector.setPlayer(castPlayerManager.castPlayer)
            } else {
                notificationManager?.setPlayer(this.liveStreamExoPlayer.exoPlayer)
                mediaSessionConnector.setPlayer(this.liveStreamExoPlayer.exoPlayer)
            }
            // Called even when displayNotification is null, so metadata is built from null title
            // and artist if an image ever loads.
            updateNotificationMetadata(displayNotification, mediaSessionConnector)
            notificationManager?.update()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     *  Track an analytics player event on the IO dispatcher
     */
    fun launchPlayerEvent(event: String) {
        // Computed on the calling thread as a fraction, e.g. position 30000 ms over duration
        // 120000 ms gives 0.25; a zero duration makes the float division produce NaN or infinity.
        val position = (currentPlayingPosition().toFloat()) / (currentPlayingDuration().toFloat())
        // GlobalScope ties this work to no lifecycle, so it still runs after release;
        // currentPlayingTrack is called twice and builds two separate items.
        GlobalScope.launch(Dispatchers.IO) {
            val pantherPlayerType = BALPlayerManager.getInstance().playerType
            val volumeLevel =BALDeviceUtils.volumeLevel(BALPlayerManager.getInstance().getPantherPlayerService()?.androidAudioManager)
            val audioType = buildAudioType(streamUrl = currentPlayingTrack().hls_manifest_url)
            val playerEvent =
                BALPlayerEvents.buildPlayerEvent(
                    currentPlayingTrack(),
                    context,
                    pantherPlayerType,
                    volumeLevel,
                    audioType,
                    position
                )
            BALAnalytics.getInstance().track(event, playerEvent)
        }
    }
}
