package com.talvafen.panther.sdk.managers.consent

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.rudderstack.android.sdk.core.RudderClient
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.analytics.sdk.RudderstackAnalyticsManager
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** The start's consent step as BALBranchActivity runs it: banner, choice, stored for the next start. */
@RunWith(RobolectricTestRunner::class)
class ConsentAppManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
        )
        RudderstackAnalyticsManager.initialize(context, "write-key")
        BALPlayer.userCentricsSettingsId = "settings-id"
    }

    /** Runs the consent step of a start; the count tells how often the start went on. */
    private fun startConsent(): IntArray {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val goneOn = intArrayOf(0)
        ConsentAppManager.initProvider(activity)
        ConsentAppManager.instance.setupConsentForm(activity) { goneOn[0]++ }
        ShadowLooper.idleMainLooper()
        return goneOn
    }

    private fun lastConsentSentToAnalytics(): Any? =
        RudderClient.getInstance().messages.last { it.type == "identify" }.values["consent_granted"]

    @Test
    fun acceptAllStoresTheConsentAndTheNextStartAsksNoMore() {
        val goneOn = startConsent()
        val banner = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(0, goneOn[0])
        banner.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(1, goneOn[0])
        assertTrue(BALAnalytics.isConsentGranted())
        assertEquals(true, lastConsentSentToAnalytics())

        ShadowAlertDialog.reset()
        val next = startConsent()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(1, next[0])
        assertTrue(BALAnalytics.isConsentGranted())
    }

    @Test
    fun denyAllStoresTheRefusalAndTheStartGoesOn() {
        val goneOn = startConsent()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(1, goneOn[0])
        assertFalse(BALAnalytics.isConsentGranted())
        assertEquals(false, lastConsentSentToAnalytics())
    }
}
