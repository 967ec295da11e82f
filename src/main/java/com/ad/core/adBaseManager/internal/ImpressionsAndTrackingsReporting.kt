/*
 * Picks URLs from AdDataForModules by event type and metric type and sends them to
 * UrlEventDispatcher. Positions and states are first mapped to tracking event types, and every
 * tracking then goes through the same event-and-metric overload. Three sets hold state: fired
 * keys, reported error instance ids and reported no-ad URLs. Impression and tracking calls return
 * without firing when isAdFiringEnabled is false; error and no-ad reports take no such flag.
 */
package com.ad.core.adBaseManager.internal

import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.macro.MacroContext
import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.module.AdDataForModules
import com.obleno.common.macro.VASTErrorCode

/**
 * Fires an ad's impression, tracking and error URLs through UrlEventDispatcher (with macro
 * expansion). Each URL goes out once per ad until [cleanup], which the manager calls for each new
 * ad.
 */
class ImpressionsAndTrackingsReporting {
    /**
     * Each entry is a category key joined to a URL with a pipe, for example
     * START:LINEAR_AD_METRIC:i1 plus the URL. The same URL therefore fires again for another ad
     * instance or another event type.
     */
    private val fired = mutableSetOf<String>()
    /**
     * Holds ad instance ids whose errors were reported with suppression. cleanup leaves this set
     * alone, so the suppression lasts as long as this object.
     */
    private val reportedErrors = mutableSetOf<String>()
    /**
     * Holds no-ad URLs reported with suppression, keyed by the URL itself; cleanup does not clear
     * it either.
     */
    private val reportedNoAdUrls = mutableSetOf<String>()

    fun cleanup() {
        fired.clear()
    }

    private fun fireOnce(manager: AdBaseManager?, key: String, url: String, context: MacroContext? = null) {
        // add returns false for a key that is already present, which skips the dispatch; this is
        // what makes each URL fire only once.
        if (fired.add("$key|$url")) {
            UrlEventDispatcher.fireWithMacroExpansion(url, manager, context)
        }
    }

    fun reportImpressions(manager: AdBaseManager, data: AdDataForModules, isAdFiringEnabled: Boolean) {
        if (!isAdFiringEnabled) return
        for (impression in data.impressions()) {
            // Blank URLs are skipped. All impressions of one instance share a key prefix, so two
            // equal impression URLs in one ad fire only once.
            if (impression.value.isNotBlank()) fireOnce(manager, "impression:${data.instanceId}", impression.value)
        }
    }

    fun reportTrackings(
        manager: AdBaseManager,
        data: AdDataForModules,
        eventType: Tracking.EventType,
        metricType: Tracking.MetricType,
        isAdFiringEnabled: Boolean
    ) {
        if (!isAdFiringEnabled) return
        for (tracking in data.trackingEvents(eventType, metricType)) {
            if (tracking.value.isNotBlank()) {
                // The key includes both the event type and the metric type, so a URL listed under
                // both START and COMPLETE fires once for each.
                fireOnce(manager, "${eventType.name}:${metricType.name}:${data.instanceId}", tracking.value)
            }
        }
    }

    /** Fires the linear trackings of a progress position (start, quartiles, complete, loaded). */
    fun reportTrackings(
        manager: AdBaseManager,
        data: AdDataForModules,
        duration: Double,
        position: AdEvent.Type.Position,
        isAdFiringEnabled: Boolean
    ) {
        // The when covers every Position object, so adding a new position fails to compile until
        // it is mapped here.
        val eventType = when (position) {
            AdEvent.Type.Position.Loaded -> Tracking.EventType.LOADED
            AdEvent.Type.Position.Start -> Tracking.EventType.START
            AdEvent.Type.Position.FirstQuartile -> Tracking.EventType.FIRST_QUARTILE
            AdEvent.Type.Position.Midpoint -> Tracking.EventType.MIDPOINT
            AdEvent.Type.Position.ThirdQuartile -> Tracking.EventType.THIRD_QUARTILE
            AdEvent.Type.Position.Complete -> Tracking.EventType.COMPLETE
        }
        if (position == AdEvent.Type.Position.Start) {
            // creativeView goes out with the start of the linear creative.
            reportTrackings(manager, data, Tracking.EventType.CREATIVE_VIEW, Tracking.MetricType.LINEAR_AD_METRIC, isAdFiringEnabled)
        }
        reportTrackings(manager, data, eventType, Tracking.MetricType.LINEAR_AD_METRIC, isAdFiringEnabled)
        // Progress trackings need a positive duration to turn time offsets into fractions. With a
        // zero or negative duration, only the event trackings above fire.
        if (!isAdFiringEnabled || duration <= 0.0) return
        // progress trackings whose offset lies at or before this position
        val ratio = position.ratio ?: return
        for (tracking in data.trackingEvents(Tracking.EventType.PROGRESS, Tracking.MetricType.LINEAR_AD_METRIC)) {
            // A time offset is divided by the duration to give a fraction; for example, 15 seconds
            // in a 30-second ad is 0.5, which falls due at Midpoint and later. A Percent value is
            // compared with the ratio as it is.
            val offset = when (val type = tracking.offsetType()) {
                is Tracking.OffsetType.Time -> type.value / duration
                is Tracking.OffsetType.Percent -> type.value
                // A tracking whose offset type cannot be read is skipped.
                null -> continue
            }
            // Every progress tracking at or before this position fires, so one that was not
            // reached earlier goes out at the next position. For example, an offset of 0.3 does
            // not fire at FirstQuartile (0.25) but does fire at Midpoint (0.5). The shared key
            // keeps each tracking from firing twice.
            if (offset <= ratio && tracking.value.isNotBlank()) {
                fireOnce(manager, "progress:${data.instanceId}", tracking.value)
            }
        }
    }

    /** Fires the trackings that belong to a state change (pause, resume, skip, not used). */
    fun reportTrackings(
        manager: AdBaseManager,
        data: AdDataForModules,
        state: AdEvent.Type.State,
        isAdFiringEnabled: Boolean
    ) {
        // Any other state has no tracking and returns without firing anything.
        val eventType = when (state) {
            AdEvent.Type.State.DidPausePlaying -> Tracking.EventType.PAUSE
            AdEvent.Type.State.DidResumePlaying -> Tracking.EventType.RESUME
            AdEvent.Type.State.DidSkip -> Tracking.EventType.SKIP
            AdEvent.Type.State.NotUsed -> Tracking.EventType.NOT_USED
            else -> return
        }
        reportTrackings(manager, data, eventType, Tracking.MetricType.LINEAR_AD_METRIC, isAdFiringEnabled)
    }

    fun reportErrors(
        sender: AdBaseManager,
        ad: AdDataForModules,
        vastErrorCode: VASTErrorCode?,
        suppressIfAlreadyReported: Boolean
    ) {
        // With suppression on, add returns false for an instance id already seen, so a second
        // error for the same ad is dropped. With it off, the check short-circuits, so the error
        // always fires and is not recorded.
        if (suppressIfAlreadyReported && !reportedErrors.add(ad.instanceId)) return
        // A null code falls back to GENERAL_LINEAR_ERROR and reaches the URLs through the macro
        // context.
        val context = MacroContext(errorCode = vastErrorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR)
        // Error URLs do not use the fired set, so they go out on every call that passes the
        // suppression check.
        for (url in ad.errorUrlStrings) {
            UrlEventDispatcher.fireWithMacroExpansion(url, sender, context)
        }
    }

    fun reportNoAdUrl(sender: AdBaseManager, urlString: String) {
        // Fires on every call, with a null macro context; reportNoAdUrls is the variant that adds
        // a once-only check.
        UrlEventDispatcher.fireWithMacroExpansion(urlString, sender, null)
    }

    fun reportNoAdUrls(sender: AdBaseManager, noAdUrl: String, suppressIfAlreadyReported: Boolean) {
        // Uses the same suppression pattern as reportErrors, keyed by the URL instead of the
        // instance id.
        if (suppressIfAlreadyReported && !reportedNoAdUrls.add(noAdUrl)) return
        reportNoAdUrl(sender, noAdUrl)
    }

    /** An empty slot of the expected pod has no URL of its own; it is only counted. */
    var emptyAdCount = 0
        private set

    fun reportEmptyAdUrl(sender: AdBaseManager) {
        // The count only grows; neither cleanup nor any other method resets it.
        emptyAdCount++
    }
}
