package com.talvafen.panther.sdk

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.feature.sections.ui.SectionsContainerView
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.FragmentPlaylist
import com.talvafen.panther.sdk.ui.playerView.PantherPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.StubBackend
import java.time.Duration

/** The app's start as a device runs it: from the manifest's launcher, with its own Application. */
object MainScreen {

    /**
     * What a device has and Robolectric's host lacks: an Android id (the guest login sends it), a
     * network with internet, and the binder of the player service that the player manager binds.
     */
    fun prepareDevice(app: Application) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val service = Robolectric.buildService(PantherPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PantherPlayerService::class.java), service.onBind(Intent()))
    }

    /** The texts that a user sees in [view]: its visible, non-blank text views. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The visible text view that shows [text] in [view], or null. */
    fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view that shows [text] as a user does: the nearest clickable view around it. */
    fun tap(root: View, text: String) {
        var view: View = find(root, text) ?: error("\"$text\" is not on the screen")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    fun launch(app: Application): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    /** Runs the main looper until [done] holds; the start talks to the backend on other threads. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Runs the main looper, its clock going on 100 ms a pass (the player's delays run on it), until [done] holds. */
    fun idleWithClockUntil(done: () -> Boolean) = idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    /** The consent banner that a first start shows, or null while none shows. */
    fun consentBanner(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()
        ?.takeIf { it.isShowing && shadowOf(it).title == "Privacy settings" }

    /** Accepts all in the consent banner when it shows, as a user who goes on does. */
    fun acceptConsent() {
        consentBanner()?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
    }

    /**
     * Retrofit hands its answers to the main thread on a device, where the app's callbacks show
     * their dialogs; it tells a device by the VM's name (OkHttp, built first, keeps the JVM's platform).
     * Call before the app's first request.
     */
    fun callbacksOnTheMainThread() {
        okhttp3.OkHttpClient()
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { retrofit2.Retrofit.Builder() } finally { System.setProperty("java.vm.name", vm) }
    }

    /**
     * The stub backend on the port that bal_api_url names; while another test process on this
     * machine holds the port, it waits for it.
     */
    fun startBackend(app: Application): StubBackend {
        val port = Uri.parse(app.getString(R.string.bal_api_url)).port
        val end = System.currentTimeMillis() + 600_000
        while (true) {
            try {
                return StubBackend(appId = app.getString(R.string.bal_api_key).toInt()).start(port)
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(200)
            }
        }
    }

    /** Taps [text] on the home screen once its sections show it, scrolling them down as a user does. */
    fun tapOnHome(main: BALPlayerActivity, text: String) {
        val sections = { main.findViewById<SectionsContainerView?>(R.id.homeSectionsContainer)?.recyclerView }
        var next = 0
        idleWithClockUntil {
            val list = sections() ?: return@idleWithClockUntil false
            val count = list.adapter?.itemCount ?: 0
            find(list, text) != null || false.also { if (count > 0) list.scrollToPosition(minOf(next++, count - 1)) }
        }
        tap(sections()!!, text)
    }

    /** The lifecycle of the main screen that [open] started, moved as the system does when another screen covers it. */
    lateinit var mainController: ActivityController<BALPlayerActivity>

    /**
     * The launcher's start against a running stub backend, up to the main screen on its first tab;
     * the consent banner of a first start is accepted; [destination] is where the start is to land.
     */
    fun open(app: Application, destination: Int = R.id.homeFragment): BALPlayerActivity {
        prepareDevice(app)
        val launcher = launch(app)
        var next: Intent? = null
        idleUntil {
            acceptConsent()
            next = shadowOf(launcher).nextStartedActivity
            next != null
        }
        assertEquals(BALPlayerActivity::class.java.name, next!!.component!!.className)
        mainController = Robolectric.buildActivity(BALPlayerActivity::class.java, next).setup()
        val main = mainController.get()
        idleUntil { main.navController.currentDestination?.id == destination }
        return main
    }

    /**
     * Opens the playlist Morning Mix from the app's start (on a main screen that a rotation re-created,
     * if asked) and taps its play button; from then on frames wait for the looper's clock (the player
     * screens run endless animations).
     */
    fun startPlaylist(app: Application, afterARotation: Boolean = false): Pair<BALPlayerActivity, FragmentPlaylist> {
        var main = open(app)
        if (afterARotation) {
            // The old screen's unbinding ends the player service: the system starts a new one for the next bind.
            prepareDevice(app)
            main = mainController.recreate().get()
        }
        ShadowChoreographer.setPaused(true)
        FragmentNavigator.openDetailScreen(main, Album(id = 101, name = "Morning Mix", mode = "playlist", playlist_url = "${BALEndPoints.playlistGroup}/playlist/101"))
        var playlist: FragmentPlaylist? = null
        idleWithClockUntil {
            playlist = main.supportFragmentManager.findFragmentById(R.id.balMainContainer)?.childFragmentManager?.primaryNavigationFragment as? FragmentPlaylist
            playlist?.list?.size == 3
        }
        playlist!!.playlistBinding.playButton.performClick()
        return main to playlist!!
    }
}
