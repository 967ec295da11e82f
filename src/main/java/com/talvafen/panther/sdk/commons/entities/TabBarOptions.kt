/*
 * Entries carry no data. HOME, NEWS and FOR_ME are the app's fallback tabs, and NOTHING_TO_DO is
 * the base fragment's default.
 */
package com.talvafen.panther.sdk.commons.entities

/**
 * The tabs of the main screen's tab bar. NONE marks no selection yet; NOTHING_TO_DO is the value of
 * a screen that leaves the tab bar as it is.
 */
enum class TabBarOptions {
    NONE,
    NOTHING_TO_DO,
    HOME,
    NEWS,
    VIDEOS,
    VIP,
    CONCERTS,
    FOR_ME,
    MIXER,
    SEARCH,
    PDF,
    STANDARD,
    CUSTOM_ONE,
    CUSTOM_TWO,
    CUSTOM_THREE,
}
