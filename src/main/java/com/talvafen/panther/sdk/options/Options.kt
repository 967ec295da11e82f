/*
 * Holds SDK configuration as a deprecated data class, with five required strings and optional
 * social links, bar button items, favorites flag, sponsor and app link settings.
 */
package com.talvafen.panther.sdk.options

/**
 * Use [BALOptions] instead
 */
@Deprecated(
    message = "This class was renamed.",
    replaceWith = ReplaceWith("com.talvafen.panther.sdk.options.BALOptions")
)
/**
 * Every property is a var, so a configuration can still be changed after it is constructed.
 */
data class Options(

    var apiKey: String,
    var clientId: String,
    var clientSecret: String,
    var apiUrl: String,
    var analyticsId: String,
    var socialLinks: List<SocialLink>? = null,
    var leftActionItem: BALBarButtonItem? = null,
    var rightActionItem: BALBarButtonItem? = null,
    var showFavorites: Boolean = false,
    var sponsorImage: Int? = null,
    var sponsorUrl: String? = null,
    var baseAppLinkDomain: String? = null

)
