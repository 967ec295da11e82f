/*
 * Builds the podcast media notification with an adapter whose title, text and id come from
 * currentTrack, the item at podcastIndex in podcastAlbum.podcastItems. The cover image comes from
 * the album's og_image_url rather than from the track. Next and previous are turned off and seek
 * steps are 15000 ms. Unlike the playlist variant, it registers no broadcast receiver.
 * updatePodcast swaps the album and reselects the track, and onDestroy only detaches the player.
 */
package com.talvafen.panther.sdk.feature.player.podcast

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadata
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.player.notification.BALPlayerNotificationManager
import com.talvafen.panther.sdk.feature.player.notification.LargeIconListener
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class PodcastNotificationManager(
    private val context: Context,
    podcastAlbum: Album,
    token: MediaSessionCompat.Token,
    private val listener: PlayerNotificationManager.NotificationListener?
) {

    /**
     * Same id and channel id as PlaylistNotificationManager.
     */
    private val notificationId: Int = 1911
    lateinit var notificationManager: BALPlayerNotificationManager
    /**
     * The constructor parameter of the same name shadows this property in initializers, so
     * currentTrack below reads the parameter; both are the same object at construction.
     */
    var podcastAlbum = podcastAlbum

    /**
     * Assigned only in init; the currentTrack initializer throws if podcastIndex is out of range
     * or the item is not a TrackListItem.
     */
    private var largeIcon: Bitmap?
    var currentTrack: TrackListItem = podcastAlbum.podcastItems[podcastAlbum.podcastIndex] as TrackListItem

    init {
        // Because largeIcon is private and assigned only here, setupMediaDescription always puts
        // this placeholder drawable as album art.
        largeIcon = BitmapFactory
            .decodeResource(context.resources, R.drawable.circle_transparent)
        val mediaDescriptionAdapter = object : BALPlayerNotificationManager.MediaDescriptionAdapter {
            override fun getCurrentContentTitle(player: Player): String {
                return currentTrack.title ?: ""
            }

            override fun createCurrentContentIntent(player: Player): PendingIntent? {
                val intent = Intent(context, BALPlayerActivity::class.java)
                return PendingIntent.getActivity(context, 111, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            override fun getCurrentContentText(player: Player): String? {
                // Shows the track's album field as the second line, where the playlist shows the
                // artist.
                return currentTrack.album
            }

            override fun getCurrentLargeIcon(
                player: Player,
                callback: BALPlayerNotificationManager.BitmapCallback
            ): Bitmap? {
                // Every episode of an album gets the same cover; the result reaches the
                // notification through LargeIconListener and the callback, not through the null
                // return.
                Glide
                    .with(context)
                    .asBitmap()
                    .memoryTreatment()
                    .load(this@PodcastNotificationManager.podcastAlbum.og_image_url)
                    .listener(LargeIconListener(this@PodcastNotificationManager, callback))
                    .submit()
                return null
            }

            override fun getCurrentSubText(player: Player): CharSequence? {
                return super.getCurrentSubText(player)
            }

            override fun getCurrentId(): Int {
                // Throws NullPointerException when the track has no id, where the playlist variant
                // falls back to 0.
                return currentTrack.id!!
            }
        }

        notificationManager = BALPlayerNotificationManager
            .createWithNotificationChannel(
                context,
                "playback_channel",
                com.talvafen.commons.R.string.bal_player_channel_name,
                0,
                notificationId,
                mediaDescriptionAdapter,
                listener
            )
            .apply {
                setMediaSessionToken(token)
                // Forward and back buttons are disabled; rewind and fast forward step 15000 ms,
                // which is 15 seconds.
                setUseNextAction(false)
                setUsePreviousAction(false)
                setColorized(true)
                setColor(com.talvafen.commons.R.color.balBgPrimary)
                setRewindIncrementMs(15000)
                setFastForwardIncrementMs(15000)
            }

    }

    /**
     * No receiver was registered, so detaching the player is all that is needed.
     */
    fun onDestroy() {
        notificationManager.setPlayer(null)
    }

    fun setPlayer(player: Player) {
        notificationManager.setPlayer(player)
    }

    /**
     * Unlike the playlist version it puts no cover URI, only the bitmap.
     */
    fun setupMediaDescription(bundle: Bundle): Bundle {
        bundle.putString(MediaMetadata.METADATA_KEY_TITLE, currentTrack.title)
        bundle.putString(MediaMetadata.METADATA_KEY_ARTIST, currentTrack.artist)
        bundle.putLong(MediaMetadata.METADATA_KEY_DURATION, currentTrack.nextTimeDuration())
        bundle.putParcelable(MediaMetadata.METADATA_KEY_ALBUM_ART, largeIcon)
        return bundle
    }

    /**
     * The index is read from the new album; for example, podcastIndex 2 selects the third item in
     * podcastItems.
     */
    fun updatePodcast(podcast: Album) {
        podcastAlbum = podcast
        currentTrack = podcastAlbum.podcastItems[podcast.podcastIndex] as TrackListItem
    }
}
