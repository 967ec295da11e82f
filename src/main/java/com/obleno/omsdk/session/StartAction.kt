package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger

/**
 * Command to start OMSDK media tracking.
 *
 * This command notifies OMSDK that the media has started playing with the specified duration
 * and volume.
 *
 */
@Suppress("ktlint:standard:property-naming")
internal class StartAction(
    private val duration: Double,
    private val volume: Float,
    private val session: OmsdkSession,
) {
    fun execute() {
        DefaultLogger.i(
            "OmsdkTracker",
            "onStart(): Calling OMSDK audioEvents.start(duration=[$duration] sec, volume=[$volume])",
        )
        // OMSDK takes the duration as Float, so the Double is narrowed, e.g. 30.0 sec becomes
        // 30.0f. Nothing is sent when mediaEvents is null.
        session.mediaEvents?.start(duration.toFloat(), volume)
    }
}
