package com.talvafen.panther.sdk.feature.deeplink

import com.talvafen.panther.sdk.BALPlayer

/**
 * generates a new sharable deeplink with the metadata
 *
 * @param deeplinkData metadata which can be embedded into the deeplink
 * @param onSuccess callback received when a sharable deeplink was generated
 * @param onFailed callback received when link generation is failed
 */
internal fun generateShareLink(
    deeplinkData: DeeplinkData,
    onSuccess: ((url: String) -> Unit),
    onFailed: (() -> Unit)
) {
    // A new repository is created on every call; no instance is shared between calls.
    val repository = DeeplinkRepository()
    val body = DeeplinkBody(data = deeplinkData)

    // The request goes to BALPlayer.deeplinkDomain followed by "/s/". enqueue makes the call
    // asynchronous, so the callbacks run later, after this function has returned.
    repository.getShareLink("${BALPlayer.deeplinkDomain}/s/", body).enqueue(
        ShareLinkCallback(
            onSuccess = onSuccess,
            onFailed = onFailed
        )
    )
}
