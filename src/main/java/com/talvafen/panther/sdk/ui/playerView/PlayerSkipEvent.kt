package com.talvafen.panther.sdk.ui.playerView

/** Posted on EventBus when a seek used up the last skip of the playlist: the player screens lock skipping. */
class PlayerSkipEvent
