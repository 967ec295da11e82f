/*
 * Builds and drives the media notification for a live stream, and turns its play and pause
 * broadcasts into PlayerStateEvent posts. The constructor wires a description adapter that reads
 * the mutable livestreamNotification, registers this object as a receiver, and configures a
 * notification manager with only the session token and fixed styling. Callers attach a player with
 * setPlayer, swap the displayed data with updateLiveStream and then call update to redraw.
 * onDestroy detaches the player and unregisters the receiver.
 */
package com.talvafen.panther.sdk.feature.player.livestream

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
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.player.livestream.LiveStreamPlayerManager.LivestreamDisplayNotification
import com.talvafen.panther.sdk.feature.player.notification.BALPlayerNotificationManager
import com.talvafen.panther.sdk.feature.player.notification.LargeIconListener
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Suppresses the lint check because the pre-Tiramisu branch registers the receiver without an
 * export flag.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
internal class LiveStreamNotificationManager(
    private val context: Context,
    private var livestreamNotification: LivestreamDisplayNotification,
    token: MediaSessionCompat.Token,
    listener: PlayerNotificationManager.NotificationListener?,
)
    :
    BroadcastReceiver() {


    /**
     * Fixed id handed to the notification manager when it is created.
     */
    private val notificationId = 1911
    /**
     * Placeholder art decoded once from a drawable and put into every bundle from
     * setupMediaDescription; nothing here replaces it.
     */
    private var albumArt: Bitmap? = BitmapFactory.decodeResource(
        context.resources,
        com.talvafen.panther.sdk.R.drawable.circle_transparent
    )

    private var notificationManager: BALPlayerNotificationManager


    init {
        val mediaDescriptionAdapter: BALPlayerNotificationManager.MediaDescriptionAdapter =
            object : BALPlayerNotificationManager.MediaDescriptionAdapter {

                override fun getCurrentSubText(player: Player): CharSequence? {
                    return super.getCurrentSubText(player)
                }

                override fun getCurrentId(): Int {
                    // Every description callback reads the livestreamNotification field at call
                    // time, so values set by updateLiveStream appear on the next redraw.
                    return livestreamNotification.id
                }

                override fun getCurrentContentTitle(player: Player): CharSequence {
                    return livestreamNotification.title
                }

                override fun getCurrentContentText(player: Player): CharSequence {
                    // A null subtitle is shown as an empty string.
                    return  livestreamNotification.subtitle ?: ""

                }

                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: BALPlayerNotificationManager.BitmapCallback
                ): Bitmap? {
                    // The image loads asynchronously: this returns null at once and the bitmap
                    // reaches the notification later through LargeIconListener and the callback.
                    Glide.with(context).asBitmap().memoryTreatment().load(livestreamNotification.imageUrl)
                        .listener(LargeIconListener(this@LiveStreamNotificationManager, callback))
                        .submit()
                    return null

                }

                override fun createCurrentContentIntent(player: Player): PendingIntent? {

                    val intent = Intent(context, BALPlayerActivity::class.java)
                    // Fixed request code 111 with FLAG_UPDATE_CURRENT reuses one PendingIntent
                    // across calls; FLAG_IMMUTABLE satisfies the mutability flag newer Android
                    // versions require.
                    return PendingIntent.getActivity(
                        context,
                        111,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
            }
        // Only the two companion-object actions are delivered to onReceive.
        val intentFilter = IntentFilter()
        intentFilter.addAction(NOTIF_PAUSE)
        intentFilter.addAction(NOTIF_PLAY)
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, intentFilter)
        }

        notificationManager = BALPlayerNotificationManager.createWithNotificationChannel(
            context,
            "playback_channel",
            com.talvafen.commons.R.string.bal_player_channel_name,
            0,
            notificationId,
            mediaDescriptionAdapter,
            listener
        )

        // Links the notification's controls to the given media session.
        notificationManager.setMediaSessionToken(token)

        notificationManager.setColorized(true)
        notificationManager.setUseChronometer(false)
        notificationManager.setColor(com.talvafen.commons.R.color.balBgPrimary)
        notificationManager.setUseNextAction(false)
        notificationManager.setUsePreviousAction(false)
        notificationManager.setRewindIncrementMs(0)
        notificationManager.setFastForwardIncrementMs(0)
    }

    /**
     * The player is detached before unregistering; a failed unregister, such as a second call, is
     * caught and ignored.
     */
    fun onDestroy() {
        notificationManager.setPlayer(null)

        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {

        }
    }


    /**
     * Pause maps to PlayerStateEvent(id, false) and play to PlayerStateEvent(id, true), using the
     * id of the current livestreamNotification; a null intent or any other action posts nothing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            NOTIF_PAUSE -> EventBus.getDefault()
                .run {
                    EventBus.getDefault()
                        .post(PlayerStateEvent(livestreamNotification.id, false))
                }


            NOTIF_PLAY -> EventBus.getDefault()
                .run {
                    EventBus.getDefault()
                        .post(PlayerStateEvent(livestreamNotification.id, true))
                }

        }
    }

    fun setPlayer(player: Player) {
        notificationManager.setPlayer(player)
    }

    /**
     * Writes into the caller's bundle and returns that same instance; a null subtitle is stored as
     * a null artist string.
     */
    fun setupMediaDescription(bundle: Bundle): Bundle {
        val titles = bundle.apply {
            putString(
                MediaMetadata.METADATA_KEY_TITLE, livestreamNotification.title
            )
            putString(
                MediaMetadata.METADATA_KEY_ARTIST, livestreamNotification.subtitle
            )
            putParcelable(MediaMetadata.METADATA_KEY_ALBUM_ART, albumArt)

        }
        return titles

    }


    /**
     * Redraws using the current livestreamNotification, so call it after updateLiveStream to show
     * new values.
     */
    fun update() {
        notificationManager.update()
    }

    /**
     * Only replaces the data the description adapter reads; nothing is redrawn until update is
     * called.
     */
    fun updateLiveStream(displayNotification: LivestreamDisplayNotification) {
        Timber.e("mantaps ${displayNotification.title}")
        livestreamNotification = displayNotification
    }

    companion object {
        const val NOTIF_PLAY = "com.google.android.exoplayer.play"
        const val NOTIF_PAUSE = "com.google.android.exoplayer.pause"

    }
}
