/*
 * Holds one serializable timeline highlight and classifies it from its type and contentType
 * strings, deciding whether it plays directly or belongs to a special list.
 */
package com.talvafen.commons.api.pojo.response.timeline

import com.talvafen.commons.types.HighlightItemTypes
import java.io.Serializable

/**
 * Every field has a default, so any can be omitted; title defaults to an empty string, most other
 * optional fields to null, and audioGroupIds, publishedDate and isAds stay mutable.
 */
data class DisplayHighlight(
    val id: Int = 0,
    val indexInParentList: Int = 0,
    val type: String = "",
    val title: String? = "",
    val subTitle: String? = null,
    val imageUrl: String? = null,
    val externalUrl: String? = null,
    val genre: String? = null,
    val articleId: Int? = null,
    val ogImageUrl: String? = null,
    val accessLevel: String? = null,
    val isSponsored: Boolean? = null,
    val sponsorImage: String? = null,
    val sponsorLink: String? = null,
    val sponsorTitle: String? = null,
    val htmlContent: String? = null,
    val content: String? = null,
    val contentType: String? = null,
    val isPartOfAGroup: Boolean? = false,
    var audioGroupIds : List<Int>? = ArrayList(),
    var publishedDate: String? = null,
    var isAds: Boolean = false

) : Serializable {

    fun isPlayable() : Boolean{
        // True only for the four audio types with no articleId; for example, a PODCAST with
        // articleId 5 returns false.
        return ((type == HighlightItemTypes.PLAYLIST.type || type == HighlightItemTypes.PODCAST.type || type == HighlightItemTypes.DJMIX.type || type == HighlightItemTypes.LIVESTREAM.type) && articleId == null)
    }

    /** A highlight that can be shown: it has a type and something to open (an id or a link). */
    fun isValidHighlight(): Boolean = type.isNotEmpty() && (id != 0 || !externalUrl.isNullOrEmpty())

    /**
     * Exact, case-sensitive match; a null contentType returns false.
     */
    fun isLivestreamHistory() : Boolean{
        return contentType == "livestream_history"
    }

    /**
     * Same exact-match rule as above, so null or differently cased values return false.
     */
    fun isRecentlyPlayed() : Boolean{
        return contentType == "recently_played"
    }

}
