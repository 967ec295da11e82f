/*
 * Carries an old password and two new-password fields. Gson writes each one under its annotated
 * snake_case key, and Parcelize makes the class Parcelable.
 */
package com.talvafen.panther.sdk.feature.emaillogin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangePasswordBody(
    @SerializedName("old_password")
    val old_password: String,
    @SerializedName("new_password1")
    val new_password1: String,
    @SerializedName("new_password2")
    val new_password2: String
): Parcelable
