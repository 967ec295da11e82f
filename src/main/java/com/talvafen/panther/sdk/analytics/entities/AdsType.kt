/*
 * Three fixed timings, each carrying its enum name in lowercase as value.
 */
package com.talvafen.panther.sdk.analytics.entities

/** When an ad plays; `value` is what the ads analytics events carry. */
enum class AdsType(val value: String) {
    PREROLL("preroll"),
    APPSTART("appstart"),
    INROLL("inroll")
}
