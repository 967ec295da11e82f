/*
 * A single process-wide manager wraps the SharedPreferences file "preferences_bal_sdk".
 * setup(context) must run before any read or write, because sp is lateinit. The companion's static
 * helpers all go through the one lazily created instance. Writes use apply(), which updates memory
 * at once and saves to disk in the background. Objects are stored as Gson JSON strings:
 * applyObject writes them and getObject reads them back.
 */
package com.talvafen.commons.managers

import android.content.Context
import android.content.SharedPreferences

import com.talvafen.commons.db.Album
import com.google.gson.Gson

class BALSharedPreferencesManager {

    /**
     * Reading this before setup throws UninitializedPropertyAccessException.
     */
    lateinit var sp: SharedPreferences

    companion object {
        /**
         * The getter is renamed so that Java callers use the explicit getInstance() and
         * getSharedInstance(); both return this same object.
         */
        @get:JvmName("instanceValue")
        val instance: BALSharedPreferencesManager by lazy { SingletonHolder2.manager }
        val gson: Gson by lazy { Gson() }

        fun applyBoolean(key: String, value: Boolean) {
            instance.edit().putBoolean(key, value).apply()
        }

        fun applyInt(key: String, value: Int) {
            instance.edit().putInt(key, value).apply()
        }

        fun applyLong(key: String, value: Long) {
            instance.edit().putLong(key, value).apply()
        }

        fun applyString(key: String, value: String) {
            instance.edit().putString(key, value).apply()
        }

        fun applyObject(key: String, obj: Any) {
            applyString(key, gson.toJson(obj))
        }

        @JvmStatic
        fun getInstance(): BALSharedPreferencesManager = instance

        @JvmStatic
        fun getSharedInstance(): BALSharedPreferencesManager = instance

        /**
         * Reads [key] as the type of [default]; the default also stands for an absent key.
         */
        @Suppress("UNCHECKED_CAST")
        inline fun <reified T> getPreference(key: String, default: T): T {
            // The branch is chosen by the runtime type of default. Boolean, Int, Long and Float
            // each have their own getter, and anything else, including a null default, is read as
            // a String.
            val sp = instance.sp
            return when (default) {
                is Boolean -> sp.getBoolean(key, default)
                is Int -> sp.getInt(key, default)
                is Long -> sp.getLong(key, default)
                is Float -> sp.getFloat(key, default)
                else -> sp.getString(key, default as String?)
            } as T
        }

        fun read(key: String, default: String?): String? = instance.read(key, default)

        fun getString(key: String, default: String?): String? = instance.sp.getString(key, default)

        fun getBoolean(key: String, default: Boolean): Boolean = getPreference(key, default)

        fun getBooleanPref(key: String, default: Boolean): Boolean = getPreference(key, default)

        fun getValueAsString(key: String, default: String?): String? = getPreference(key, default)

        fun updateValue(key: String, value: String?) {
            instance.edit().putString(key, value).apply()
        }

        /**
         * This returns null both when the key is absent and when Gson cannot parse the stored
         * JSON, because the exception is swallowed.
         */
        inline fun <reified T : Any> getObject(key: String): T? {
            val json = instance.sp.getString(key, null) ?: return null
            return try {
                gson.fromJson(json, T::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    private object SingletonHolder2 {
        val manager = BALSharedPreferencesManager()
    }

    /**
     * This writes through the shared instance rather than this.sp; the two are the same object.
     */
    fun applyString(key: String, value: String) {
        instance.edit().putString(key, value).apply()
    }

    // Wipes all preferences but keeps the answers to the notification and age prompts.
    fun clear() {
        // Both answers are read before the wipe, with false for a missing key. commit() clears
        // synchronously, so the two flags are written back after the clear, not lost to it.
        val askNotification = instance.sp.getBoolean("ask_notification", false)
        val askAgeVerification = instance.sp.getBoolean("ask_age_verification", false)
        sp.edit().clear().commit()

        applyBoolean("ask_notification", askNotification)
        applyBoolean("ask_age_verification", askAgeVerification)
    }

    fun edit(): SharedPreferences.Editor = sp.edit()

    fun getLastSavedAlbumForAudioGroup(audioGroupId: Int): Album? {
        // The key carries the group id, so group 5 reads "gsonCurrentLiveStreamSelected5". A
        // missing or empty value gives null.
        val value = instance.sp.getString("gsonCurrentLiveStreamSelected$audioGroupId", "")
        if (value.isNullOrEmpty()) {
            return null
        }
        return Gson().fromJson(value, Album::class.java)
    }

    fun read(key: String, default: String?): String? = sp.getString(key, default)

    fun getString(key: String): String {
        return sp.getString(key, "") ?: ""
    }

    fun isUserGuest(): Boolean {
        // A user counts as a guest until "login_guest_user" is stored.
        return sp.getBoolean("login_guest_user", true)
    }

    fun saveBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun setup(context: Context) {
        // Calling this again replaces sp with the same named private file.
        sp = context.getSharedPreferences("preferences_bal_sdk", Context.MODE_PRIVATE)
    }
}
