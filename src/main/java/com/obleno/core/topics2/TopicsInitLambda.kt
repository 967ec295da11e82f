/*
 * Replaces TopicsPluginManager's helper with a new TopicsRepository built from its current
 * configuration, requests current topics, then runs the optional callback on the main dispatcher.
 */
package com.obleno.core.topics2

import com.obleno.core.topics.TopicsPluginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initTopics(onInitializationCompleted: (() -> Unit)?) {
    TopicsPluginManager.topicsHelper = TopicsRepository(TopicsPluginManager.currentConfiguration)
    TopicsPluginManager.getCurrentTopics()
    withContext(Dispatchers.Main) { onInitializationCompleted?.invoke() }
}
