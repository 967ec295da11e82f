/*
 * Wraps ExoPlayer's PlayerNotificationManager so that callers work only with the app's own adapter
 * and bitmap callback types. The factory builds an ExoPlayer adapter that forwards each content
 * query to the app's adapter. It also wraps ExoPlayer's bitmap callback, so a cover loaded later
 * can be handed back. The settings methods pass straight through. A player must be set before a
 * notification appears, and onDestroy detaches it.
 */
package com.talvafen.panther.sdk.feature.player.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * The playback notification of the player managers (playlist, podcast, live stream, audio ads):
 * ExoPlayer's [PlayerNotificationManager] fed by the app's [MediaDescriptionAdapter]. Its play,
 * pause, previous and next buttons send the broadcasts `com.google.android.exoplayer.play` etc.,
 * which the managers also listen to.
 */
class BALPlayerNotificationManager private constructor(
    private val context: Context,
    private val manager: PlayerNotificationManager
) {

    /** What the notification shows for the current item. */
    interface MediaDescriptionAdapter {
        fun getCurrentContentTitle(player: Player): CharSequence
        fun createCurrentContentIntent(player: Player): PendingIntent?
        fun getCurrentContentText(player: Player): CharSequence?
        fun getCurrentSubText(player: Player): CharSequence? = null
        /**
         * Return a bitmap now, or return null and deliver it later through the callback.
         */
        fun getCurrentLargeIcon(player: Player, callback: BitmapCallback): Bitmap?

        /** Identifies the item shown (track, episode or stream id). */
        fun getCurrentId(): Int
    }

    /** Hands a large icon loaded later to the notification. */
    class BitmapCallback internal constructor(
        private val callback: PlayerNotificationManager.BitmapCallback
    ) {
        /**
         * Forwards the bitmap to ExoPlayer's callback, which refreshes the notification with the
         * new icon.
         */
        fun onBitmap(bitmap: Bitmap) = callback.onBitmap(bitmap)
    }

    /**
     * Passing null detaches the player, the same as onDestroy.
     */
    fun setPlayer(player: Player?) = manager.setPlayer(player)

    /**
     * Links the notification to the media session, so the system's media controls act on it.
     */
    fun setMediaSessionToken(token: MediaSessionCompat.Token) = manager.setMediaSessionToken(token)

    fun setUseNextAction(use: Boolean) = manager.setUseNextAction(use)

    fun setUsePreviousAction(use: Boolean) = manager.setUsePreviousAction(use)

    fun setUseNextActionInCompactView(use: Boolean) = manager.setUseNextActionInCompactView(use)

    fun setUseChronometer(use: Boolean) = manager.setUseChronometer(use)

    fun setColorized(colorized: Boolean) = manager.setColorized(colorized)

    /** [colorRes] is a colour resource. */
    fun setColor(colorRes: Int) = manager.setColor(ContextCompat.getColor(context, colorRes))

    /** The rewind button is shown only for a positive increment (the player seeks back by its own increment). */
    fun setRewindIncrementMs(ms: Long) = manager.setUseRewindAction(ms > 0)

    /**
     * Like rewind, this only switches the button on for a positive value; the amount itself is not
     * passed on.
     */
    fun setFastForwardIncrementMs(ms: Long) = manager.setUseFastForwardAction(ms > 0)

    /** Rebuilds the notification from the adapter, e.g. after the track or its artwork changed. */
    fun update() = manager.invalidate()

    /**
     * Detaching the player makes ExoPlayer's manager cancel its notification.
     */
    fun onDestroy() = manager.setPlayer(null)

    companion object {
        fun createWithNotificationChannel(
            context: Context,
            channelId: String,
            channelName: Int,
            channelDescription: Int,
            notificationId: Int,
            mediaDescriptionAdapter: MediaDescriptionAdapter,
            notificationListener: PlayerNotificationManager.NotificationListener?
        ): BALPlayerNotificationManager {
            // Bridges ExoPlayer's interface to the app's. getCurrentId has no counterpart here,
            // and this adapter never calls it.
            val adapter = object : PlayerNotificationManager.MediaDescriptionAdapter {
                override fun getCurrentContentTitle(player: Player): CharSequence =
                    mediaDescriptionAdapter.getCurrentContentTitle(player)

                override fun createCurrentContentIntent(player: Player): PendingIntent? =
                    mediaDescriptionAdapter.createCurrentContentIntent(player)

                override fun getCurrentContentText(player: Player): CharSequence? =
                    mediaDescriptionAdapter.getCurrentContentText(player)

                override fun getCurrentSubText(player: Player): CharSequence? =
                    mediaDescriptionAdapter.getCurrentSubText(player)

                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback
                ): Bitmap? = mediaDescriptionAdapter.getCurrentLargeIcon(player, BitmapCallback(callback))
            }
            // The builder takes the notification id and channel id, and ExoPlayer creates the
            // channel with the given name resource.
            val builder = PlayerNotificationManager.Builder(context, notificationId, channelId)
                .setMediaDescriptionAdapter(adapter)
                .setChannelNameResourceId(channelName)
            // 0 means there is no description resource, so the description is left unset.
            if (channelDescription != 0) builder.setChannelDescriptionResourceId(channelDescription)
            notificationListener?.let { builder.setNotificationListener(it) }
            // The context is kept so that setColor can resolve colour resources.
            return BALPlayerNotificationManager(context, builder.build())
        }
    }
}
