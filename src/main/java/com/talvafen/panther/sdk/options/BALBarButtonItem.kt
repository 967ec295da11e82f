package com.talvafen.panther.sdk.options

import androidx.annotation.DrawableRes

/**
 * A toolbar action: its icon and the link it opens.
 */
data class BALBarButtonItem(
    @DrawableRes val icon: Int,
    val url: String? = null,
)
