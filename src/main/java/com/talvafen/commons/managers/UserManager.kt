/*
 * Reads and writes the signed-in user through BALSharedPreferencesManager. Every read of user
 * fetches and parses the stored object again, since nothing is cached in this object.
 */
package com.talvafen.commons.managers

import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse

/**
 * Keeps the signed-in user in the preferences as JSON.
 */
object UserManager {
    private const val USER_KEY = "login_user_data"
    private const val LOGIN_TYPE_KEY = "login_type"

    /**
     * Renamed so that this getter does not clash with getUser() on the JVM.
     */
    @get:JvmName("userValue")
    val user: LoginUserDataResponse?
        get() = BALSharedPreferencesManager.getObject<LoginUserDataResponse>(USER_KEY)

    @JvmStatic
    fun getUser(): LoginUserDataResponse? = user

    @JvmStatic
    fun saveUser(user: LoginUserDataResponse) {
        BALSharedPreferencesManager.applyObject(USER_KEY, user)
    }

    @JvmStatic
    fun saveLoginType(type: String) {
        BALSharedPreferencesManager.applyString(LOGIN_TYPE_KEY, type)
    }
}
