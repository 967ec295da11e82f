package com.talvafen.commons.api.pojo.response.timeline

import androidx.annotation.DrawableRes
import java.io.Serializable

/** One social channel of the social-media section: its icon and the link it opens. */
data class DisplaySocial(
    @DrawableRes val iconRes: Int,
    val link: String,
) : Serializable
