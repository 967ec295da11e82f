/*
 * The first branch that matches wins. A 2xx with a body saves the settings, maybe the user, and
 * returns the data. A 401, or an answer that BALRestErrorManager recognises as an unknown user,
 * reports an expired session. Everything else, including a 2xx without a body and network
 * failures, reports a plain data error.
 */
package com.talvafen.panther.sdk.feature.login.rest

import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.managers.UserManager
import com.talvafen.commons.rest.BALRestErrorManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of `GET {appGroup}/user/`: stores the user's id, notification flag and type, and the user
 * itself when none is cached yet or [forceSync] asks for it. A 401 or an unknown user means the
 * session is gone.
 */
internal class UserDataCallback(
    private val forceSync: Boolean,
    private val repository: LoginRepository,
    private val callback: LoginRepository.OnUserDataResponse,
) : Callback<LoginUserDataResponse> {

    override fun onResponse(call: Call<LoginUserDataResponse>, response: Response<LoginUserDataResponse>) {
        val body = response.body()
        when {
            response.isSuccessful && body != null -> {
                repository.saveUserSettings(
                    userId = body.id,
                    notificationsEnabled = body.notificationEnabled,
                    userType = body.userType,
                )
                // For example, with forceSync false and a user already cached, the cache is kept,
                // while id, notification flag and type above are still refreshed.
                if (forceSync || UserManager.user == null) UserManager.saveUser(body)
                callback.onUserDataResponse(body)
            }
            // Checked only after the success case fails, so a 2xx never counts as an expired
            // session.
            response.code() == 401 || BALRestErrorManager.instance.isErrorUserNotFound(response) ->
                callback.onSessionExpiredError()
            else -> callback.onUserDataError()
        }
    }

    override fun onFailure(call: Call<LoginUserDataResponse>, t: Throwable) = callback.onUserDataError()
}
