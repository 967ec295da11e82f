/*
 * Builds VAST properties from the current playback position and the skip offset, then reports the
 * loaded event to OMSDK.
 */
package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.media.Position
import com.iab.omid.library.adswizz.adsession.media.VastProperties

class LoadedLambda internal constructor(
  private val tracker: OmsdkSession,
  private val skipOffset: Double,
  private val autoPlay: Boolean
) {
  // Coroutine body: OMSDK AdEvents.loaded() call
  fun run() {
    val position = tracker.currentPosition.toFloat()
    // Skippable only while playback is still before the skip offset: position 3 with offset 5.0
    // gives skippable media at 5; position 6 gives non-skippable.
    val vastProperties = if (position < skipOffset) {
      VastProperties.createVastPropertiesForSkippableMedia(skipOffset.toFloat(), autoPlay, Position.STANDALONE)
    } else {
      VastProperties.createVastPropertiesForNonSkippableMedia(autoPlay, Position.STANDALONE)
    }
    DefaultLogger.i( "OmsdkTracker", "onLoaded(): Calling OMSDK adEvents.loaded() with vastProperties: $vastProperties")
    // A null adEvents logs the load error and returns before the success log runs.
    tracker.adEvents?.loaded(vastProperties) ?: tracker.logAdLoadedError().also { return }
    tracker.logAdLoadedOk()
  }
}
