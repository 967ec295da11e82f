/*
 * Passes the volume given at construction to the session's handleVolumeChange when executed.
 */
package com.obleno.omsdk.session

@Suppress("ktlint:standard:property-naming")
internal class VolumeChangeAction(
    private val session: OmsdkSession,
    private val volume: Float,
) {
    fun execute() {
        session.handleVolumeChange(volume)
    }
}
