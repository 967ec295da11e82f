/*
 * Gson model of an error body whose "errors" key holds message strings.
 */
package com.talvafen.commons.rest

import com.google.gson.annotations.SerializedName

data class BALErrorResponse(@SerializedName("errors") val errors: List<String>? = null)
