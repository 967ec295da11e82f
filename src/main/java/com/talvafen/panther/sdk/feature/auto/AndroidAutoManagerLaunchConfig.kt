/*
 * Maps the six config-check outcomes onto the car's two callbacks.
 */
package com.talvafen.panther.sdk.feature.auto

import com.talvafen.commons.api.pojo.response.timeline.AndroidConfig
import com.talvafen.panther.sdk.feature.auto.interfaces.OnConfigCallback
import com.talvafen.panther.sdk.feature.config.ConfigRepository

/** The car's config load: any config that lets the app run is a success, as on the phone. */
class AndroidAutoManagerLaunchConfig(private val callback: OnConfigCallback) : ConfigRepository.ConfigListener {
    override fun validVersion() = callback.onConfigSuccess()
    override fun invalidVersion(config: AndroidConfig) = callback.onConfigError()
    /**
     * A communication error still counts as success, as do both flush results; only an invalid
     * version or missing stored data fails.
     */
    override fun commError() = callback.onConfigSuccess()
    override fun noDataStored() = callback.onConfigError()
    override fun flushTracks() = callback.onConfigSuccess()
    override fun flushAll() = callback.onConfigSuccess()
}
