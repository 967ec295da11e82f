package com.obleno.core.playback2

/**
 * Action to handle changes in volume during ad playback.
 *
 * This class encapsulates the logic required to respond to volume changes
 * and update the state of the [AdBreakManager] accordingly.
 *
 * @property manager The [AdBreakManager] instance managing the ad playback.
 * @property volume The new volume level to be applied.
 */
internal class VolumeChangedAction(

    private val manager : AdBreakManager,

    private val volume : Float,
) {

    /**
     * Executes the action to change the volume during ad playback.
     *
     * This method calls the [AdBreakManager.onVolumeChanged] method and then
     * [AdBreakManager.updateVolume] with the new volume.
     */

    suspend fun execute() {
        // The listener hook runs before the stored volume is updated, so it may still read the
        // previous volume.
        manager.onVolumeChanged(volume)
        manager.updateVolume(volume)
    }
}
