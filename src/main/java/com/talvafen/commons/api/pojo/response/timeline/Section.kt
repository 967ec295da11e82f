/*
 * Models one timeline section. Three derived flags use an empty items list together with
 * data_source and remote_data_url to decide where the section's content comes from.
 */
package com.talvafen.commons.api.pojo.response.timeline

import com.talvafen.commons.R

import java.io.Serializable

data class Section(
    var id: String = "",
    var title: String? = "",
    var type: String = "",
    var items: MutableList<Highlight>? = arrayListOf(),
    var displayItems: MutableList<DisplayHighlight>? = arrayListOf(),
    var config: SectionConfig? = null,
    var backgroundColor: Int = R.color.balBgPrimary,
    var data_source: String? = "", // "remote_articles", "livestream_history", "recently_played"
    var remote_data_url: String? = "", // API endpoint for remote data
    var showTitle: Boolean = true,
    var scrollPosition: Int = 0,
    var adsPlacementId: String = "",
    var adProviderId: String = ""
) : Serializable {
    /**
     * True only when items is a non-null empty list, remote_data_url is set and data_source is
     * remote_articles. A null items list makes this false.
     */
    val isRemoteSection: Boolean
        get() = items?.isEmpty() == true && !remote_data_url.isNullOrEmpty() && data_source == "remote_articles"
    
    val isLivestreamHistorySection: Boolean
        get() = items?.isEmpty() == true && !remote_data_url.isNullOrEmpty() && data_source == "livestream_history"
    
    /**
     * Unlike the other two flags, this one does not need remote_data_url.
     */
    val isRecentlyPlayedSection: Boolean
        get() = items?.isEmpty() == true && data_source == "recently_played"
}
