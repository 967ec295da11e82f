/*
 * Collects ad request settings through a chained Builder and hands the finished request to a
 * callback; values are stored as given, with no check on the server, path or zones.
 */
package com.obleno.core.adFetcher

/** A zone of the ad server to request ads for. */
data class OblenoAdZone @JvmOverloads constructor(val zoneId: String, val alias: String? = null)

/** What to ask the ad server for: where it is and which zones. Built with [Builder]. */
class OblenoAdRequest private constructor(
    val httpProtocol: HttpProtocol,
    val server: String,
    val path: String?,
    val zones: Set<OblenoAdZone>,
    val companionZones: String?,
    val tagsArray: String?,
    val referrer: String?,
    val duration: Long?
) {
    /**
     * rawValue is the scheme text, e.g. https.
     */
    enum class HttpProtocol(val rawValue: String) { HTTP("http"), HTTPS("https") }

    /**
     * Starts with HTTPS, an empty server, no zones and null for everything else; each with method
     * returns the builder for chaining, and a later call overwrites an earlier one.
     */
    class Builder {
        private var httpProtocol = HttpProtocol.HTTPS
        private var server = ""
        private var path: String? = null
        private var zones: Set<OblenoAdZone> = emptySet()
        private var companionZones: String? = null
        private var tagsArray: String? = null
        private var referrer: String? = null
        private var duration: Long? = null

        fun withHttpProtocol(protocol: HttpProtocol) = apply { httpProtocol = protocol }
        fun withServer(server: String) = apply { this.server = server }
        fun withPath(path: String) = apply { this.path = path }
        fun withZones(zones: Set<OblenoAdZone>) = apply { this.zones = zones }
        fun withCompanionZones(companionZones: String) = apply { this.companionZones = companionZones }
        fun withTags(tags: String) = apply { tagsArray = tags }
        fun withReferrer(referrer: String) = apply { this.referrer = referrer }
        fun withDuration(duration: Long) = apply { this.duration = duration }

        /** Hands the request to [completion]. */
        fun build(completion: (OblenoAdRequest?) -> Unit) {
            // The completion runs at once on the calling thread and always gets a non-null
            // request, even with an empty server or no zones.
            completion(OblenoAdRequest(httpProtocol, server, path, zones, companionZones, tagsArray, referrer, duration))
        }
    }
}
