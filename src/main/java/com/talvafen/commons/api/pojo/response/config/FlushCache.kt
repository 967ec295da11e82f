package com.talvafen.commons.api.pojo.response.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Asks the app to drop cached content: flushType "tracks", "all" or "none"; a new flushRevision
 * triggers the flush once.
 */
data class FlushCache(
    @SerializedName("flush_type") var flushType: String? = null,
    @SerializedName("flush_revision") var flushRevision: String? = null,
) : Serializable
