package com.talvafen.panther.sdk.ui.activity

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.config.ConfigApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend

/** The start: BALPlayer's settings point at the stub backend, and the SDK opens its main screen. */
@RunWith(RobolectricTestRunner::class)
class BALPlayerStartTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = 1).start()

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun startOpensTheMainScreenWithItsNavigationHost() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        BALPlayer.prepareBALSDK()
        BALPlayer.startBALSDK(launcher)

        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(BALPlayerActivity::class.java.name, intent.component?.className)
        val main = Robolectric.buildActivity(BALPlayerActivity::class.java, intent).setup().get()
        assertNotNull(main.navController)
    }

    @Test
    fun aConfigAskingForANewerVersionShowsTheForcedUpdateDialog() {
        backend.minVersion = "2.0"
        val api = BALNetworkModule.getRetrofitInstance(context = context).create(ConfigApi::class.java)
        val android = api.getConfig("${BALEndPoints.appGroup}/config/").execute().body()!!.config!!.android!!
        assertEquals("2.0", android.min_version)

        val activity = Robolectric.buildActivity(BALPlayerActivity::class.java).setup().get()
        BALDialogUtils.showForceUpdateDialog(activity, android)

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Update required", dialog.findViewById<TextView>(com.talvafen.commons.R.id.dialogTitle).text.toString())
        // A forced update cannot be dismissed.
        assertFalse(shadowOf(dialog).isCancelable)
    }
}
