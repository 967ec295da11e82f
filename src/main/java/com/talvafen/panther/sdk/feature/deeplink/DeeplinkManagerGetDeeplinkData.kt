package com.talvafen.panther.sdk.feature.deeplink

/**
 * fetch a [DeeplinkData] from the backend by the url
 */
fun getDeeplinkData(
    url: String,
    onSuccess: (data: DeeplinkData?) -> Unit
) {
    val repository = DeeplinkRepository()
    // The call is asynchronous. The url is handed to the callback as well, together with
    // onSuccess, whose data argument may be null.
    repository.getDeeplinkData(url).enqueue(
        DeeplinkDataCallback(
            onSuccess,
            url
        )
    )
}
