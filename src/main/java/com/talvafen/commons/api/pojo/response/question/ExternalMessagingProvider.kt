package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

data class ExternalMessagingProvider(@SerializedName("name") val name: String? = null)
