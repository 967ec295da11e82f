/*
 * Models a VAST Tracking element and turns its raw attribute strings into typed values when asked.
 * eventType matches the event name against each EventType's string form. offsetType reads the
 * offset as a duration first and falls back to a percentage. Both return null when the attribute
 * is missing or nothing matches.
 */
package com.ad.core.adFetcher.model

import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.parseToPercentInDouble

/**
 * A class to represent the tracking tag
 * This is the tracking tag element in VAST response. For example:
 * <Tracking event="creativeView"><![CDATA[url]]></Tracking>
 *
 * Value will contain "url"
 * Offset is an optional attribute
 */
data class Tracking(
    var value: String = "",
    var event: String? = null,
    var offset: String? = null,
    override var xmlString: String? = null
) : VastDataClassInterface {

    /**
     * supported tracking event types
     */
    enum class EventType {
        UNKNOWN,
        MUTE,
        UNMUTE,
        PAUSE,
        RESUME,
        REWIND,
        SKIP,
        PLAYER_EXPAND,
        PLAYER_COLLAPSE,
        NOT_USED,
        LOADED,
        START,
        FIRST_QUARTILE,
        MIDPOINT,
        THIRD_QUARTILE,
        COMPLETE,
        PROGRESS,
        CLOSE_LINEAR,
        CREATIVE_VIEW,
        ACCEPT_INVITATION,
        AD_EXPAND,
        AD_COLLAPSE,
        MINIMIZE,
        CLOSE,
        OVERLAY_VIEW_DURATION,
        OTHER_AD_INTERACTION;

        /**
         * These camelCase strings are what eventType compares the event attribute against,
         * ignoring case, so "Mute" or "MUTE" both resolve to MUTE.
         */
        fun toStringValue() = when (this) {
            UNKNOWN -> "unknown"
            MUTE -> "mute"
            UNMUTE -> "unmute"
            PAUSE -> "pause"
            RESUME -> "resume"
            REWIND -> "rewind"
            SKIP -> "skip"
            PLAYER_EXPAND -> "playerExpand"
            PLAYER_COLLAPSE -> "playerCollapse"
            NOT_USED -> "notUsed"
            LOADED -> "loaded"
            START -> "start"
            FIRST_QUARTILE -> "firstQuartile"
            MIDPOINT -> "midpoint"
            THIRD_QUARTILE -> "thirdQuartile"
            COMPLETE -> "complete"
            PROGRESS -> "progress"
            CLOSE_LINEAR -> "closeLinear"
            CREATIVE_VIEW -> "creativeView"
            ACCEPT_INVITATION -> "acceptInvitation"
            AD_EXPAND -> "adExpand"
            AD_COLLAPSE -> "adCollapse"
            MINIMIZE -> "minimize"
            CLOSE -> "close"
            OVERLAY_VIEW_DURATION -> "overlayViewDuration"
            OTHER_AD_INTERACTION -> "otherAdInteraction"
        }
    }

    //there are 3 types of metric ad types
    enum class MetricType(val rawValue: String) {
        /**
         * rawValue holds the camelCase name of each metric kind.
         */
        LINEAR_AD_METRIC("linear"),
        NONLINEAR_AD_METRIC("nonLinear"),
        COMPANION_AD_METRIC("companion")
    }

    /**
     * Supported offset types of tracking
     * a. Percentage
     * b. Time duration
     */
    sealed class OffsetType(var value: Double) {
        /**
         * The two subclasses share one mutable value field, and only the subclass tells a caller
         * how to read it.
         */
        class Percent(value: Double) : OffsetType(value)
        class Time(value: Double) : OffsetType(value)
    }

    /**
     * Returns the event type
     */
    fun eventType(): EventType? {
        // This scans every enum value and returns the first match. A null event, or a name such as
        // "foo", yields null rather than UNKNOWN, so callers must handle null separately.
        return event?.let { eventString ->
            EventType.values().firstOrNull { it.toStringValue().equals(eventString, true) }
        }
    }

    /**
     * Returns the offset type if available
     */
    fun offsetType(): OffsetType? {
        // A null offset returns null without trying either parser.
        return offset?.let { offsetString ->
            val durationValue = offsetString.parseToDurationInDouble()
            // Duration parsing comes first, so a string that both parsers accept becomes Time.
            // Percent is built only when the duration parse returns null.
            durationValue?.let { durationInDouble ->
                OffsetType.Time(durationInDouble)
            } ?: offsetString.parseToPercentInDouble()?.let { percentInFraction ->
                OffsetType.Percent(percentInFraction.toDouble())
            }
        }
    }
}
