/*
 * The IDs are fixed strings apart from the constant names, so renaming or reordering constants
 * keeps them.
 */
package com.talvafen.panther.sdk.feature.auto

/**
 * The tabs that Android Auto can show; [tab] is the media id of the tab's browsable item.
 */
enum class BALAndroidAutoTabs(val tab: String) {
    HOME("tab_home"),
    RECENTLY("tab_recently"),
    BROWSE("tab_browse"),
    PODCASTS("tab_podcasts"),
    PLAYLISTS("tab_playlists"),
    LIVESTREAM("tab_livestream"),
}
