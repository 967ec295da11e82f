package com.talvafen.commons.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One ad impression (or attempt) of a placement; id 0 lets SQLite assign the row id.
 */
@Entity(tableName = "ads_tracker")
data class AdsTracker(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var placement_id: String?,
    var created_at: Long,
    var is_shown: Boolean,
    var adsType: String?,
)
