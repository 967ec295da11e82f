package com.obleno.omsdk.video

import com.ad.core.video.AdVideoView
import kotlinx.coroutines.CoroutineScope

@Suppress("ktlint:standard:property-naming")
/**
 * Command to start OMSDK video tracking.
 *
 * Registers the video view with OMSDK, or logs a session start error when
 * there is no video view, and then starts tracking.
 *
 */
internal class StartTrackingAction(
    private val scope: CoroutineScope,
    private val tracker: VideoTracker,
) {
    fun execute() {
        // Friendly obstructions come from registering the view; with no view they are left as they
        // were.
        tracker.videoView?.let { video ->
            tracker.friendlyObstructions = tracker.registerVideoView(video)
        } ?: tracker.logSessionStartError()

        // Tracking starts whether or not a video view was registered.
        tracker.startTracking()
    }
}
