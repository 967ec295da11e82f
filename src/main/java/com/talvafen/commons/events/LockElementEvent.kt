package com.talvafen.commons.events

/** Posted on EventBus when the user taps an element locked for their user type. */
data class LockElementEvent(
    val isPremiumActivated: Boolean,
    val itemTypeSelected: ItemTypeSelected,
    val userType: String?,
)
