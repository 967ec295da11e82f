package com.talvafen.panther.sdk.feature.ads.legacy.obleno

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.player.notification.BALPlayerNotificationManager
import com.talvafen.panther.sdk.feature.player.notification.LargeIconListener
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * Receiver that owns the ad playback notification and registers itself for the player's play and
 * pause actions while it exists.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
class OblenoNotificationManager(
    private val playerId: Int,
    private val context: Context,
    token: MediaSessionCompat.Token,
    listener: PlayerNotificationManager.NotificationListener?
) : BroadcastReceiver() {
    val notificationId = 1911
    var largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.circle_transparent)
    /**
     * A custom ads image from BALPlayer takes precedence over the built-in audio ad drawable.
     */
    private val adsImageRes: Int? = BALPlayer.getAdsImage() ?: R.drawable.img_ad_audio
    lateinit var playerNotificationManager: BALPlayerNotificationManager

    override fun onReceive(context: Context?, intent: Intent?) {
    }

    init {
        val filter = IntentFilter()
        filter.addAction("com.google.android.exoplayer.pause")
        filter.addAction("com.google.android.exoplayer.play")

        // From API 33 a receiver registered at runtime must declare whether it is exported, so
        // this one is limited to in-app broadcasts.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }

        this.playerNotificationManager = BALPlayerNotificationManager.createWithNotificationChannel(
            this.context,
            "playback_channel",
            com.talvafen.commons.R.string.bal_player_channel_name,
            0,
            this.notificationId,
            object : BALPlayerNotificationManager.MediaDescriptionAdapter {
                override fun createCurrentContentIntent(player: Player): PendingIntent {
                    val intent = Intent(context, BALPlayerActivity::class.java)
                    // FLAG_IMMUTABLE is required for PendingIntents from API 31;
                    // FLAG_UPDATE_CURRENT reuses request code 111.
                    return PendingIntent.getActivity(context, 111, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                }

                override fun getCurrentContentText(player: Player): String? {
                    return ""
                }

                override fun getCurrentContentTitle(player: Player): String {
                    val advertisement = context.getString(com.talvafen.commons.R.string.advertisement)
                    return advertisement
                }

                // Returns null at first, so the notification shows without an icon until the Glide
                // load delivers the bitmap through the callback.
                override fun getCurrentLargeIcon(player: Player, callback: BALPlayerNotificationManager.BitmapCallback): Bitmap? {
                    val builder = Glide.with(context).asBitmap()
                    val memoryTreatment = builder.memoryTreatment()
                    memoryTreatment.load(adsImageRes)
                        .listener(LargeIconListener(this@OblenoNotificationManager, callback))
                        .submit()
                    return null
                }
        }, listener)

        // Seek, skip and chronometer controls are turned off because an ad must not be navigated.
        this.playerNotificationManager.setMediaSessionToken(token)
        this.playerNotificationManager.setColorized(true)
        this.playerNotificationManager.setUseChronometer(false)
        this.playerNotificationManager.setColor(com.talvafen.commons.R.color.balBgPrimary)
        this.playerNotificationManager.setUseNextAction(false)
        this.playerNotificationManager.setUsePreviousAction(false)
        this.playerNotificationManager.setRewindIncrementMs(0)
        this.playerNotificationManager.setFastForwardIncrementMs(0)
    }

    fun onDestroy() {
        // The player is detached before unregistering so the notification stops updating.
        this.playerNotificationManager.setPlayer(null)
        // Unregistering a receiver that is not registered throws, so a second onDestroy is
        // swallowed here.
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {

        }
    }

    fun setPlayer(player: Player) {
        this.playerNotificationManager.setPlayer(player)
    }

}
