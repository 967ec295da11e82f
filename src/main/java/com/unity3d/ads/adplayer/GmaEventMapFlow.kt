/*
 * Turns a GmaEventData flow into a GMAEvent flow: each collect runs the upstream through a
 * GmaEventMapCollector, skipping entries without an event.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.domain.scar.GmaEventData
import com.unity3d.scar.adapter.common.GMAEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GmaEventMapFlow(private val upstream: Flow<GmaEventData>) : Flow<GMAEvent> {
    override suspend fun collect(collector: FlowCollector<GMAEvent>) {
        upstream.collect(GmaEventMapCollector(collector))
    }
}
