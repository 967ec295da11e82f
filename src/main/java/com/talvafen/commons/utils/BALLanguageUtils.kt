/*
 * Reads the default language and builds a context with a chosen locale. setLocale also changes the
 * JVM default, so later language() calls return the new code.
 */
package com.talvafen.commons.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object BALLanguageUtils {
    /** The language code of the current locale, e.g. "de". */
    @JvmStatic
    fun language(): String = Locale.getDefault().language

    /** A context whose resources use [language]; it also becomes the default locale. */
    @JvmStatic
    fun setLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // Only the returned context uses the new configuration; the context passed in keeps its
        // own.
        return context.createConfigurationContext(configuration)
    }
}
