/*
 * Starts the app against a stub backend and follows a first start. The splash's guest login must
 * create one backend user and leave a guest session in the repository. The For me tab must then
 * hide its profile section. The backend is set up like the home tests, with the port and app id
 * taken from the app's own API resources, so no reconfiguration is needed.
 */
package com.talvafen.panther.sdk.feature.login

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.widget.BALDynamicTabBarView
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend
import stubs.backend.accounts

/** The account jobs as a user meets them, from the app's start against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt())
        .start(Uri.parse(app.getString(R.string.bal_api_url)).port)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theFirstStartLogsInAsAGuestAndForMeShowsNoProfile() {
        val main = MainScreen.open(app)
        // The guest login must have created exactly one user, recorded with the device id
        // test-device.
        assertEquals("test-device", backend.accounts.users.single().guestDevice)
        // The session the splash opened is the one the screens read.
        assertTrue(LoginRepository.getInstance().isGuestSession())

        // The tab view is the first child of the tabs container; its second child is For me.
        val tabs = main.findViewById<ViewGroup>(R.id.tabs).getChildAt(0) as BALDynamicTabBarView
        tabs.getChildAt(1).performClick()
        idleUntil { main.navController.currentDestination?.id == R.id.forMeFragment }
        // For a guest session, the profile section is not merely hidden but takes no space.
        assertEquals(View.GONE, main.findViewById<View>(R.id.profileSectionId).visibility)
    }
}
