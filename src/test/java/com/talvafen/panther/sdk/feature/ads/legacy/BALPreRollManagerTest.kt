/*
 * Tests BALPreRollManager's timer by reading playPreRoll, where a passing read also starts the
 * block. Robolectric's main looper is moved on by hand to make the timer elapse.
 */
package com.talvafen.panther.sdk.feature.ads.legacy

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BALPreRollManagerTest {

    @Test
    fun aPassedCheckBlocksPreRollsUntilTheTimerElapses() {
        val manager = BALPreRollManager()
        manager.timerDurationS = 30
        assertTrue(manager.playPreRoll)
        assertFalse(manager.playPreRoll)
        // After 29 of the 30 s the pre-roll is still blocked; the next second reaches 30 s and
        // frees it.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS)
        assertFalse(manager.playPreRoll)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(manager.playPreRoll)
    }

    @Test
    fun aNegativeDurationTurnsPreRollsOffUntilReleaseAndZeroNeverBlocks() {
        val manager = BALPreRollManager()
        manager.timerDurationS = -1
        assertFalse(manager.playPreRoll)
        // After -1 refuses even the first read, release comes before the duration is set to 0, and
        // then two reads in a row both pass.
        manager.release()
        manager.timerDurationS = 0
        assertTrue(manager.playPreRoll)
        assertTrue(manager.playPreRoll)
    }
}
