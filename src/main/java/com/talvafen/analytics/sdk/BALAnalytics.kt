package com.talvafen.analytics.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import androidx.lifecycle.ProcessLifecycleOwner

import com.talvafen.analytics.sdk.entities.AnalyticsEnvironmentModel
import com.talvafen.analytics.sdk.entities.AnalyticsEventModel
import com.talvafen.analytics.sdk.entities.BALAnalyticsAdditionalModel
import com.talvafen.analytics.sdk.entities.BALAnalyticsData
import com.talvafen.analytics.sdk.entities.Client
import com.talvafen.analytics.sdk.entities.NetworkInformation
import com.talvafen.analytics.sdk.entities.Screen
import com.talvafen.analytics.sdk.entities.User
import com.talvafen.analytics.sdk.rest.AnalyticsRepository
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.utils.BALConnectivityUtils
import com.talvafen.commons.utils.BALDateUtils
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALLanguageUtils
import com.talvafen.commons.utils.BALSecurityUtils
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

import java.util.concurrent.ConcurrentLinkedQueue

class BALAnalytics {
    companion object {
        const val EVENT_NAME = "event"
        const val AUDIOSPACE_CONSENT_GRANTED = "audiospace_consent_granted"
        private const val SESSION_TIMEOUT_MINUTES = 15
        val instance: BALAnalytics by lazy {
            InstanceHolder.INSTANCE
        }

        @JvmName("obtainInstance")
        fun getInstance(): BALAnalytics = instance

        fun isConsentGranted() : Boolean =  BALSharedPreferencesManager.instance.sp.getBoolean(AUDIOSPACE_CONSENT_GRANTED, false)
    }

    lateinit var repository: AnalyticsRepository
    lateinit var context: Context
    private var activity: Activity? = null
    var sessionId = ""
    var lastEventTimestamp: Long = 0
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private var dataSource: String = DataSource.MOBILE.value
    private val environmentModel = AnalyticsEnvironmentModel()
    private var googleAnalyticsEnabled = true
    private var internalAnalyticsEnabled = true
    private var lifecycleObserver: AppLifecycleObserver? = null

    // Queue to store events before setup is called
    private data class QueuedEvent(val event: String, val data: BALAnalyticsAdditionalModel?)
    private val eventQueue = ConcurrentLinkedQueue<QueuedEvent>()


    enum class DataSource(val value: String) {
        MOBILE("app_android"),
        ANDROID_AUTO("app_android_auto")
    }

    /**
     * Holder of the singleton instance.
     */
    private object InstanceHolder {
        /**
         * The lint suppression is needed because the singleton holds a Context and an Activity in
         * its fields.
         */
        @SuppressLint("StaticFieldLeak") val INSTANCE = BALAnalytics()
    }
    
    fun setupUserId(userId: Int) {
        // -1 means no signed-in user and clears the id sent with events.
        if (userId == -1) {
            this.userId = null
        } else {
            this.userId = userId.toString()
        }
    }

    private var userId: String? = null

    fun setup(context: Context, apiKey: String, balAnalyticsId: String = "") {
        this.context = context
        repository = AnalyticsRepository(context, apiKey, balAnalyticsId)
        // Must be assigned before fetchAndSetFirebaseAppInstanceId(), which dereferences
        // firebaseAnalytics.
        firebaseAnalytics = Firebase.analytics

        // Fetch and set Firebase App Instance ID
        fetchAndSetFirebaseAppInstanceId()

        // Set up lifecycle tracking
        setupLifecycleTracking(context)

        // Session id and environment are built off the main thread, so a track() issued right
        // after setup() may run before sessionId or environmentModel.client is set.
        GlobalScope.launch(Dispatchers.IO) {
            generateSessionId()
            initEnvironmentModel()
            checkEventQueue()
        }
    }


    /**
     * The id is a SHA-1 of the current millisecond time, so two calls in the same millisecond
     * yield the same id.
     */
    private fun generateSessionId() {
        sessionId = BALSecurityUtils.sha1((System.currentTimeMillis()).toString())
    }

    /**
     * Any failure here is only logged, leaving client, screen or user unset;
     * updateEnvironmentInfo() then skips the null client.
     */
    private fun initEnvironmentModel() {
        try {
            // Initialize client information with user agent
            environmentModel.client = Client().apply {
                userAgent = BALNetworkModule.userAgent(context, context.getString(com.talvafen.analytics.R.string.app_name))
            }

            // Initialize screen information
            val width = activity?.let { BALDeviceUtils.screenWidth(it) } ?: 0
            val height = activity?.let { BALDeviceUtils.screenHeight(it) } ?: 0
            environmentModel.screen = Screen().apply {
                this.width = width
                this.height = height
                this.orientation = BALDeviceUtils.orientationString(context)
            }

            // Initialize user information with just the device ID
            environmentModel.user = User().apply {
                id = BALDeviceUtils.androidID(context)
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }



    /**
     * Destroy and clear the AnalyticsTracking
     */
    fun destroy() {
        // Zeroing the timestamp makes the next track() generate a new session id.
        sessionId = ""
        lastEventTimestamp = 0
    }

    fun track(
        event: String,
        data: BALAnalyticsAdditionalModel? = null
    ) {
        // Only exceptions thrown while launching are caught here; failures inside the coroutine
        // are not caught by this block.
        try {
            // Create additional data model if not provided
            val additionalData = data ?: BALAnalyticsAdditionalModel()
            
            // Launch coroutine for async operations
            GlobalScope.launch(Dispatchers.IO) {
                // Session expiry is measured from the last successful repository send, not from
                // the last track() call.
                if (isSessionExpired()) {
                    generateSessionId()
                }
                // Firebase and RudderStack get the sanitized name, while the repository below
                // receives the raw event name.
                val sanitizedEventName = sanitizeEventName(event)

                // Track with RudderStack
                RudderstackAnalyticsManager.trackEvent(sanitizedEventName, additionalData)

                // Track with Firebase if enabled
                logToFirebase(sanitizedEventName, additionalData)

                // Send to repository (handles initialization check internally)
                sendToRepository(event, additionalData)
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private fun checkEventQueue() {
        while (true) {
            val queued = eventQueue.poll() ?: break
            sendToRepository(queued.event, queued.data)
        }
    }

    private fun sendToRepository(event: String, data: BALAnalyticsAdditionalModel?) {
        if (!internalAnalyticsEnabled) {
            return
        }

        // Events tracked before setup() are held in eventQueue; setup() drains that queue once
        // the session id and environment are built.
        if (!::repository.isInitialized) {
            // Queue the event for later processing
            eventQueue.offer(QueuedEvent(event, data))
            Timber.d("BALAnalytics.track() called before setup(). Event '$event' queued for later processing.")
            FirebaseCrashlytics.getInstance().recordException(Throwable("BALAnalytics.track() called before setup(). Event '$event' queued for later processing."))
            return
        }

        // Update dynamic environment information before sending
        updateEnvironmentInfo()

        // Create event model
        val eventModel = AnalyticsEventModel(
            rootId = sessionId,
            timestamp = currentTimestamp(),
            event = event,
            dataSource = dataSource,
            additionalData = data ?: BALAnalyticsAdditionalModel(),
            environment = environmentModel,
        )

        // Send to repository
        repository.track(
            BALAnalyticsData(
                event = eventModel,
            ),
            object : AnalyticsRepository.AnalyticsListener {
                override fun onEventSuccess() {
                    // Only successful sends refresh the session clock, so a run of failed sends
                    // can still let the session expire.
                    lastEventTimestamp = BALDateUtils.currentTimeMillis()
                }

                override fun onEventError() {
                    // No-op: Failed events should not block the main flow
                }
            }
        )
    }

    private fun logToFirebase(
        event: String,
        data: BALAnalyticsAdditionalModel
    ) {
        if (!googleAnalyticsEnabled) {
            return
        }
        // Lets Firebase logging work even when track() runs before setup().
        if (!::firebaseAnalytics.isInitialized) {
            firebaseAnalytics = Firebase.analytics
        }
        val params = data.flattenParam()
        firebaseAnalytics.logEvent(event) {
            // Add the event name parameter
            param(EVENT_NAME, event)

            // Add all non-null flattened parameters
            params.forEach { (key, value) ->
                if (value != null) {
                    param(key, value.toString())
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun currentTimestamp(): String = BALDateUtils.currentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    /**
     * Every "bal." occurrence is removed, not just a prefix, then remaining dots become
     * underscores: "bal.player.play" becomes "player_play".
     */
    private fun sanitizeEventName(name: String) = name.replace("bal.", "").replace(".", "_")

    @SuppressLint("SimpleDateFormat")
    private fun isSessionExpired(): Boolean {
        // A zero or negative timestamp means no event has succeeded yet (or destroy() ran), so the
        // first tracked event always starts a fresh session.
        if (lastEventTimestamp <= 0) {
            return true
        }
        val now = BALDateUtils.currentTimeMillis()
        // Integer division truncates to whole minutes, so 14 minutes 59 seconds counts as 14 and
        // keeps the session alive.
        val timeElapsed = (now - lastEventTimestamp) / 1000 / 60
        // Expiry is inclusive: exactly 15 whole minutes since the last successful send starts a
        // new session.
        return SESSION_TIMEOUT_MINUTES <= timeElapsed
    }

    /**
     * Sets the data source for analytics tracking.
     * 
     * @param dataSource The data source (MOBILE or ANDROID_AUTO)
     * 
     * Example usage:
     * ```kotlin
     * BALAnalytics.instance.setupDataSource(BALAnalytics.DataSource.MOBILE)
     * ```
     */
    fun setupDataSource(dataSource: DataSource) {
        this.dataSource = dataSource.value
    }

    /**
     * Enable or disable Google Analytics (Firebase) tracking.
     * When disabled, events will not be sent to Google Analytics but will still be tracked
     * by BALAnalytics and potentially sent to other destinations.
     * 
     * @param enabled Whether Google Analytics should be enabled
     */
    fun setupGoogleAnalyticsEnabled(enabled: Boolean) {
        this.googleAnalyticsEnabled = enabled
    }

    /**
     * Enable or disable internal analytics tracking.
     * When disabled, events will not be sent to the BALAnalytics repository
     * but will still be tracked by other enabled sources (like Google Analytics).
     * 
     * @param enabled Whether internal analytics should be enabled
     */
    fun setupInternalAnalyticsEnabled(enabled: Boolean) {
        this.internalAnalyticsEnabled = enabled
    }

    /**
     * Set up the activity reference.
     * 
     * @param activity The current activity instance
     */
    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * Updates dynamic environment information that changes frequently.
     * This includes network status, current language, foreground state, and timestamp.
     * Static information like screen dimensions, device details, etc. are set only once during setup.
     */
    private fun updateEnvironmentInfo() {
        try {
            val networkType = BALConnectivityUtils.getNetworkType(context)
            val language = BALLanguageUtils.language()
            val isForeground = BALDeviceUtils.isForeground()

            environmentModel.client?.apply {
                // Update network information
                networkInformation = NetworkInformation(networkType)

                // Update language
                this.language = language

                // Update foreground/background state
                visibility = isForeground

                // Update current timestamp
                currentTimestamp = BALDateUtils.currentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            }

            // Update user's ID
            environmentModel.user?.userId = userId

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Setup app lifecycle event tracking.
     * Listens to ProcessLifecycleOwner to detect when the user opens or closes the app.
     */
    private fun setupLifecycleTracking(context: Context) {
        try {
            // Track application version updates
            ApplicationLifecycleManager.trackApplicationUpdateStatus(context)
            
            // Register for process lifecycle changes (app foreground/background)
            val processLifecycleOwner = ProcessLifecycleOwner.get()
            
            // Create and register lifecycle observer
            val observer = AppLifecycleObserver(context)
            // addObserver replays the current lifecycle state to the new observer, so calling
            // setup() twice registers two observers.
            processLifecycleOwner.lifecycle.addObserver(observer)
            lifecycleObserver = observer
            
            Timber.d("App lifecycle tracking initialized")
        } catch (e: Exception) {
            Timber.e(e, "Failed to setup lifecycle tracking")
        }
    }

    /**
     * Fetch Firebase App Instance ID and set it in RudderstackAnalyticsManager
     */
    fun fetchAndSetFirebaseAppInstanceId() {
        // The listener fires asynchronously; on failure RudderStack is given null rather than an
        // id.
        firebaseAnalytics.appInstanceId.addOnCompleteListener { task ->
            val appInstanceId = if (task.isSuccessful) {
                task.result
            } else {
                Timber.w(task.exception, "Failed to retrieve Firebase App Instance ID")
                null
            }
            RudderstackAnalyticsManager.setFirebaseAppInstanceId(appInstanceId)
        }
    }
}
