/*
 * Predicate telling whether a SCAR event is the Show event.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.ScarEvent

internal class ShowIsShowEvent {
    suspend operator fun invoke(event: ScarEvent): Boolean = (event == ScarEvent.Show)
}
