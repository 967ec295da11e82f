package com.talvafen.panther.sdk.feature.favorites

/**
 * Event that carries the recent flag for the favorites screens
 * @param recent :- Recent flag carried by the event
 */
data class FavoriteRecentEvent(val recent: Boolean)
