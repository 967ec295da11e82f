/*
 * Keeps the state of the "topics" module as a singleton: the active configuration and an optional
 * repository. It exposes that repository's cached and current topics, and both are null while no
 * repository is set. initialize takes a supplied config and either finishes at once when the
 * module is disabled or starts background initialization on a coroutine. validatedConfiguration
 * clamps the session lifetime into a fixed range, and uninitialize restores default configuration
 * and drops the repository.
 */
package com.obleno.core.topics

import com.ad.core.module.ModuleLifecycle
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import com.obleno.core.topics2.ScopedInitLambda
import com.obleno.core.topics2.TopicsExceptionHandler
import com.obleno.core.topics2.TopicsInitLambda
import com.obleno.core.topics2.TopicsRepository
import com.obleno.core.topics3.TopicsResult2
import com.obleno.core.topics.models.ConfigTopicsPlugin

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.jetbrains.annotations.VisibleForTesting

import kotlin.reflect.KClass

object TopicsPluginManager : ModuleLifecycle<ConfigTopicsPlugin> {

    /**
     * Stays null until assigned; while null, cachedTopics and getCurrentTopics return null instead
     * of throwing.
     */
    internal var topicsHelper: TopicsRepository? = null
    /**
     * Begins as a default-constructed config. initialize replaces it only when given a non-null
     * config, and uninitialize resets it.
     */
    internal var currentConfiguration: ConfigTopicsPlugin = ConfigTopicsPlugin()
    override val configClass: KClass<ConfigTopicsPlugin> = ConfigTopicsPlugin::class
    override val moduleId = "topics"

    internal val cachedTopics: TopicsResult2?
        get() = topicsHelper?.cachedTopics

    internal suspend fun getCurrentTopics(): TopicsResult2? = topicsHelper?.getCurrentTopics()

    override fun uninitialize() {
        AdLogger.log(LogType.d, "TopicsAPI", "Topics API uninitialise")
        currentConfiguration = ConfigTopicsPlugin()
        topicsHelper = null
    }

    /**
     * Returns the live current configuration, not a fresh default, so after initialize(config)
     * this reflects that config.
     */
    override fun defaultConfiguration() = currentConfiguration.also {
        AdLogger.log(LogType.d, "TopicsAPI" , "Topics API, default configuration enabled is ${currentConfiguration.enabled}")
    }

    override fun initialize(config: ConfigTopicsPlugin?, callback: (() -> Unit)?) {
        // A null config keeps whatever configuration was already current, so re-initializing with
        // null reuses the last one.
        config?.let { currentConfiguration = it }
        // When disabled, the callback runs synchronously on the caller's thread and no coroutine
        // is started.
        if (!currentConfiguration.enabled) {
            callback?.invoke()
            return
        }
        // Each call builds a new scope on Dispatchers.Default and returns immediately. The
        // callback is handed to TopicsInitLambda rather than invoked here.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch(TopicsExceptionHandler(CoroutineExceptionHandler.Key), block = ScopedInitLambda(TopicsInitLambda(this, callback, null), null))
    }

    override fun validatedConfiguration(config: Any): ConfigTopicsPlugin {
        return when (config) {
            is ConfigTopicsPlugin -> {
                // Positive values are clamped to one hour through one week: 600 becomes 3600,
                // 86400 stays, and 1000000 becomes 604800. Zero or negative becomes 0, meaning
                // infinite.
                val topicsPluginValue = config.copy(sessionLifetime = if (config.sessionLifetime > 0) config.sessionLifetime.coerceIn(SESSION_LIFETIME_INTERVAL_MIN, SESSION_LIFETIME_INTERVAL_MAX) else SESSION_LIFETIME_INTERVAL_INFINITE)
                AdLogger.log(LogType.d, "TopicsAPI" , "Topics API, validate configuration enabled is ${topicsPluginValue.enabled}")
                topicsPluginValue
           }
            else -> currentConfiguration.also {
                AdLogger.log(LogType.d, "TopicsAPI" , "Topics API, validate configuration enabled is ${currentConfiguration.enabled}")
            }
        }
    }

    // Infinite lifetime interval.
    const val SESSION_LIFETIME_INTERVAL_INFINITE = 0L

    // Upper limit for the lifetime interval, in seconds.
    @VisibleForTesting
    const val SESSION_LIFETIME_INTERVAL_MAX = 60L * 60 * 24 * 7 // 1 week

    // Lower limit for the lifetime interval, in seconds.
    @VisibleForTesting
    const val SESSION_LIFETIME_INTERVAL_MIN = 60L * 60 // 1 hour
}
