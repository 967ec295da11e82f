package com.obleno.mercury.events

/**
 * An ad lifecycle event used for tracking.
 *
 * An [AdLifecycleEvent] is typically created by the event mapper
 * that converts an analytics event to multiple lifecycle events.
 *
 * @param createdTimeInMs creation date of the event in milliseconds
 * @param background whether the app was in lifecycle background
 * @param adServer ad server url if known
 * @param lineId lineItem id if known
 * @param creativeId creative id if known
 * @param networkType network type if known
 * @param adType ad type if known
 * @param triggerAction trigger action string if known
 * @param event the lifecycle event type
 * @param secondaryEvent secondary event type if known
 * @param breakMaxAds maximum number of ads in a break if known
 * @param correlationId correlation id if known
 * @param transactionId transaction id if known
 * @param meta meta data
 * @param publisherAppBundle bundle identifier of the publisher app
 * @param adPlayerName ad player name
 * @param assetWidth asset width if known
 * @param assetHeight asset height if known
 * @param skipOffset skip offset if known
 * @param podMaxDuration pod max duration if known
 * @param podSequence pod sequence if known
 * @param podAdResponseCount pod ad response count if known
 * @param volume playback volume, null if unknown
 * @param rewardTokenId reward token ID. null otherwise.
 *
 * @see [EventType]
 */
data class AdLifecycleEvent(
    val createdTimeInMs: Long,
    var background: Boolean,
    var adServer: String?,
    var lineId: String?,
    var creativeId: String?,
    var networkType: String?,
    var adType: String?,
    var triggerAction: String?,
    val event: EventType,
    var secondaryEvent: String?,
    var breakMaxAds: Int?,
    var correlationId: String?,
    var transactionId: String?,
    var meta: Map<*, *>?, // can only be dictionary
    var publisherAppBundle: String?,
    val adPlayerName: String,
    var assetWidth: Int?,
    var assetHeight: Int?,
    var skipOffset: Int?,
    var podMaxDuration: Long?,
    var podSequence: Int?,
    var podAdResponseCount: Int?,
    var volume: Float?,
    val rewardTokenId: String?,
)
