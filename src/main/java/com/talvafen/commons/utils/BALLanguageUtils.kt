package com.talvafen.commons.utils

import java.util.Locale

object BALLanguageUtils {
    /** The language code of the current locale, e.g. "de". */
    @JvmStatic
    fun language(): String = Locale.getDefault().language
}
