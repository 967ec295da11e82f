/*
 * Two fixed origins, each carrying its lowercase analytics string.
 */
package com.talvafen.panther.sdk.analytics.entities

/** Where an audio ad comes from; `value` is what the ads analytics events carry. */
enum class AdsOrigin(val value: String) {
    OBLENO("obleno"),
    PELRORIO("pelrorio")
}
