package com.talvafen.panther.sdk.commons.events

/** Posted on EventBus once an album has been stored as recently played. */
class RecentlyPlayedUpdateEvent
