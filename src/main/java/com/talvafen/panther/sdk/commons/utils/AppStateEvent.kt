package com.talvafen.panther.sdk.commons.utils

/**
 * Posted on the EventBus when the app comes back to the foreground; the tab screens then refresh
 * their content if it is due.
 */
class AppStateEvent
