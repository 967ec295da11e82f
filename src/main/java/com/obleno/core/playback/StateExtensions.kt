package com.obleno.core.playback

import com.ad.core.adBaseManager.AdEvent

/** True for the states of an ad that has started and not ended (playing, paused or buffering). */
internal val AdEvent.Type.State.isActivePlaying: Boolean
    get() = this == AdEvent.Type.State.DidStartPlaying ||
        this == AdEvent.Type.State.DidPausePlaying ||
        this == AdEvent.Type.State.DidResumePlaying ||
        this == AdEvent.Type.State.WillStartBuffering ||
        this == AdEvent.Type.State.DidFinishBuffering
