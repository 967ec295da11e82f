/*
 * Which kind of locked item a tap hit, as carried by LockElementEvent.
 */
package com.talvafen.commons.events

/** What kind of locked element the user tapped. */
enum class ItemTypeSelected {
    FOR_ME_SELECTED,
    REGISTERED_ITEM_SELECTED,
    PREMIUM_ITEM_SELECTED,
}
