/*
 * A thin facade: both functions forward to top-level functions of this package, called by full
 * name. onResult becomes onSuccess and onError becomes onFailed.
 */
package com.talvafen.panther.sdk.feature.deeplink

/** The share screens' entry to the share-link service. */
object DeeplinkManager {
    fun generateShareLink(deeplinkData: DeeplinkData, onResult: (link: String) -> Unit, onError: () -> Unit) =
        com.talvafen.panther.sdk.feature.deeplink.generateShareLink(deeplinkData, onSuccess = onResult, onFailed = onError)

    fun getDeeplinkData(url: String, onSuccess: (data: DeeplinkData?) -> Unit) =
        com.talvafen.panther.sdk.feature.deeplink.getDeeplinkData(url, onSuccess)
}
