package com.talvafen.panther.sdk.payment.entities

import com.google.gson.annotations.SerializedName

/** The user's type as the backend holds it after checking the store (`{appGroup}/user-type/android`). */
data class UserTypeAndroid(
    @SerializedName("user_type") val userType: String
)
