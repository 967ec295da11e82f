/*
 * Gson-mapped, Serializable voucher record whose isExpired check weighs three optional expiry
 * strings through BALDateUtils.timeRemaining and reads a negative result as passed.
 */
package com.talvafen.panther.sdk.feature.voucher.entities

import com.talvafen.commons.utils.BALDateUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoucherModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("activated")
    val activated: Boolean? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("code_image_url")
    val codeImage: String? = null,
    @SerializedName("code_image_type")
    val codeImageType: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("logo_url")
    val logoUrl: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("campaign_expiry")
    val campaignExpiry: String? = null,
    @SerializedName("activation_expiry")
    val activationExpiry: String? = null,
    @SerializedName("user_voucher_received_time")
    val userReceivedTime: String? = null,
    @SerializedName("user_voucher_expiry")
    val userExpiry: String? = null,
    @SerializedName("brand_name")
    val brandName: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("activation_duration")
    val activationDuration: Int? = null,
    @SerializedName("missing_requirements")
    val missingRequirements: ArrayList<String>? = null,
    var transitionName: String = ""
) : Serializable {

    // Activation expiry decides alone when present; otherwise an expired campaign
    // or a missing/passed user expiry marks the voucher as expired.
    fun isExpired(): Boolean {
        // An empty activation expiry is skipped like null; a non-empty one returns here, so an
        // activation still running wins even over a passed campaign.
        activationExpiry?.let {
            if (it.isNotEmpty()) {
                return BALDateUtils.timeRemaining(it) < 0
            }
        }
        // A passed campaign ends the check as expired, but a running one falls through rather than
        // returning false, leaving the user expiry to decide.
        campaignExpiry?.let {
            if (it.isNotEmpty() && BALDateUtils.timeRemaining(it) < 0) {
                return true
            }
        }

        // Reached only with no usable activation expiry and no passed campaign; a non-empty user
        // expiry gives the final answer.
        userExpiry?.let {
            if (it.isNotEmpty()) {
                return BALDateUtils.timeRemaining(it) < 0
            }
        }
        // Without a non-empty user expiry the voucher counts as expired; a future campaign with a
        // null userExpiry still yields true.
        return true
    }
}
