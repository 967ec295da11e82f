/*
 * Application base class that sets up process-wide services when the process starts. These are the
 * date-time libraries, logging, shared preferences and the first-session flag, messaging,
 * downloads, cache and database cleanup, and Mobile Ads when an app start unit is configured.
 * Subclasses add their own setup through setupApp, which runs after these steps. The class also
 * posts an AppStateEvent each time the whole app returns to the foreground. Its crash handler
 * restarts the app for crashes that isCmpError matches and passes every other crash to the handler
 * that was installed before.
 */
package com.talvafen.panther.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.BALCacheUtils
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.panther.sdk.commons.utils.AppStateEvent
import com.talvafen.panther.sdk.feature.offline.OfflineUtils
import com.talvafen.panther.sdk.managers.BALDatabaseManager
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.talvafen.panther.sdk.managers.firebase.BALFirebaseMessagingService
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.jakewharton.threetenabp.AndroidThreeTen
import net.danlew.android.joda.JodaTimeAndroid
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import kotlin.system.exitProcess

abstract class BALPlayerApplication : Application(), Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    /**
     * All activity callbacks are empty, so registering them in onCreate has an effect only through
     * subclass overrides.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {

        private const val TAG = "BALPlayerApplication"

        /**
         * The field is written only through setBalPlayerActivity or by direct field access, and a
         * stored Activity stays referenced until it is set back to null.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var balPlayerActivity: Activity? = null

        fun getBalPlayerActivity(): Activity? {
            return balPlayerActivity
        }

        fun setBalPlayerActivity(activity: Activity?) {
            balPlayerActivity = activity
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Joda and ThreeTen are both initialised before setupApp runs, so subclass setup can use
        // them.
        JodaTimeAndroid.init(this)
        plantLogger()
        // setupServices runs before the cleanup steps, and within it preferences are set up before
        // the firstAppSession flag is written.
        setupServices()
        clearCachesIfNeeded()
        cleanDownloadCache()
        clearDatabase()
        AndroidThreeTen.init(this)
        registerActivityLifecycleCallbacks(this)
        // An empty app start unit ID skips Mobile Ads initialisation.
        if (BALPlayer.getAppStartUnitID().isNotEmpty()) {
            MobileAds.initialize(this) { onMobileAdsInitialized(it) }
        }
        // Observing ProcessLifecycleOwner makes onAppForegrounded run on ON_START of the whole
        // app, not on each activity's start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        setupApp()
        BALDeviceUtils.setThemeMode()


        // This is installed last, so the handler it saves as the default is whatever was set
        // before this point, including by setupApp.
        installCrashHandler()

    }

    private fun clearCachesIfNeeded() {
        BALCacheUtils.clearAllCachesIfNeeded(applicationContext)
    }

    private fun clearDatabase() {
        BALDatabaseManager.clearAllIfNeeded(this)
    }

    private fun plantLogger() {
        Timber.plant(ErrorLogTree())
    }

    private fun cleanDownloadCache() {
        BALExoDownloadManager.instance(this).cleanCacheIfNeeded()
        OfflineUtils.cleanOfflineDataIfNeeded(this)
    }

    private fun setupServices() {
        BALSharedPreferencesManager.instance.setup(this)
        // The first start after install is the first app session, the one the HTML start ad shows on.
        BALSharedPreferencesManager.applyBoolean("firstAppSession", !BALSharedPreferencesManager.instance.sp.contains("firstAppSession"))
        BALFirebaseMessagingService.initialize(this)
        BALExoDownloadManager.instance(this).init()
    }

    abstract fun setupApp()

    /** The app came back to the foreground: the open screens refresh what is due. */
    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // AppStateEvent is built with no arguments, so subscribers receive only the signal.
        EventBus.getDefault().post(AppStateEvent())
    }

    private fun onMobileAdsInitialized(initializationStatus: InitializationStatus) {
    }

    private fun installCrashHandler() {
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

        // The handler that was the default before is saved so that crashes isCmpError does not
        // match still reach it.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handleUncaughtException(thread, throwable, defaultHandler)
        }
    }

    private fun handleUncaughtException(
        thread: Thread,
        throwable: Throwable,
        defaultHandler: Thread.UncaughtExceptionHandler?,
    ) {
        if (isCmpError(throwable)) {
            restartApp()
        } else {
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }

    private fun isCmpError(throwable: Throwable): Boolean {
        val rootCause = findRootCause(throwable)

        // Both conditions must hold: the root cause is an UninitializedPropertyAccessException,
        // and the full stack trace text, causes included, names com.inmobi.cmp or CmpActivity. For
        // example, an IllegalStateException wrapping such an exception thrown in CmpActivity
        // restarts the app, while the same root cause thrown elsewhere is passed on.
        if (rootCause is UninitializedPropertyAccessException) {
            val stackTrace = throwable.stackTraceToString()
            return stackTrace.contains("com.inmobi.cmp") ||
                    stackTrace.contains("CmpActivity")
        }

        return false
    }

    private fun findRootCause(throwable: Throwable): Throwable {
        var cause = throwable
        // The loop follows the cause chain to its last element, and the self-reference check stops
        // on a throwable that names itself as its own cause.
        while (cause.cause != null && cause.cause != cause) {
            cause = cause.cause!!
        }
        return cause
    }

    private fun restartApp() {
        try {
            val intent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
                // NEW_TASK is required when starting an activity from an Application context, and
                // CLEAR_TASK removes the old task so the app starts fresh.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // Any exception from building or starting the intent is caught, so the process is
            // killed below in every case.
            startActivity(intent)

        } catch (e: Exception) {
            e.message
        }

        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    class ErrorLogTree : Timber.Tree() {
        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            throwable: Throwable?,
        ) {
            // VERBOSE and DEBUG entries are dropped, and every other priority calls log(). Only
            // with a throwable does ERROR also call logError and WARN also call logWarning; INFO
            // and ASSERT add nothing more.
            when (priority) {
                Log.VERBOSE, Log.DEBUG -> return
            }

            BALPlayerErrorLog.log()
            if (throwable != null) {
                when (priority) {
                    Log.ERROR -> {
                        BALPlayerErrorLog.logError()
                    }

                    Log.WARN -> {
                        BALPlayerErrorLog.logWarning()
                    }

                    else -> Unit
                }
            }
        }
    }
}
