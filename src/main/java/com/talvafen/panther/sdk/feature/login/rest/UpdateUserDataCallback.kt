/*
 * On a 2xx with a body, first stores the settings through the repository, then writes the whole
 * user to UserManager when either flag is set, then reports success. A 2xx without a body is
 * treated as an error. callback may be null, so the update can run silently.
 */
package com.talvafen.panther.sdk.feature.login.rest

import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.managers.UserManager
import com.talvafen.commons.rest.BALRestCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of `PATCH {appGroup}/user/`: the server's copy of the user replaces the cached one when
 * [overrideCache] asks for it or no cached user exists ([forceNetwork]); its id, notification flag
 * and type are stored.
 */
internal class UpdateUserDataCallback(
    private val forceNetwork: Boolean,
    private val callback: BALRestCallback<LoginUserDataResponse>?,
    private val repository: LoginRepository,
    private val overrideCache: Boolean,
) : Callback<LoginUserDataResponse> {

    override fun onResponse(call: Call<LoginUserDataResponse>, response: Response<LoginUserDataResponse>) {
        val body = response.body()
        // Needs both a 2xx status and a parsed body; a successful empty answer goes to the error
        // branch.
        if (response.isSuccessful && body != null) {
            repository.saveUserSettings(
                userId = body.id,
                notificationsEnabled = body.notificationEnabled,
                userType = body.userType,
            )
            if (overrideCache || forceNetwork) UserManager.saveUser(body)
            callback?.onSuccess(body)
        } else {
            // With no callback, handleError is still called and told that no callback exists; its
            // result is then discarded.
            callback?.onError(repository.handleError(response, callback != null))
        }
    }

    override fun onFailure(call: Call<LoginUserDataResponse>, t: Throwable) {
        callback?.onError(repository.handleDefaultError(callback != null))
    }
}
