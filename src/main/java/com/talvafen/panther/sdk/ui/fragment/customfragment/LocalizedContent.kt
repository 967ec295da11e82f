/*
 * Per-language overrides for a custom tab; null fields fall back to the CustomTabOptions defaults.
 */
package com.talvafen.panther.sdk.ui.fragment.customfragment

data class LocalizedContent(
    val tabTitle: String? = null,
    val title: String? = null,
    val screenId: Int? = null
)
