/*
 * Pairs a channel with its link. The enum ties each channel to its icon, so a new channel needs a
 * new constant with its drawable.
 */
package com.talvafen.panther.sdk.options

import androidx.annotation.DrawableRes
import com.talvafen.panther.sdk.R

/**
 * A link to one of the app's social channels, shown with the channel's icon.
 */
data class SocialLink(
    val net: SocialNetwork,
    val link: String,
)

enum class SocialNetwork(@DrawableRes val iconRes: Int) {
    TWITTER(R.drawable.ic_twitter),
    WHATSAPP(R.drawable.ic_whatsapp),
    WEB(R.drawable.ic_web),
}
