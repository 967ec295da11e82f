package com.talvafen.panther.sdk.options

import androidx.annotation.DrawableRes

/**
 * The title and tab bar entry of a page; a null [tabIcon] keeps the tab's default icon.
 */
open class BasePageOptions(
    open val title: String,
    open val tabTitle: String,
    @DrawableRes open val tabIcon: Int? = null,
)
