package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Article(@SerializedName("id") val id: Int? = null) : Serializable
