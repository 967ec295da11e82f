package com.talvafen.commons.events

/** Posted on EventBus when the user taps an element that needs the network while offline. */
class OfflineEvent
