/*
 * Models a navigation entry parsed by Gson, with optional icon URLs and children, and picks its
 * icon: a URL for each state with fallback to the other state, or a bundled drawable chosen by
 * screen type.
 */
package com.talvafen.panther.sdk.feature.navigation.model

import android.os.Parcelable
import com.talvafen.panther.sdk.R
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavigationItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("url_slug") val urlSlug: String?,
    @SerializedName("screen_type") val screenType: String?,
    @SerializedName("icon") val icon: IconUrls?,
    @SerializedName("image") val image: String?,
    @SerializedName("children") val children: List<NavigationChild>?
) : Parcelable {
    
    /**
     * Falls back to the inactive URL, so this is null only when icon is null or both of its URLs
     * are null.
     */
    val activeIconUrl: String?
        get() = icon?.active ?: icon?.inactive
        
    /**
     * Mirror of activeIconUrl: prefers the inactive URL and falls back to the active one.
     */
    val inactiveIconUrl: String?
        get() = icon?.inactive ?: icon?.active

    /**
     * True exactly when activeIconUrl and inactiveIconUrl would both be non-null.
     */
    fun hasIcon(): Boolean {
        return icon?.active != null || icon?.inactive != null
    }

    /**
     * A null or unmatched screen type, e.g. "profile", gets ic_home; "videos" and "medium" share
     * one drawable, as do "news" and "large".
     */
    fun getDefaultIconResId(): Int {
        return when (screenType) {
            "for-me" -> R.drawable.ic_for_me
            "videos", "medium" -> R.drawable.ic_video
            "search" -> R.drawable.ic_search
            "favorite" -> R.drawable.ic_favorite_item_for_me
            "more" -> R.drawable.ic_more_menu_dot
            "mixer" -> R.drawable.ic_mixer
            "news", "large" -> R.drawable.ic_news
            "pdf" -> R.drawable.ic_pdf
            else -> R.drawable.ic_home
        }
    }
}
