/*
 * Wraps one required, immutable type string as an AnalyticsBaseModel payload.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel

data class AnalyticsFavoritesModel(val type: String) : AnalyticsBaseModel()
