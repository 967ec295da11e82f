/*
 * Holds one Socket.IO setting; metadataEnabled defaults to true when no value is passed.
 */
package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SocketIOConfig(
    @SerializedName("metadata_enabled") val metadataEnabled: Boolean = true
) : Serializable
