/*
 * Pairs an optional resource class string with an optional id.
 */
package com.talvafen.analytics.sdk.entities

data class Meta (
    val resourceClass: String? = null,
    val id: String? = null
)
