/*
 * Unwraps each incoming GmaEventData into its GMAEvent and forwards it downstream, dropping values
 * that carry no event.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.domain.scar.GmaEventData
import com.unity3d.scar.adapter.common.GMAEvent
import kotlinx.coroutines.flow.FlowCollector

class GmaEventMapCollector<T>(private val collector: FlowCollector<GMAEvent>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws for any non-GmaEventData value.
        val gmaEvent = (value as GmaEventData).gmaEvent
        if (gmaEvent != null) {
            collector.emit(gmaEvent)
        }
    }
}
