package com.talvafen.panther.sdk.ui.activity

import com.talvafen.panther.sdk.feature.home.model.SelectScreenEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Delays and posts a [SelectScreenEvent] for the given screen ID.
 */
internal suspend fun delayAndPostScreenSelect(screenId: Int) {
    delay(700L)
    Timber.d("📤 Posting SelectScreenEvent for child screenId=$screenId")
    // Subscribers receive the event only after the 700 ms pause.
    EventBus.getDefault().post(SelectScreenEvent(screenId))
}
