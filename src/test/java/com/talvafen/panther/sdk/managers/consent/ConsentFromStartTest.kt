/*
 * Follows the app's launch through the consent banner and checks that the chosen answer reaches
 * BALAnalytics and holds on the next start. It then checks the consent dialog in For me's
 * settings. The stub backend listens on the port of the app's configured API URL and takes its app
 * id from the configured key, so the real start reaches it unchanged. startAnswering launches the
 * launcher and pumps until a next activity starts or the banner shows. Given an answer, it
 * requires the banner first, clicks the button and waits for the next activity's class name.
 */
package com.talvafen.panther.sdk.managers.consent

import android.app.AlertDialog
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.consentBanner
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.widget.BALDynamicTabBarView
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.StubBackend
import java.time.Duration

/** The consent step of the app's start (the Usercentrics banner) and the consent entry of For me's settings. */
@RunWith(RobolectricTestRunner::class)
class ConsentFromStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * bal_api_key must parse as an integer to serve as the app id.
     */
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt())

    @Before
    fun setUp() {
        // The port comes from the configured URL, so the app's requests reach the stub without a
        // changed URL.
        backend.start(Uri.parse(app.getString(R.string.bal_api_url)).port)
        MainScreen.prepareDevice(app)
    }

    @After
    fun tearDown() = backend.stop()

    /** A start from the launcher up to its banner (or its next screen); [answer] is the banner's button. */
    private fun startAnswering(answer: Int?): String {
        val launcher = MainScreen.launch(app)
        var next: String? = null
        idleUntil {
            next = shadowOf(launcher).nextStartedActivity?.component?.className
            // Stops at whichever comes first; a start with a saved choice goes on without a
            // banner.
            next != null || consentBanner() != null
        }
        if (answer != null) {
            // With an answer to give, the start must not have moved on before the banner.
            assertNull("the start waits for the banner", next)
            consentBanner()!!.getButton(answer).performClick()
            idleUntil { next = shadowOf(launcher).nextStartedActivity?.component?.className; next != null }
        }
        // Fails here if the start only showed a banner that was not answered.
        return next!!
    }

    @Test
    fun aFirstStartShowsTheBannerAndAcceptAllGoesOnWithAnalyticsConsentGranted() {
        assertEquals(BALPlayerActivity::class.java.name, startAnswering(AlertDialog.BUTTON_POSITIVE))
        assertTrue(BALAnalytics.isConsentGranted())
    }

    @Test
    fun denyAllGoesOnWithAnalyticsConsentDenied() {
        assertEquals(BALPlayerActivity::class.java.name, startAnswering(AlertDialog.BUTTON_NEGATIVE))
        assertFalse(BALAnalytics.isConsentGranted())
    }

    @Test
    fun theNextStartShowsNoBannerAndTheSavedChoiceHolds() {
        startAnswering(AlertDialog.BUTTON_POSITIVE)
        // Drops the first start's dialogs, so that banner cannot be found again.
        ShadowAlertDialog.reset()
        assertEquals(BALPlayerActivity::class.java.name, startAnswering(null))
        assertNull(consentBanner())
        assertTrue(BALAnalytics.isConsentGranted())
    }

    @Test
    fun forMesSettingsIconOpensTheSettingsWhoseConsentSettingsKeepAChangedChoice() {
        val main = MainScreen.open(app)
        (main.findViewById<ViewGroup>(R.id.tabs).getChildAt(0) as BALDynamicTabBarView).getChildAt(1).performClick()
        idleUntil { main.findViewById<View>(R.id.toolbarForMe)?.isShown == true }
        // The icon drops a tap that comes within a second of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        main.findViewById<View>(R.id.toolbarForMe).findViewById<View>(R.id.toolbarRightView).performClick()
        idleUntil { main.findViewById<View>(R.id.userCentricsContainer)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.notificationSwitch).isShown)

        main.findViewById<View>(R.id.userCentricsContainer).performClick()
        val settings = ShadowAlertDialog.getLatestAlertDialog()
        assertArrayEquals(booleanArrayOf(true, true), checkedItems(settings))
        // The negative button turns both choices off, and the reopened dialog must show them
        // unchecked.
        settings.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleUntil { !settings.isShowing }
        assertFalse(BALAnalytics.isConsentGranted())

        main.findViewById<View>(R.id.userCentricsContainer).performClick()
        assertArrayEquals(booleanArrayOf(false, false), checkedItems(ShadowAlertDialog.getLatestAlertDialog()))
    }

    private fun checkedItems(dialog: AlertDialog): BooleanArray {
        val list = dialog.listView
        // The list marks its checked rows as it lays them out.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return BooleanArray(list.adapter.count) { list.isItemChecked(it) }
    }
}
