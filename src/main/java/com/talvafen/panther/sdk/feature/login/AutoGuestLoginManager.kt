/*
 * Reads and writes a one-shot flag in shared preferences, alongside the stored login token. The
 * caller checks shouldPerformAutoGuestLogin, marks the flag after logging in, and clears it to
 * allow one more automatic login.
 */
package com.talvafen.panther.sdk.feature.login

import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer

/**
 * Decides whether the splash logs the device in as a guest on its own: only when the app enables
 * it, no session is stored and the one automatic login has not been used since the last logout.
 */
class AutoGuestLoginManager {

    fun shouldPerformAutoGuestLogin(): Boolean {
        if (!BALPlayer.autoGuestLoginEnabled) return false
        val sp = BALSharedPreferencesManager.getInstance().sp
        // A token that is stored but empty counts as no session.
        val hasSession = !sp.getString("login_access_token", "").isNullOrEmpty()
        // For example: enabled, no token and flag unset gives true. After
        // markOneTimeAutoLoginAsUsed the same state gives false until clearOneTimeAutoLoginFlag.
        return !hasSession && !sp.getBoolean(ONE_TIME_AUTO_LOGIN_USED, false)
    }

    fun markOneTimeAutoLoginAsUsed() {
        BALSharedPreferencesManager.applyBoolean(ONE_TIME_AUTO_LOGIN_USED, true)
    }

    fun clearOneTimeAutoLoginFlag() {
        // Removes the key instead of writing false; getBoolean's default false then applies.
        BALSharedPreferencesManager.getInstance().edit().remove(ONE_TIME_AUTO_LOGIN_USED).apply()
    }

    companion object {
        private const val ONE_TIME_AUTO_LOGIN_USED = "one_time_auto_guest_login_used"
    }
}
