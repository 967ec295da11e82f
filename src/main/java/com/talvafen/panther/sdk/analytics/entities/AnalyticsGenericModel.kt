/*
 * Flattens one analytics payload into a single key-value map, where any mix of nested event models
 * and plain fields may be set. flattenParam reads every Kotlin member property by reflection and
 * gets each key from its backing Java field through SnakeCaseNamingStrategy. A nested
 * AnalyticsBaseModel value is merged in through its own flattenToMap, which is passed that key. A
 * plain value is stored directly under the key. Null properties add nothing, so only filled fields
 * reach the map.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.talvafen.analytics.sdk.entities.BALAnalyticsAdditionalModel
import com.talvafen.analytics.sdk.entities.SnakeCaseNamingStrategy
import com.google.gson.annotations.SerializedName
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField

/**
 * Every property is nullable and defaults to null, so callers can set only the sections that fit
 * one event and leave the rest out of the flattened result.
 */
data class AnalyticsGenericModel(

	@SerializedName("playlist")
	var playlist: AnalyticsPlaylistModel? = null,

	@SerializedName("track")
	var track: AnalyticsTrackModel? = null,

	@SerializedName("player")
	var player: AnalyticsPlayerModel? = null,

	@SerializedName("article")
	var article: AnalyticsArticleModel? = null,

	@SerializedName("person")
	var person: AnalyticsPersonModel? = null,

	@SerializedName("section")
	var section: AnalyticsSectionModel? = null,

	@SerializedName("player_rrror")
	var playerError: AnalyticsPlayerErrorModel? = null,

	@SerializedName("ads")
	var ads: AnalyticsAdsModel? = null,

	@SerializedName("notification")
	var notification: AnalyticsNotificationEventModel? = null,

	@SerializedName("voucher")
	var voucher: AnalyticsVoucherModel? = null,

	@SerializedName("video")
	var video: AnalyticsVideoModel? = null,

	@SerializedName("toggle")
	var toggle: AnalyticsToggleModel? = null,

	@SerializedName("sponsor")
	var sponsor: AnalyticsSponsorModel? = null,

	@SerializedName("permission")
	var permission: AnalyticsPermissionModel? = null,

	@SerializedName("sleep_timer")
	var sleepTimer: AnalyticsSleepTimerModel? = null,

	@SerializedName("onboarding")
	var onboarding: AnalyticsOnBoardingModel? = null,

	@SerializedName("question")
	var question: AnalyticsQuestionModel? = null,

	@SerializedName("tab")
	var tab: AnalyticsTabModel? = null,

	@SerializedName("pdf")
	var pdf: AnalyticsPDFModel? = null,

	@SerializedName("subscription")
	var subscription: AnalyticsSubscriptionModel? = null,

	@SerializedName("ad")
	var ad: AnalyticsAdEventModel? = null,

	@SerializedName("home")
	var home: AnalyticsHomeModel? = null,

	@SerializedName("type")
	var type: String? = null,

	@SerializedName("action")
	var action: String? = null,

	@SerializedName("user_id")
	var user_id: Int? = null,

	@SerializedName("label")
	var auth_method: String? = null,

	@SerializedName("timestamp")
	var timestamp: String? = null,


	@SerializedName("favorites")
	var favorites: AnalyticsFavoritesModel? = null,

	): BALAnalyticsAdditionalModel() {

	override fun flattenParam(): Map<String, Any> {

		val flattenedMap = mutableMapOf<String, Any>()

		// 1. Get Kotlin properties
		val kClass = this::class
		val strategy = SnakeCaseNamingStrategy()

		// 2. Iterate through each property
		kClass.memberProperties.forEach { property ->
			property.isAccessible = true

			// 3. Get the key from the naming strategy, falling back to the property name
			val javaField = property.javaField
			// If a property has no backing Java field, javaField is null and the raw Kotlin
			// property name is used as the key, bypassing the naming strategy.
			val key = javaField?.let { strategy.translateName(it) } ?: property.name

			try {
				// 4. Access property value
				property.isAccessible = true
				// If the getter call throws, the catch below skips only this property, and entries
				// already collected stay in the map.
				val value = property.getter.call(this)

				// 5. Flatten accordingly
				if(value != null) {
					if (value is AnalyticsBaseModel) {
						// Recursively flatten nested objects using their own flattenToMap
						property.isAccessible = true
						// Nested entries are written into the shared map, so a nested key equal to
						// one already present replaces the earlier value.
						value.flattenToMap(key).forEach { (nestedKey, nestedValue) ->
							flattenedMap[nestedKey] = nestedValue
						}
					} else if (key != "is_prefixed") {
						// Only plain values are checked against "is_prefixed". For example, type
						// set to "click" under key "type" yields the entry "type" to "click".
						flattenedMap[key] = value
					}
				}
			} catch (e: Exception) {
				// If accessing property raises error, just print message and continue
				println("Failed to access property: ${property.name}, Error: ${e.message}")
			}
		}

		// If every property is null or fails to read, the returned map is empty.
		return flattenedMap
	}
}
