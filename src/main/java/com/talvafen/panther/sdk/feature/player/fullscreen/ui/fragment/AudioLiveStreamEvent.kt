package com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment

/** Posted on EventBus when a channel of an audio group is chosen: its name and live-stream playlist id. */
data class AudioLiveStreamEvent(val name: String?, val itemId: Int?)
