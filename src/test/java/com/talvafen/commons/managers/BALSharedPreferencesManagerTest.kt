/*
 * Robolectric tests showing that the static helpers of BALSharedPreferencesManager and its shared
 * instance write to one preference file, which a fresh instance set up on the same context reads
 * back. They cover typed defaults for absent keys, album lookup by audio group, the guest check,
 * and which keys clear() keeps.
 */
package com.talvafen.commons.managers

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.talvafen.commons.db.Album
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BALSharedPreferencesManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
    }

    @Test
    fun valuesWrittenThroughTheManagerAreReadByAnotherInstanceOfTheSameFile() {
        BALSharedPreferencesManager.applyString("user_type", "premium_users")
        BALSharedPreferencesManager.applyBoolean("ask_notification", true)
        // The key ends in 3, and the album is found for audio group 3 but not for group 4.
        BALSharedPreferencesManager.applyObject("gsonCurrentLiveStreamSelected3", Album(id = 12, name = "Radio"))

        val other = BALSharedPreferencesManager().apply { setup(context) }

        assertEquals("premium_users", other.getString("user_type"))
        assertEquals("premium_users", BALSharedPreferencesManager.getPreference("user_type", ""))
        assertTrue(BALSharedPreferencesManager.getPreference("ask_notification", false))
        assertEquals(12, other.getLastSavedAlbumForAudioGroup(3)?.id)
        assertNull(other.getLastSavedAlbumForAudioGroup(4))
        // Absent keys give the default of the asked type.
        assertEquals(5, BALSharedPreferencesManager.getPreference("missing_int", 5))
        // No login data was written in this test, and the user counts as a guest.
        assertTrue(other.isUserGuest())
    }

    @Test
    fun clearKeepsOnlyTheAnswersToTheNotificationAndAgePrompts() {
        BALSharedPreferencesManager.applyBoolean("ask_notification", true)
        BALSharedPreferencesManager.applyBoolean("ask_age_verification", true)
        BALSharedPreferencesManager.applyString("login_access_token", "token")
        BALSharedPreferencesManager.applyBoolean("login_guest_user", false)

        // clear() runs on the shared instance; the fresh instance below sees the file as clear()
        // left it.
        BALSharedPreferencesManager.instance.clear()

        val other = BALSharedPreferencesManager().apply { setup(context) }
        assertEquals("", other.getString("login_access_token"))
        // login_guest_user is removed rather than kept as false, and isUserGuest reports true
        // again.
        assertTrue(other.isUserGuest())
        assertTrue(other.sp.getBoolean("ask_notification", false))
        assertTrue(other.sp.getBoolean("ask_age_verification", false))
        assertFalse(other.sp.contains("login_guest_user"))
    }
}
