/*
 * Checks that AndroidGetLifecycleFlow turns the application's activity lifecycle callbacks into
 * LifecycleEvent values, with a Created event that refers to the created activity. It also checks
 * that building the flow from any context other than the Application throws
 * IllegalArgumentException.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import android.content.ContextWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidGetLifecycleFlowTest {

    @Test
    fun activityCallbacksOfTheApplicationArriveAsEvents() = runBlocking {
        val events = Channel<LifecycleEvent>(Channel.UNLIMITED)
        // Unconfined starts collecting at once on this thread, so the callbacks are registered
        // before the activity below is created.
        val collecting = launch(Dispatchers.Unconfined) {
            AndroidGetLifecycleFlow(RuntimeEnvironment.getApplication())().collect { events.send(it) }
        }

        val activity = Robolectric.buildActivity(Activity::class.java).create().get()

        // The timeout fails the test instead of letting it hang when no event arrives.
        val created = withTimeout(5_000) { events.receive() }
        assertTrue(created is LifecycleEvent.Created)
        assertSame(activity, created.activity.get())
        // Without the cancel, runBlocking would wait for the collecting child as long as the flow
        // runs.
        collecting.cancel()
    }

    @Test(expected = IllegalArgumentException::class)
    fun aContextOtherThanTheApplicationIsRefused() {
        AndroidGetLifecycleFlow(ContextWrapper(RuntimeEnvironment.getApplication()))()
    }
}
