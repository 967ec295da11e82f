/*
 * Wraps a ShowEvent flow so that every collect routes the upstream through a
 * ShowEventFilterCollector placed around the caller's collector.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.ShowEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
Passes on only the Completed and Error show events
 */
class ShowEventFilter(
    private val upstream: Flow<ShowEvent>,
) : Flow<ShowEvent> {
    override suspend fun collect(collector: FlowCollector<ShowEvent>) {
        // Filtering runs per emission, with no buffering.
        upstream.collect(
            ShowEventFilterCollector(
                collector,
            ),
        )
    }
}
