package com.talvafen.commons.events

import com.talvafen.commons.utils.Payload

/** Posted on EventBus when the user taps an element locked for their user type. */
data class LockElementEvent(
    val isPremiumActivated: Boolean,
    val itemTypeSelected: ItemTypeSelected,
    val userType: String?,
    /** The action to run once the user has signed in or paid. */
    val payloadData: Payload? = null,
    val fromPayment: Boolean = false,
)
