package com.talvafen.commons.api.pojo.response.playlistdetail

import com.google.gson.annotations.SerializedName

/** One entry of a mix's track schedule: the id of the scheduled track. */
data class TrackScheduleItem(@SerializedName("track") val track: Int? = null)
