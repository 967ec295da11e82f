package com.ad.core.utils.phone

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import kotlin.random.Random

/**
 * Each instance keeps one id, so posting again through the same instance replaces its earlier
 * notification instead of adding a new one.
 */
class NotificationLogic(
    val notificationId: Int = Random.nextInt(),
    val silent: Boolean = false
) {

    /**
     * All instances share this fixed channel id. On Android 8.0+ a channel's sound is fixed once
     * it exists, so a later instance with a different silent flag will not change it.
     */
    internal val channelId: String = "obleno-interactive-notification-channel"

    /**
     * Cached so the channel is registered at most once per instance.
     */
    @VisibleForTesting
    internal var channel: NotificationChannel? = null

    /**
     * Show the notification to the user via the notification bar of the phone
     *
     * @param context
     * @param title
     * @param text
     * @param largeIcon
     * @param autoCancel
     * @param intent
     */
    private fun postNotification(
        context: Context,
        title: String,
        text: String,
        largeIcon: Bitmap?,
        autoCancel: Boolean?,
        intent: PendingIntent?
    ) {
        val notification: Notification

        val channelName = AdSDK.applicationName
        createNotificationChannel(context, channelName)

        // An empty title falls back to the application name, which is also the channel name.
        val titleLocal = if (title.isEmpty()) channelName else title
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(titleLocal)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(text)
                    .setBigContentTitle(titleLocal)
            )

        // A failure to set the small icon is only logged, and building still goes ahead.
        try {
            builder.setSmallIcon(context.applicationInfo.icon)
        } catch (e: Exception) {
            AdLogger.log(LogType.e, "Notification", "Notification retrieval did not succeed. Notification will not show")
        }

        if (autoCancel != null) {
            builder.setAutoCancel(autoCancel)
        }

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon)
        }

        if (intent != null) {
            builder.setContentIntent(intent)
        }

        notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(context)
        // Without the POST_NOTIFICATIONS permission, the built notification is dropped with no log
        // and no error.
        if (PermissionUtils.isGranted(PermissionUtils.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS))) {
            notificationManager.notify(notificationId, notification)
        }
    }

    /**
     * Notification channel is required for Android versions 26 and over.
     * This function covers creating the channel to post a notification.
     *
     * @param context
     * @param appName - Name of the channel
     */
    @VisibleForTesting
    internal fun createNotificationChannel(context: Context, appName: String) {
        // Channels exist only on API 26 (O) and later. Older versions skip this, and the builder's
        // channel id goes unused there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel == null) {
            val tempChannel = NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_DEFAULT)
            tempChannel.description = ""

            // Clearing the sound must happen before the channel is registered, because later
            // changes are ignored.
            if (silent) {
                tempChannel.setSound(null, null)
            }

            ContextCompat.getSystemService(context, NotificationManager::class.java)?.createNotificationChannel(tempChannel)
            channel = tempChannel
        }
    }

    /**
     * this function shows the notification to the user
     * @param title: Title of the Notification
     * @param text: Text of the Notification
     * @param largeIconUrl: URL to show image in large icon section of Notification
     * @param autoCancel: Optional Boolean to enable dismiss notification on click or not. If nil is passed, use default
     * @param intent: Optional Intent to use for Deeplink when Notification is clicked
     *
     */
    fun showNotification(
        title: String,
        text: String,
        largeIconUrl: String?,
        autoCancel: Boolean?,
        intent: PendingIntent?
    ) {
        val context = AdSDK.applicationContext ?: return

        // A URL that is only whitespace counts as absent, so the notification is posted at once
        // with no download.
        if (largeIconUrl != null && largeIconUrl.trim().isNotEmpty()) {
            // If loading the large icon fails, the notification is posted without it
            CoroutineScope(
                CoroutineExceptionHandler { _, _ ->
                    postNotification(context, title, text, null, autoCancel, intent)
                }
            ).launch {
                // The download runs on the IO dispatcher. If decodeStream returns null, the
                // notification is still posted, just without a large icon.
                val largeIcon = withContext(Dispatchers.IO) {
                    URL(largeIconUrl).openStream().use { BitmapFactory.decodeStream(it) }
                }
                postNotification(context, title, text, largeIcon, autoCancel, intent)
            }
        } else {
            postNotification(context, title, text, null, autoCancel, intent)
        }
    }
}
