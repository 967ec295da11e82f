package com.talvafen.panther.sdk.audioengine

import kotlin.math.sqrt

/** The volume curve of a fade-out. */
object BALFadeOutUtils {
    /**
     * Volume at [progress] (0 = start, 1 = end) of an equal-power fade-out: 1 at the start, 0 at
     * the end; past the end the result is NaN, which ends the fade.
     */
    fun processFadeOut(progress: Float): Float = sqrt(1f - progress)
}
