/*
 * Holds one custom tab's settings and resolves each field for a language. The language defaults to
 * the current app language, and each field falls back separately to its base value.
 */
package com.talvafen.panther.sdk.ui.fragment.customfragment

import com.talvafen.commons.utils.BALLanguageUtils

data class CustomTabOptions(
    val tabTitle: String,
    val tabIcon: Int,
    val title: String,
    val screenId: Int,
    val localizations: Map<String, LocalizedContent>? = null
) {
    fun getLocalizedScreenId(language: String? = null): Int {
        val languageCode = language ?: BALLanguageUtils.language()
        // A locale entry with a null screenId still falls back, e.g. an entry holding only
        // tabTitle "A" returns the base screenId.
        return localizations?.get(languageCode)?.screenId ?: screenId
    }

    fun getLocalizedTabTitle(language: String? = null): String {
        val languageCode = language ?: BALLanguageUtils.language()
        return localizations?.get(languageCode)?.tabTitle ?: tabTitle
    }

    fun getLocalizedTitle(language: String? = null): String {
        val languageCode = language ?: BALLanguageUtils.language()
        return localizations?.get(languageCode)?.title ?: title
    }
}
