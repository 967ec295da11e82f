/*
 * Describes one analytics event whose six fields Gson serializes under the names given in
 * SerializedName. flattenParam walks the properties by Kotlin reflection to build a single-level
 * map, expanding nested AnalyticsBaseModel values into several entries. equals and hashCode use
 * all six fields in the same order.
 */
package com.talvafen.analytics.sdk.entities

import com.google.gson.annotations.SerializedName
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField

data class AnalyticsEventModel(
    @SerializedName("root_id") val rootId: String,
    @SerializedName("client_timestamp") val timestamp: String,
    @SerializedName("event") val event: String,
    @SerializedName("datasource") val dataSource: String,
    @SerializedName("additional_data") val additionalData: BALAnalyticsAdditionalModel,
    @SerializedName("environment") val environment: AnalyticsEnvironmentModel
) {

    fun flattenParam(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        val strategy = SnakeCaseNamingStrategy()
        AnalyticsEventModel::class.memberProperties.forEach { property ->
            val field = property.javaField
            // A property without a backing Java field keeps its Kotlin name as the key.
            val key = field?.let { strategy.translateName(it) } ?: property.name
            val param = property.getter.call(this)
            when (param) {
                // A null value adds no entry at all.
                null -> return@forEach
                is AnalyticsBaseModel -> param.flattenToMap(key).forEach {
                    map[it.key] = it.value
                }
                else -> map[key] = param
            }
        }
        return map
    }

    /**
     * Starts from rootId's hash and folds in each further field as 31 * hash + fieldHash, letting
     * Int overflow wrap, so equal events give equal hashes.
     */
    override fun hashCode(): Int {
        var hash = rootId.hashCode()
        hash = 31 * hash + timestamp.hashCode()
        hash = 31 * hash + event.hashCode()
        hash = 31 * hash + dataSource.hashCode()
        hash = 31 * hash + additionalData.hashCode()
        return 31 * hash + environment.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEventModel) return false
        if (this.rootId != other.rootId) return false
        if (this.timestamp != other.timestamp) return false
        if (this.event != other.event) return false
        if (this.dataSource != other.dataSource) return false
        if (this.additionalData != other.additionalData) return false
        return this.environment == other.environment
    }

}
