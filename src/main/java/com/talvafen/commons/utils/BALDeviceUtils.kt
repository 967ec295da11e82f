/*
 * Gathers one-off device, window and app queries used across the SDK: package info, screen
 * metrics, volume, orientation, locale, lifecycle state, brightness and the secure-window flag.
 * Each function reads from the context, activity or service passed in and keeps no state of its
 * own. The window functions act on the activity's current window and do nothing when it has none.
 */
package com.talvafen.commons.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.provider.Settings
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

object BALDeviceUtils {
    /** The installed app's versionName, or null when the package has none. */
    @JvmStatic
    fun getVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /** The app follows the system's light or dark mode. */
    @JvmStatic
    fun setThemeMode(activity: Activity? = null) {
        // MODE_NIGHT_FOLLOW_SYSTEM is set for the whole process, so every AppCompat activity
        // follows the system setting whatever activity is passed.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(
            androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )
    }

    @JvmStatic
    /** The app's launcher icon, which the push notifications show as their small icon. */
    fun getAppIcon(context: Context): Int = context.applicationInfo.icon

    fun screenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    /** Height in pixels of the status bar (0 when the system gives none). */
    fun statusBarHeight(activity: Activity): Int {
        // getIdentifier returns 0 when the platform has no such dimen, which is why only a
        // positive id is looked up.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /** Sends the app to the background, as the home button does, instead of finishing it. */
    fun minimizeApp(activity: Activity) {
        // Passing true moves the whole task back even when this activity is not its root.
        activity.moveTaskToBack(true)
    }

    /** The music volume in percent of its maximum (0 without an audio manager). */
    fun volumeLevel(audioManager: AudioManager?): Int {
        audioManager ?: return 0
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Integer math truncates: volume 7 of a maximum of 15 gives 700 / 15 = 46 percent. A zero
        // maximum returns 0 rather than dividing by zero.
        return if (max > 0) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max else 0
    }

    @JvmStatic
    fun orientationString(context: Context): String =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun androidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Whether the app has a started activity. */
    @JvmStatic
    fun isForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** The app's label as the launcher shows it. */
    @JvmStatic
    fun appName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The country of the device's locale in lower case ("us"), as the ad SDK setup compares it. */
    @JvmStatic
    fun getLocaleCountry(context: Context): String =
        context.resources.configuration.locales[0].country.lowercase()

    /**
     * The screen brightness the window asks for (0..1), or -1 when it follows the system setting
     * (also for a context that is not an activity).
     */
    @JvmStatic
    fun getBrightness(context: Context): Float =
        (context as? Activity)?.window?.attributes?.screenBrightness
            ?: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE

    /** Sets the window's brightness (0..1; -1 gives it back to the system setting). */
    @JvmStatic
    fun setupBrightness(activity: Activity, brightness: Float) {
        val window = activity.window ?: return
        // Changing the attributes object has no effect until it is assigned back to the window,
        // and that assignment applies the new brightness.
        window.attributes = window.attributes.apply { screenBrightness = brightness }
    }

    /** Keeps the window out of screenshots and screen recordings. */
    @JvmStatic
    fun blockScreenShots(activity: Activity) {
        // FLAG_SECURE stays set until allowScreenShots clears it on the same window.
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    @JvmStatic
    fun allowScreenShots(activity: Activity) {
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
