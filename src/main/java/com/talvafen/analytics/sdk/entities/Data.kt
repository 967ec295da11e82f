package com.talvafen.analytics.sdk.entities

/**
 * Data class
 * @property clientTimestamp [String?]
 * @property request [Request?]
 * @property additionalData [AdditionalData?]
 * @property datasource [String?]
 * @property topicName [String?]
 * @property rootId [String?]
 * @property event [String?]
 * @property uuid [String?]
 */
data class Data(
    val clientTimestamp : String? = null,
    val request         : Request? = null,
    val additionalData  : AdditionalData? = null,
    val datasource      : String? = null,
    val topicName       : String? = null,
    val rootId          : String? = null,
    val event           : String? = null,
    val uuid            : String? = null

)
