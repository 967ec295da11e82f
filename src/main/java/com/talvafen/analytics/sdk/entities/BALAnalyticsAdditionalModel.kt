/*
 * Base for event data; without an override, an event carries no extra parameters.
 */
package com.talvafen.analytics.sdk.entities

/**
 * The event-specific data sent with an analytics event; subclasses flatten their fields into
 * the parameters that Firebase and RudderStack receive.
 */
open class BALAnalyticsAdditionalModel {
    open fun flattenParam(): Map<String, Any> = emptyMap()
}
