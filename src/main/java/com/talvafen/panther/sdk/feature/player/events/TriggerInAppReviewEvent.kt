/*
 * Immutable event carrying only a livestream id, with data-class value equality.
 */
package com.talvafen.panther.sdk.feature.player.events

data class TriggerInAppReviewEvent(val livestreamId:Int) {
}
