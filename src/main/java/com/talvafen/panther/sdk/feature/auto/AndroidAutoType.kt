package com.talvafen.panther.sdk.feature.auto

/** How the car shows the app's content: browse tabs of its screens, the default tabs, or nothing yet. */
enum class AndroidAutoType { NONE, BROWSE_TABS, DEFAULT_TABS }
