/*
 * Checks SleepTimerManager's timing and its EventBus announcements on Robolectric's paused main
 * looper, whose clock idleFor advances by whole minutes. The class subscribes itself to
 * SleepTimerEvent, so every posted event lands in timerEvents in order. setUp registers it before
 * each test. tearDown cancels the timer and unregisters, so no timer left running can post into
 * the next test.
 */
package com.talvafen.panther.sdk.feature.sleeptimer.manager

import android.os.Looper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * When the sleep timer runs out it pauses the player (LiveStreamSleepTimerTest plays through it) and
 * tells the screens it is off; a new choice replaces the running timer, and 0 turns it off.
 */
@RunWith(RobolectricTestRunner::class)
class SleepTimerManagerTest {
    private val timerEvents = mutableListOf<SleepTimerEvent>()
    private val timer = SleepTimerManager.instance(RuntimeEnvironment.getApplication())

    @Subscribe
    fun onSleepTimer(event: SleepTimerEvent) {
        timerEvents += event
    }

    @Before
    fun setUp() = EventBus.getDefault().register(this)

    @After
    fun tearDown() {
        timer.cancelSleepTimer()
        EventBus.getDefault().unregister(this)
    }

    private fun idleFor(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))

    @Test
    fun theTimerRunsOutAfterTheLastChosenTime() {
        timer.startSleepTimer(30, 501)
        // A new choice replaces the running timer.
        timer.startSleepTimer(15, 501)
        assertTrue(timer.isSleepTimerActivated())
        // Only the last choice, 15 minutes, is announced as running.
        assertEquals(SleepTimerEvent(true, 15), timerEvents.last())

        idleFor(14)
        assertTrue(timer.isSleepTimerActivated())
        idleFor(1)
        assertFalse(timer.isSleepTimerActivated())
        assertEquals(SleepTimerEvent(false, 0), timerEvents.last())

        idleFor(30)
        // Three events in total: the two starts and one run-out; the replaced 30-minute timer
        // posts nothing at minute 30.
        assertEquals(3, timerEvents.size)
    }

    @Test
    fun zeroMinutesTurnsTheTimerOff() {
        timer.startSleepTimer(15, 501)
        // Zero is handled as off, not as a timer of zero length.
        timer.startSleepTimer(0, 501)
        assertFalse(timer.isSleepTimerActivated())
        assertEquals(SleepTimerEvent(false, 0), timerEvents.last())
        idleFor(20)
        // Two events, the start and the off; no run-out follows within 20 minutes.
        assertEquals(2, timerEvents.size)
    }
}
