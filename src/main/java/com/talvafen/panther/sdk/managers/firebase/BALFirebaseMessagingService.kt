/*
 * Receives push messages and turns each one into a system notification. Tapping the notification
 * opens either the player activity or the app's launcher activity. initialize must be called
 * first: it stores the channel name, starts Firebase, saves the registration token to shared
 * preferences and subscribes to the "all" topic. onMessageReceived copies the title, the body and
 * the keys for the message's action into a BALPushNotificationEntity. showNotification and
 * createLaunchIntent then turn that entity into intent extras behind a PendingIntent.
 */
package com.talvafen.panther.sdk.managers.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.managers.firebase.entities.BALPushNotificationEntity
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.messaging
import timber.log.Timber

class BALFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        const val notificationLogPrefix: String = "Notification - "
        /**
         * Holds the app name and serves as both the channel id and the channel description. It is
         * set only in initialize, so showing a notification before initialize throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var balNotificationChannel: String

        /**
         * When the task fails, the failure is logged and any token saved earlier is left as it is.
         * When it succeeds, the token is written under "notification_token" using apply, which
         * writes asynchronously.
         */
        private fun onTokenComplete(task: Task<String>) {
            if (!task.isSuccessful) {
                Timber.w(notificationLogPrefix + " Fetching FCM registration token failed " + task.exception)
                return
            }
            // Get new FCM registration token
            val token = task.result
            BALSharedPreferencesManager.instance.edit().putString("notification_token", token).apply()
            Timber.v("Notification " + token)
        }

        private fun onTopicComplete(task: Task<Void>) {
            if (!task.isSuccessful) {
                Timber.w(notificationLogPrefix + " Fetching FCM registration topic failed " + task.exception)
            } else
                Timber.w(notificationLogPrefix + " Topic registered ")
        }

        /**
         * The channel name is stored before Firebase starts, so it is already set even if a later
         * step throws. Every exception is caught and only logged, so a failure here leaves the
         * token and topic registration undone without any signal to the caller.
         */
        fun initialize(context: Context) {
            try {
                balNotificationChannel = context.getString(R.string.app_name)
                FirebaseApp.initializeApp(context)

                // The token fetch and the topic subscription both run asynchronously, so
                // initialize returns before either listener has run.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    onTokenComplete(task)
                }

                // Subscribe to the 'all' topic
                Firebase.messaging.subscribeToTopic("all")
                    .addOnCompleteListener { task -> onTopicComplete(task) }
            } catch (e: Exception) {
                Timber.e(notificationLogPrefix + " " + e)
            }
        }

        /**
         * Each value's string is compared with the "action" entry of the data payload.
         */
        enum class BALNotificationAction(val action: String) {
            NOTHING("nothing"),
            OPEN_PLAYLIST("open_playlist"),
            OPEN_EPISODE("open_episode"),
            OPEN_ARTICLE("open_article"),
            OPEN_PDF("open_pdf"),
            VOUCHER_RECEIVED("voucher_received"),
            OPEN_LINK("open_link")
        }
    }

    /**
     * A message without a notification payload still produces a notification, with an empty title
     * and body.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        //Fetch data
        val title = remoteMessage.notification?.title
            ?: ""
        val content = remoteMessage.notification?.body
            ?: ""

        val notificationEntity = BALPushNotificationEntity()
        notificationEntity.title = title
        notificationEntity.body = content

        //Prepare response
        if (remoteMessage.data.isNotEmpty()) {
            val data = remoteMessage.data

            // The raw action is kept even when it is unknown, so it still reaches the launch
            // intent as an extra.
            val action: String? = data["action"]
            notificationEntity.action = action
            // A null action becomes the NOTHING enum value itself, and that value matches none of
            // the string branches. A null action and an unrecognised string therefore both leave
            // only the title, body and action on the entity.
            when (action ?: BALNotificationAction.NOTHING) {
                // track_id is read only when playlist_id is present. For example,
                // {action=open_playlist, track_id=5} sets neither field.
                BALNotificationAction.OPEN_PLAYLIST.action -> {
                    if (data.containsKey("playlist_id")) {
                        val playlistId = data["playlist_id"]
                        val trackId: String? = if (data.containsKey("track_id")) {
                            data["track_id"]
                        } else {
                            null
                        }
                        notificationEntity.playlistId = playlistId
                        notificationEntity.trackId = trackId
                    }
                }

                // Reads the same keys as OPEN_PLAYLIST. The action string is the only thing that
                // tells the two apart downstream.
                BALNotificationAction.OPEN_EPISODE.action -> {
                    if (data.containsKey("playlist_id")) {
                        val playlistId = data["playlist_id"]
                        val trackId: String? = if (data.containsKey("track_id")) {
                            data["track_id"]
                        } else {
                            null
                        }
                        notificationEntity.playlistId = playlistId
                        notificationEntity.trackId = trackId
                    }
                }

                // access_level is read only together with article_id, and it stays null when its
                // key is missing.
                BALNotificationAction.OPEN_ARTICLE.action -> {
                    if (data.containsKey("article_id")) {
                        notificationEntity.articleId = data["article_id"]
                        notificationEntity.accessLevel = data["access_level"]
                    }
                }

                BALNotificationAction.OPEN_PDF.action -> {
                    if (data.containsKey("pdf_id")) {
                        notificationEntity.pdfId = data["pdf_id"]
                        notificationEntity.accessLevel = data["access_level"]
                    }
                }

                BALNotificationAction.VOUCHER_RECEIVED.action -> {
                    if (data.containsKey("voucher_id")) {
                        notificationEntity.voucherId = data["voucher_id"]
                    }
                }

                BALNotificationAction.OPEN_LINK.action -> {
                    if (data.containsKey("link_url")) {
                        notificationEntity.linkUrl = data["link_url"]
                    }
                }
            }
        }
        // Runs for every message, whatever its action or payload.
        showNotification(title, content, notificationEntity)
    }

    /**
     * Called when the FCM registration token is refreshed.
     */
    override fun onNewToken(token: String) {
        // The refreshed token is only logged here. Unlike onTokenComplete, this path does not
        // write it to shared preferences.
        super.onNewToken(token)
        Timber.d("Refreshed token: " + token)
    }

    private fun showNotification(title: String, body: String, pushNotificationEntity: BALPushNotificationEntity) {
        val notificationManager = ContextCompat.getSystemService(baseContext,
            NotificationManager::class.java
        ) as NotificationManager

        //REQUIRED Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // After initialize, the name, id and description all come from the same app_name
            // string.
            val channelName = baseContext.getString(R.string.app_name)
            val channelDescription = balNotificationChannel
            val channelId = balNotificationChannel
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )

            channel.description = channelDescription
            // Runs on each message. Creating a channel whose id already exists does not add a
            // second channel.
            notificationManager.createNotificationChannel(channel)
        }

        val intent = createLaunchIntent(pushNotificationEntity)

        // Request code 0 is used together with the same target activity each time. With
        // FLAG_UPDATE_CURRENT, the newest message's extras therefore replace those of any matching
        // pending intent still in place.
        val immutableFlag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(applicationContext, 0, intent, immutableFlag)

        //Prepare Notification
        val icon = BALDeviceUtils.getAppIcon(applicationContext)

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(
            applicationContext,
            balNotificationChannel
        )
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        // Because the id is fixed, each new push replaces the previous notification instead of
        // stacking.
        notificationManager.notify(1786, builder.build())
    }

    /**
     * Opens BALPlayerActivity when the player reports its activity as initialized, and the app's
     * launcher class otherwise. Every non-null entity field is carried over as a string extra.
     */
    private fun createLaunchIntent(pushNotificationEntity: BALPushNotificationEntity): Intent {
        val launchActivity: Class<out Any> = if (BALPlayerManager.instance.isActivityInitialized()) {
            BALPlayerActivity::class.java
        } else {
            resolveLaunchClass()
        }

        val launchIntent = Intent(baseContext, launchActivity)
        // The action and category make the intent look like a launcher start to the target
        // activity.
        launchIntent.action = Intent.ACTION_MAIN
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        // track_id is added only inside the playlist_id block, which mirrors how onMessageReceived
        // reads it.
        pushNotificationEntity.playlistId?.let {
            launchIntent.putExtra("playlist_id", pushNotificationEntity.playlistId)

            pushNotificationEntity.trackId?.let {
                launchIntent.putExtra("track_id", pushNotificationEntity.trackId)
            }
        }

        // Each extra is added only when its value is non-null. title and body always pass, because
        // onMessageReceived sets them to at least an empty string.
        pushNotificationEntity.articleId.let {
            if (pushNotificationEntity.articleId != null) {
                launchIntent.putExtra("article_id", pushNotificationEntity.articleId)
            }
        }
        pushNotificationEntity.accessLevel.let {
            if (pushNotificationEntity.accessLevel != null) {
                launchIntent.putExtra("access_level", pushNotificationEntity.accessLevel)
            }
        }
        pushNotificationEntity.action.let {
            if (pushNotificationEntity.action != null) {
                launchIntent.putExtra("action", pushNotificationEntity.action)
            }
        }
        pushNotificationEntity.title.let {
            if (pushNotificationEntity.title != null) {
                launchIntent.putExtra("title", pushNotificationEntity.title)
            }
        }
        pushNotificationEntity.body.let {
            if (pushNotificationEntity.body != null) {
                launchIntent.putExtra("body", pushNotificationEntity.body)
            }
        }

        pushNotificationEntity.pdfId?.let {
            launchIntent.putExtra("pdf_id", pushNotificationEntity.pdfId)
        }
        pushNotificationEntity.voucherId?.let {
            launchIntent.putExtra("voucher_id", pushNotificationEntity.voucherId)
        }
        pushNotificationEntity.linkUrl?.let {
            launchIntent.putExtra("link_url", pushNotificationEntity.linkUrl)
        }

        return launchIntent
    }

    /**
     * Looks up the launcher activity's class by name from the package's launch intent. A missing
     * launch intent, a missing component or an unloadable class all end in the catch block, which
     * falls back to the application's own class.
     */
    private fun resolveLaunchClass(): Class<out Any> {
        val pkgName = baseContext.packageName
        val launchIntent: Intent? =
            baseContext.packageManager.getLaunchIntentForPackage(pkgName)

        return try {
            Class.forName(launchIntent!!.component!!.className)
        } catch (e: java.lang.Exception) {
            this.application.javaClass
        }
    }
}
