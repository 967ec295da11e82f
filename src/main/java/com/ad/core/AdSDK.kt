package com.ad.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.ad.core.companion.AdCompanionOptions
import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.module.ModuleManager
import com.obleno.common.CommonContext
import com.obleno.common.analytics.AnalyticsCollectorForModules
import com.obleno.common.analytics.internal.AnalyticsCollectorCore
import com.obleno.common.extension.getPackageInfoCompat
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import com.obleno.core.html.AfrErrorReporter
import com.obleno.core.util.ActivityLifecycleTracker
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Main SDK class that provides centralized access to SDK dependencies.
 * Stores the application context and integrator context for use throughout the SDK
 * and provides module management through [ModuleManager] and [addListener]/[removeListener].
 *
 * Use [initialize] to set up the SDK and [cleanup] to release resources.
 */
object AdSDK {

    var applicationContext: Context? = null
        private set

    var integratorContext: IntegratorContext? = null
    private var analyticsCollector: AnalyticsCollectorCore? = null
    val analytics: AnalyticsCollectorForModules?
        get() = analyticsCollector
    var xpaid: String? = null

    internal var optimizeCompanionDisplay: Boolean = true

    var isInForeground: Boolean = false
        private set

    private val activityCallbacks = ActivityLifecycleTracker()
    var currentActivity: WeakReference<Activity>? = null
        internal set

    @VisibleForTesting
    internal val appLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            AdLogger.log(LogType.d, "AdSDK lifecycle", "Foreground")

            // The flag is set before listeners run, so a listener that reads isInForeground sees
            // the new state.
            isInForeground = true
            listenerList.forEach {
                it.onUpdateProcessState(isInForeground)
            }
            CommonContext.setIsInForeground(true)
        }

        override fun onStop(owner: LifecycleOwner) {
            AdLogger.log(LogType.d, "AdSDK lifecycle", "Background")
            // On stop the shared CommonContext flag is cleared before listeners are told, the
            // reverse of the order used on start.
            isInForeground = false
            CommonContext.setIsInForeground(false)
            listenerList.forEach {
                it.onUpdateProcessState(isInForeground)
            }
        }
    }

    /**
     * Listener for SDK lifecycle events such as app foreground/background transitions.
     */
    interface Listener {
        fun onUpdateProcessState(inForeground: Boolean)
    }

    /**
     * A copy-on-write list lets listeners add or remove themselves from inside
     * onUpdateProcessState without breaking the running forEach.
     */
    @VisibleForTesting
    internal var listenerList = CopyOnWriteArrayList<Listener>()
    /**
     * Adds a [Listener] to receive SDK lifecycle events.
     */
    fun addListener(listener: Listener) {
        // addIfAbsent keeps a listener from being registered twice, so each one is told of a
        // foreground change at most once per transition.
        this.listenerList.addIfAbsent(listener)
    }

    /**
     * Removes a previously registered [Listener] from the SDK.
     */
    fun removeListener(listener: Listener) {
        this.listenerList.remove(listener)
    }

    /**
     * Configures options for companion ad display behavior.
     */
    fun setAdCompanionOptions(adCompanionOptions: AdCompanionOptions) {
        AfrErrorReporter.state.companionOptions = adCompanionOptions
        optimizeCompanionDisplay = adCompanionOptions.optimizeCompanionDisplay
    }

    /**
     * Initializes the SDK with the given application context.
     * Sets up lifecycle observers, creates the analytics collector and initializes modules.
     *
     * @param context The application context (automatically extracts applicationContext).
     */
    fun initialize(context: Context) {
        // Only the application context is kept, so holding it in this singleton does not pin an
        // Activity; CommonContext.mainContext still gets the context as passed.
        this.applicationContext = context.applicationContext
        CommonContext.mainContext = context

        (applicationContext as? Application)?.registerActivityLifecycleCallbacks(activityCallbacks)

        // ProcessLifecycleOwner replays the current state to a new observer, so onStart may run
        // here at once if the app is already visible.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        // Until the first onStart, this pushes the default false into CommonContext.
        CommonContext.setIsInForeground(isInForeground)

        analyticsCollector = AnalyticsCollectorCore().also {
            CommonContext.analytics = it
        }

        ModuleManager.initialize()

        // Modules are added after ModuleManager.initialize so they join a fresh registry.
        ModuleManager.add(AfrErrorReporter)
    }

    /**
     * Cleans up SDK resources, unregisters lifecycle callbacks, and removes all modules.
     */
    fun cleanup() {
        // Modules are cleaned before removeAll while they are still registered; the context is
        // dropped last so cleanup code can still reach it.
        AfrErrorReporter.cleanup()
        UrlEventDispatcher.cleanup()

        ModuleManager.removeAll()

        analyticsCollector = null
        CommonContext.analytics = null
        xpaid = null
        (applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(activityCallbacks)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        applicationContext = null
        CommonContext.mainContext = null
    }

    /**
     * Gets the application label from the context's application info.
     */
    fun getApplicationName(): String {
        return applicationContext?.let {
            val appInfo = it.applicationInfo
            val stringId = appInfo.labelRes
            // A label resource id of 0 means no localized label, so the raw nonLocalizedLabel is
            // used; if it is null, toString gives "null".
            if (stringId == 0) appInfo.nonLocalizedLabel.toString() else it.getString(stringId)
        }.orEmpty()
    }

    /**
     * Gets the application version name from the package manager.
     */
    fun getApplicationVersion(): String {
        // Returns an empty string when the SDK has no context, the package is not found, or
        // versionName is null.
        return applicationContext?.let {
            try {
                val packageManager = it.packageManager
                val packageInfo = packageManager.getPackageInfoCompat(it.packageName, 0)
                packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }.orEmpty()
        }.orEmpty()
    }
}
