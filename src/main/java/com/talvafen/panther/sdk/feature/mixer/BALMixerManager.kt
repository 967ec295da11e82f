/*
 * Keeps the mixer flag in memory for quick reads and in shared preferences for later starts.
 * saveUserMixing writes both from the config, and setUserMixingFromPreference reloads the flag
 * when no config is at hand. The unlocking user type is not cached: handleMixerClick reads it,
 * together with the user's own type, from the preferences on every click, and a missing value
 * counts as an empty string.
 */
package com.talvafen.panther.sdk.feature.mixer

import com.talvafen.commons.api.pojo.response.timeline.ConfigResponse
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.options.UserTypeUtils

/**
 * Whether the app offers user mixes (the config's mixing_enabled), and the user type that unlocks
 * them (mixer_user_type, read by the tab bar). Both are kept in the preferences, so a start without
 * a config restores them.
 */
object BALMixerManager {
    private const val MIXING_ENABLED = "user_mixing_enabled"
    private const val MIXER_USER_TYPE = "mixer_user_type"

    /**
     * Stays false until saveUserMixing or setUserMixingFromPreference runs.
     */
    private var userMixingEnabled = false

    fun isUserMixingEnabled(): Boolean = userMixingEnabled

    /**
     * Runs [onNext] when the user's type unlocks the mixer; otherwise the lock event asks for the
     * login or the subscription that does.
     */
    fun handleMixerClick(onNext: () -> Unit) {
        UserTypeUtils.guardItemViewAndSetupAction(
            BALSharedPreferencesManager.getString(MIXER_USER_TYPE, "") ?: "",
            BALSharedPreferencesManager.getString("user_type", "") ?: "",
            action = onNext
        )
    }

    fun saveUserMixing(response: ConfigResponse) {
        // A null mixingEnabled counts as off, and a null mixerUserType is stored as an empty
        // string.
        userMixingEnabled = response.mixingEnabled == true
        BALSharedPreferencesManager.getInstance().edit()
            .putBoolean(MIXING_ENABLED, userMixingEnabled)
            .putString(MIXER_USER_TYPE, response.mixerUserType ?: "")
            .apply()
    }

    fun setUserMixingFromPreference() {
        userMixingEnabled = BALSharedPreferencesManager.getInstance().sp.getBoolean(MIXING_ENABLED, false)
    }
}
