package com.talvafen.commons.api.pojo.response.login

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the backend returns it from <appGroup>/user/. The same object is sent back
 * to update the user: only the non-null fields go out (Gson skips nulls), so a partial update sets
 * just the fields the form filled.
 */
data class LoginUserDataResponse(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("birthdate") var birthdate: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("receive_newsletter") var receiveNewsLetter: Boolean? = null,
    @SerializedName("fcm_token") var fcmToken: String? = null,
    @SerializedName("street") var street: String? = null,
    @SerializedName("house_number") var houseNumber: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("zipcode") var zipcode: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("phone_number") var phoneNumber: String? = null,
    @SerializedName("country_code") var countryCode: Int? = null,
    @SerializedName("phone_verified") var phoneVerified: Boolean? = null,
    @SerializedName("notification_enabled") var notificationEnabled: Boolean? = null,
    @SerializedName("analytics_enabled") var analyticsEnabled: Boolean? = null,
    @SerializedName("user_type") var userType: String? = null,
    @SerializedName("has_set_password") var has_set_password: Boolean? = null,
)
