package com.obleno.omsdk.lifecycle

/**
 * Runs startTracking on the starter it was built with; holds no other state.
 */
internal class StartTrackingLambda(private val starter: TrackingStarter) {
  // Coroutine body: start tracking
  fun run() {
    starter.startTracking()
  }
}
