package com.talvafen.commons.api.pojo.response.login

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the backend returns it from <appGroup>/user/.
 */
data class LoginUserDataResponse(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("email") var email: String? = null,
)
