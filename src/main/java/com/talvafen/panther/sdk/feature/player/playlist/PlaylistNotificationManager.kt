/*
 * Builds and drives the playlist media notification by wrapping BALPlayerNotificationManager with
 * an adapter that reads the title, text, id and cover from currentTrack. The class also registers
 * itself in init as a receiver for the prev and next broadcasts. It routes them through a
 * per-album skip allowance in BALPlayerSkipManager before asking PlayerEventManager to change
 * track. currentTrack is lateinit, so updateTrack must run before the adapter or
 * setupMediaDescription read it, or the read throws. setPlayer attaches a player, and onDestroy
 * detaches it and unregisters the receiver.
 */
package com.talvafen.panther.sdk.feature.player.playlist

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadata
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.player.notification.BALPlayerNotificationManager
import com.talvafen.panther.sdk.feature.player.notification.LargeIconListener
import com.talvafen.panther.sdk.managers.BALPlayerSkipManager
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.talvafen.panther.sdk.ui.playerView.PlayerEventManager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * Covers the pre-API-33 registerReceiver call below, which passes no export flag.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
class PlaylistNotificationManager(
    private val context: Context,
    private val playerEventManager: PlayerEventManager,
    token: MediaSessionCompat.Token,
    private val listener: PlayerNotificationManager.NotificationListener?
) : BroadcastReceiver() {

    /**
     * PodcastNotificationManager passes this same id and the same channel id.
     */
    private val notificationId: Int = 1911
    lateinit var notificationManager: BALPlayerNotificationManager


    /**
     * Placeholder cover; getCurrentLargeIcon resets it to this drawable before each remote load,
     * and setupMediaDescription puts it as album art.
     */
    private var largeIcon: Bitmap? = BitmapFactory.decodeResource(context.resources, R.drawable.circle_transparent)
    lateinit var currentTrack: TrackListItem
    /**
     * Resolved only on the first skip attempt.
     */
    private val skipManager: BALPlayerSkipManager by lazy {
        BALPlayerSkipManager.instance(context)
    }

    init {
        val mediaDescriptionAdapter = object : BALPlayerNotificationManager.MediaDescriptionAdapter {
            override fun getCurrentContentTitle(player: Player): String {
                // The return type is non-null, so a missing title becomes an empty string.
                return currentTrack.title ?: ""
            }

            override fun createCurrentContentIntent(player: Player): PendingIntent? {
                val intent = Intent(context, BALPlayerActivity::class.java)
                // Tapping the notification opens BALPlayerActivity; FLAG_IMMUTABLE is required for
                // PendingIntents from Android 12 on.
                return PendingIntent.getActivity(context, 111, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            override fun getCurrentContentText(player: Player): String? {
                return currentTrack.artist
            }

            override fun getCurrentLargeIcon(
                player: Player,
                callback: BALPlayerNotificationManager.BitmapCallback
            ): Bitmap? {
                // Returns null at once, so no large icon is set synchronously; the loaded cover is
                // handed to LargeIconListener together with the callback.
                largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.circle_transparent)
                    Glide
                    .with(context)
                    .asBitmap()
                    .load(currentTrack.cover_image_url)
                    .listener(LargeIconListener(this@PlaylistNotificationManager, callback))
                    .submit()
                return null
            }

            override fun getCurrentSubText(player: Player): CharSequence? {
                return super.getCurrentSubText(player)
            }

            override fun getCurrentId(): Int {
                // A track with no id maps to 0.
                return currentTrack.id ?: 0
            }
        }

        // Only these two actions reach onReceive.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.google.android.exoplayer.prev")
        intentFilter.addAction("com.google.android.exoplayer.next")
        // From API 33 a flag is mandatory; RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                this,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(
                this,
                intentFilter
            )
        }
        // Both increments are zero here, unlike the 15000 ms the podcast notification uses; next
        // and previous start enabled and are later toggled by the update methods.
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
                setUseNextAction(true)
                setUsePreviousAction(true)
                setUseNextActionInCompactView(true)
                setColorized(true)
                setColor(com.talvafen.commons.R.color.balBgPrimary)
                setRewindIncrementMs(0)
                setFastForwardIncrementMs(0)
            }

    }

    /**
     * The player is detached first; unregisterReceiver throws IllegalArgumentException when the
     * receiver is not registered, for example on a second onDestroy, and that is swallowed.
     */
    fun onDestroy() {
        notificationManager.setPlayer(null)
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action does nothing, and both skips are ignored while
        // BALPlayer.enablePlaylistSkip is false.
        when(intent?.action) {
            "com.google.android.exoplayer.next" -> {
                if (BALPlayer.enablePlaylistSkip) {
                    onSkipForward()
                }
            }
            "com.google.android.exoplayer.prev" -> {
                if (BALPlayer.enablePlaylistSkip) {
                    onSkipBackward()
                }
            }
        }

    }

    /**
     * The skip is recorded before the track changes; if hasSkips is false the method returns and
     * the track stays. Backward skips draw on the same per-album allowance as forward ones.
     */
    fun onSkipBackward() {
        if (skipManager.hasSkips(playerEventManager.albumId)) {
            skipManager.addSkip(playerEventManager.albumId, playerEventManager.albumName)
        } else return
        playerEventManager.changePreviousTrack()
    }

    fun onSkipForward() {
        // Forward skipping is also refused while the current track is a jingle; in that case no
        // skip is recorded.
        if (skipManager.hasSkips(playerEventManager.albumId) && !currentTrack.jingle) {
            skipManager.addSkip(playerEventManager.albumId, playerEventManager.albumName)
        } else return
        playerEventManager.changeNextTrack()
    }
    fun setPlayer(player: Player) {
        notificationManager.setPlayer(player)
    }

    /**
     * Fills the caller's bundle in place and returns that same bundle; the art bitmap is whatever
     * largeIcon holds at that moment, while the cover URL comes from the track.
     */
    fun setupMediaDescription(bundle: Bundle): Bundle {
        bundle.putString(MediaMetadata.METADATA_KEY_TITLE, currentTrack.title)
        bundle.putString(MediaMetadata.METADATA_KEY_ARTIST, currentTrack.artist)
        bundle.putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, currentTrack.cover_image_url)
        bundle.putParcelable(MediaMetadata.METADATA_KEY_ALBUM_ART, largeIcon)
        bundle.putLong(MediaMetadata.METADATA_KEY_DURATION, currentTrack.nextTimeDuration())
        return bundle
    }

    /**
     * Toggles the next button in both the expanded and compact layouts together.
     */
    fun updateNextAction(hasNext: Boolean) {
        notificationManager.setUseNextAction(hasNext)
        notificationManager.setUseNextActionInCompactView(hasNext)
    }

    /**
     * Only the expanded layout is changed; the compact view is never given a previous button.
     */
    fun updatePreviousAction(hasPrevious: Boolean) {
        notificationManager.setUsePreviousAction(hasPrevious)
    }

    /**
     * Affects only later adapter and setupMediaDescription calls; nothing here refreshes the
     * notification.
     */
    fun updateTrack(track: TrackListItem) {
        currentTrack = track
    }

    /**
     * Lets callers set the compact next button apart from the expanded one.
     */
    fun updateNextActionInCompactView(hasNext: Boolean) {
        notificationManager.setUseNextActionInCompactView(hasNext)
    }
}
