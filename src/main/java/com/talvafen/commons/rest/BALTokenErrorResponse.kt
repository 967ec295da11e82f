/*
 * Gson model of an authentication error body; every field defaults to null, so missing keys leave
 * nulls instead of failing.
 */
package com.talvafen.commons.rest

import com.google.gson.annotations.SerializedName

/**
 * An authentication error body: {"messages": [{"token_class": "AccessToken", ...}]}.
 */
data class BALTokenErrorResponse(@SerializedName("messages") val messages: List<TokenMessage?>? = null) {
    data class TokenMessage(@SerializedName("token_class") val tokenClass: String? = null)
}
