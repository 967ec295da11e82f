/*
 * Static hooks with empty bodies: calling notifyPosted or notifyCancelled has no effect and never
 * reaches the listener passed in.
 */
package app.bridge;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationListenerHelper {
    public static void notifyPosted(PlayerNotificationManager.NotificationListener notificationListener, int i, Notification notification, boolean z) {
    }

    public static void notifyCancelled(PlayerNotificationManager.NotificationListener notificationListener, int i, boolean z) {
    }
}
