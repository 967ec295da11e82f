package com.talvafen.panther.sdk.feature.home.model

/** Asks the home tab to reload its screen from the top (posted when the home tab is tapped again). */
class RefreshEvent
