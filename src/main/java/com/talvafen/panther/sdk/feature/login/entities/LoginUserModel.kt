/*
 * Holds user profile fields read by Gson from snake_case keys such as first_name and is_staff.
 * Every field is nullable and defaults to null.
 */
package com.talvafen.panther.sdk.feature.login.entities

import com.google.gson.annotations.SerializedName

data class LoginUserModel(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("member") val member: String? = null,
    @SerializedName("is_staff") val isStaff: Boolean? = null,
    @SerializedName("is_superuser") val isSuperUser: Boolean? = null
)
