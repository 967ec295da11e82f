/*
 * Posts a media-style notification for a playing audio ad and turns taps on its single play or
 * pause button into listener callbacks and EventBus events. The constructor registers the instance
 * as a broadcast receiver for both action strings, creates the channel on API 26 and above, and
 * activates the media session, which is linked to the shared MediaStyle. Each updateNotification
 * call rebuilds the notification under one fixed id, so it replaces the one already shown. A tap
 * sends a broadcast back to onReceive. onDestroy removes the notification and unregisters the
 * receiver.
 */
package com.talvafen.panther.sdk.feature.ads.legacy.pelrorio

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.ads.BALAdStatus
import com.talvafen.panther.sdk.feature.ads.SetAdEvent
import org.greenrobot.eventbus.EventBus

@SuppressLint("UnspecifiedRegisterReceiverFlag")
class PelrorioNotificationManager(
    private val adId: Int,
    private val context: Context,
    private val mediaSession: MediaSessionCompat,
    private val notificationListener: OnPelrorioMediaPlayerListener
) : BroadcastReceiver() {

    /**
     * The cast makes the nullable system-service result non-null, so a missing service fails at
     * construction.
     */
    private val notificationManager =
        ContextCompat.getSystemService(context, NotificationManager::class.java) as NotificationManager
    private val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle()
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * The fixed id lets notify replace the current notification and lets cancel in onDestroy
     * remove it.
     */
    private val notificationId = 1911

    /**
     * Both actions are built during construction, so their PendingIntents exist before the first
     * updateNotification call.
     */
    private val pauseAction: NotificationCompat.Action = NotificationCompat.Action(
        com.talvafen.commons.R.drawable.exo_icon_pause,
        context.getString(com.talvafen.commons.R.string.exo_controls_pause_description),
        createActionIntent(PELRORIO_ACTION_PAUSE)
    )

    private val playAction: NotificationCompat.Action = NotificationCompat.Action(
        com.talvafen.commons.R.drawable.exo_icon_play,
        context.getString(com.talvafen.commons.R.string.exo_controls_play_description),
        createActionIntent(PELRORIO_ACTION_PLAY)
    )
    /**
     * Falls back to the bundled drawable when BALPlayer.adsImage is null.
     */
    private val adImageResId = BALPlayer.adsImage ?: com.talvafen.panther.sdk.R.drawable.img_ad_audio

    init {
        val intentFilter = IntentFilter().apply {
            addAction(PELRORIO_ACTION_PAUSE)
            addAction(PELRORIO_ACTION_PLAY)
        }
        // On API 33 and above, a receiver for app-private actions must declare that it is not
        // exported. The class-level lint suppression covers the older two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                this,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(this, intentFilter)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(com.talvafen.commons.R.string.bal_player_channel_name)
            val NOTIFICATION_CHANNEL = "0"
            // The id "playback_channel" must match the channel id passed to the builder in
            // updateNotification.
            val mChannel = NotificationChannel(
                "playback_channel", name,
                NotificationManager.IMPORTANCE_LOW
            )
            mChannel.description = NOTIFICATION_CHANNEL
            notificationManager.createNotificationChannel(mChannel)
        }

        // Declares play and pause as a bitmask so the session reports both as supported.
        val stateBuilder = PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_PAUSE
            )

        mediaSession.setPlaybackState(stateBuilder.build())
        mediaSession.isActive = true

        // Linking the session token lets the system treat the notification as a media
        // notification.
        mediaStyle.setMediaSession(mediaSession.sessionToken)
    }

    fun onDestroy() {
        // Cancel runs first so the notification is removed even if unregistering throws, which it
        // does when the receiver is already unregistered. A repeated onDestroy call therefore ends
        // in the empty catch.
        try {
            notificationManager.cancel(notificationId)
            context.unregisterReceiver(this)
        } catch (e: Exception) {
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null or unknown action is ignored. The listener is called before the matching
        // SetAdEvent is posted.
        when (intent?.action) {
            PELRORIO_ACTION_PAUSE -> {
                notificationListener.onPauseNotification()
                EventBus.getDefault().post(
                    SetAdEvent(
                        adId,
                        TrackListItem.TrackType.PELRORIO,
                        BALAdStatus.PAUSED
                    )
                )
            }

            PELRORIO_ACTION_PLAY -> {
                notificationListener.onPlayNotification()
                EventBus.getDefault().post(
                    SetAdEvent(
                        adId,
                        TrackListItem.TrackType.PELRORIO,
                        BALAdStatus.PLAYING
                    )
                )
            }
        }
    }

    fun updateNotification(isPlaying: Boolean) {
        // The compact view shows index 0, the single action added below.
        mediaStyle.setShowActionsInCompactView(*getCompactViewActions(isPlaying))
        notificationBuilder = NotificationCompat.Builder(
            context,
            "playback_channel"
        ).apply {
            setStyle(mediaStyle)
            // Only one action is added, and it matches the current state: pause while playing,
            // play while paused.
            addAction(if (isPlaying) pauseAction else playAction)
            setSmallIcon(com.talvafen.commons.R.drawable.exo_icon_circular_play)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources, adImageResId
                )
            )
            setContentTitle(context.getString(com.talvafen.commons.R.string.advertisement))
            setContentText("")
            // Priority affects only devices below API 26. On newer devices the channel's low
            // importance applies.
            priority = NotificationCompat.PRIORITY_MAX
            setAutoCancel(true)
        }
        notificationManager.notify(notificationId, notificationBuilder?.build())
    }

    /**
     * The list always holds exactly one action, so the result is always [0]. For isPlaying = true
     * the list is [ACTION_PAUSE], pauseIndex is 0, playIndex is -1, and the first branch writes 0.
     */
    private fun getCompactViewActions(isPlaying: Boolean): IntArray {
        val actions = arrayListOf<Long>()
        if (isPlaying) {
            actions.add(PlaybackStateCompat.ACTION_PAUSE)
        } else {
            actions.add(PlaybackStateCompat.ACTION_PLAY)
        }
        val pauseIndex = actions.indexOf(PlaybackStateCompat.ACTION_PAUSE)
        val playIndex = actions.indexOf(PlaybackStateCompat.ACTION_PLAY)
        return IntArray(1).apply {
            when {
                pauseIndex != -1 && isPlaying -> this[0] = pauseIndex
                playIndex != -1 && !isPlaying -> this[0] = playIndex
            }
        }
    }

    private fun createPlaybackStateBuilder(): PlaybackStateCompat.Builder =
        PlaybackStateCompat.Builder().setActions(
            PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_PAUSE
        )

    /**
     * Both actions use request code 1, but they stay separate PendingIntents because their intent
     * actions differ. setPackage keeps the broadcast inside this app. FLAG_UPDATE_CURRENT
     * refreshes the extras, and FLAG_IMMUTABLE is required on API 31 and above.
     */
    private fun createActionIntent(action: String): PendingIntent {
        val instanceId = 1
        val intent = Intent(action)
            .setPackage(context.packageName)
            .putExtra("INSTANCE_ID", instanceId)

        return PendingIntent.getBroadcast(
            context,
            instanceId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The same strings feed the intent filter in init and the PendingIntents, so they must stay in
     * sync.
     */
    companion object {
        @Deprecated("Use ACTION_PAUSE from NotificationCompat")
        const val PELRORIO_ACTION_PAUSE = "action_pause"
        @Deprecated("Use ACTION_PLAY from NotificationCompat")
        const val PELRORIO_ACTION_PLAY = "action_play"
    }

    /**
     * Both methods are called from onReceive on the thread that delivers the broadcast.
     */
    interface OnPelrorioMediaPlayerListener {
        fun onPlayNotification()
        fun onPauseNotification()
    }
}
