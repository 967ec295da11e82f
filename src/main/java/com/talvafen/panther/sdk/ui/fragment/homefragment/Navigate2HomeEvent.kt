package com.talvafen.panther.sdk.ui.fragment.homefragment

/**
 * Asks the main screen to go back to the home tab, e.g. after a login. [refreshData] is true when
 * the user's state changed (registration, subscription) so the home content must be reloaded.
 */
data class Navigate2HomeEvent(val refreshData: Boolean = false)
