// The ads part of the stub backend: `ads/setup/android/` (which ad providers serve the app-start,
// pre-roll and home slots, and their Revive zones). The Revive zones themselves are served by
// StubBackend's asyncspc.php route. A test picks the setup document with [adsSetupFile] and turns
// the config's ads on with [configureAds].
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

private val adsSetupFiles = WeakHashMap<StubBackend, String>()

/** The data file that `ads/setup/android/` serves; ads_setup_android.json (no ads) by default. */
var StubBackend.adsSetupFile: String
    get() = synchronized(adsSetupFiles) { adsSetupFiles[this] } ?: "ads_setup_android.json"
    set(value) = synchronized(adsSetupFiles) { adsSetupFiles[this] = value }

internal fun StubBackend.adsRoutes() {
    route("GET", "${StubBackend.APP_GROUP}/ads/setup/android/") { json(StubBackend.load(adsSetupFile)) }
}

/**
 * The config's ads switch (ads_enabled) and app-start HTML embedding; a RudderStack write key
 * too, so that the ad events reach the RudderStack stand-in.
 */
fun StubBackend.configureAds(enabled: Boolean, appStartEmbedding: Int? = null) = synchronized(config) {
    config.addProperty("ads_enabled", enabled)
    appStartEmbedding?.let { config.addProperty("app_start_embedding_android", it) }
    config.getAsJsonObject("config").getAsJsonObject("android").getAsJsonObject("rudderstack_config")
        .addProperty("write_key", "stub-write-key")
}

/** A legacy audio pre-roll at every start (ad_interval 0); with [oblenoServer], the config's Obleno server and zones. */
fun StubBackend.configureAudioAds(oblenoServer: String? = null, oblenoZones: List<Int> = emptyList()) = synchronized(config) {
    config.addProperty("ad_interval", 0)
    if (oblenoServer != null) config.getAsJsonObject("config").getAsJsonObject("android").add("obleno_config", JsonObject().apply {
        addProperty("server", oblenoServer)
        add("zone_ids", JsonArray().apply { oblenoZones.forEach { add(it) } })
    })
}
