package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.ShowEvent
import kotlinx.coroutines.flow.FlowCollector

/*
Only the Completed and Error states of a show are reported
 */
class ShowEventFilterCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<T> {
    /**
     * The cast throws ClassCastException for non-ShowEvent values rather than skipping them.
     */
    override suspend fun emit(value: T) {
        // Any other ShowEvent subtype is swallowed, so downstream sees only terminal outcomes.
        when (value as ShowEvent) {
            is ShowEvent.Completed,
            is ShowEvent.Error,
            -> {
                collector.emit(
                    value,
                )
            }

            else -> {
                // do not report
            }
        }
    }
}
