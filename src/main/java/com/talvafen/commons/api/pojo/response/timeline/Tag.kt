/*
 * Carries only a tag's name, read by Gson from the "name" key.
 */
package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Tag(@SerializedName("name") val name: String = "") : Serializable
