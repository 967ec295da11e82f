/*
 * Expands bracketed macro tokens in URL strings and formats each kind of macro value as a
 * percent-encoded string. replaceMacros finds tokens written either as [Name] or in the encoded
 * form %5BName%5D. It resolves each one through AdPlayerType.fromString and asks it for a value
 * from the MacroContext. The Any.macroValue dispatcher then picks the formatter that matches the
 * value's runtime type.
 */
package com.ad.core.macro.internal

import android.net.Uri

import androidx.annotation.Keep

import com.ad.core.adFetcher.model.Ad
import com.ad.core.macro.BreakPosition
import com.ad.core.macro.MacroContext
import com.ad.core.macro.ServerSide
import com.ad.core.macro.VASTVersion
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import com.obleno.core.useragent.AdPlayerType

import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.roundToInt

/**
 * Every typed formatter ends here, so its output is always percent-encoded through Uri.encode; if
 * encoding throws, the result is an empty string.
 */
fun String.macroValue(): String {
    return try {
        Uri.encode(this)
    } catch (e: Exception) {
        ""
    }
}

@Keep
internal fun String.replaceMacros(context: MacroContext? = null): String {
    // A token holds only ASCII letters, so a bracket pair with digits or an empty name never
    // matches.
    val regex = "\\[[a-zA-Z]*\\]|%5B[a-zA-Z]*%5D".toRegex()
    var startIndex = 0
    var valueToReplace = this
    while (true) {
        val result = regex.find(valueToReplace, startIndex) ?: return valueToReplace
        val value = valueToReplace.subSequence(result.range).toString()
        // The token is decoded first, so %5BName%5D resolves the same way as [Name]; if decoding
        // throws, the raw text is tried instead.
        val macro = try {
            AdPlayerType.fromString(URLDecoder.decode(value, "UTF-8"))
        } catch (e: Exception) {
            AdPlayerType.fromString(value)
        }
        if (macro != null) {
            // A token that is recognised but has no value in the context becomes "-1".
            val replacement = macro.contextGeneratedValue(context)?.macroValue() ?: "-1"
            // Set the new value and find the next macro
            valueToReplace = valueToReplace.replaceRange(result.range, replacement)
            // Continue searching right after the inserted value
            startIndex = result.range.first + replacement.length
            continue
        }
        // An unrecognised token stays in place and the search moves one character past it; for
        // "a[Q]b", that is index 4.
        startIndex = result.range.last + 1
    }
}

/**
 * Formats the date as UTC with milliseconds and a +0000 offset, using the US locale so the digits
 * stay ASCII.
 */
internal fun Date.macroValue(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    formatter.timeZone = TimeZone.getTimeZone("GMT+00:00")
    return formatter.format(this).macroValue()
}

internal fun Int.macroValue() = this.toString().macroValue()

/**
 * Treats the number as seconds, so 3725.5 becomes 01:02:05.500 before encoding.
 */
internal fun Double.macroValue(): String {
    val timeInterval = this.toInt()
    val milliseconds = (this - this.toInt()) * 1000.0
    val m = "%02d:%02d:%02d.%03d".format(
        timeInterval / 3600,
        (timeInterval / 60) % 60,
        timeInterval % 60,
        milliseconds.roundToInt()
    )
    return m.macroValue()
}

internal fun BreakPosition.macroValue() = this.rawValue.toString().macroValue()

internal fun ServerSide.macroValue() = this.rawValue.toString().macroValue()

internal fun VASTErrorCode.macroValue() = this.toInt().toString().macroValue()

internal fun PlayerCapabilities.macroValue() = this.rawValue.macroValue()

internal fun PlayerState.macroValue() = this.rawValue.macroValue()

internal fun Ad.AdType.macroValue() = this.rawValue.macroValue()

internal fun VASTVersion.macroValue() = this.rawValue.toString().macroValue()

/**
 * Items are joined with plain commas, and a null item adds an empty field.
 */
internal fun List<*>.macroValue(): String {
    return this.joinToString(",", transform = { item -> item?.macroValue() ?: "" })
}

/**
 * Dispatches on the runtime type to the matching formatter; any other type gives an empty string.
 */
internal fun Any.macroValue(): String = when(this) {
    is String -> macroValue()
    is Date -> macroValue()
    is Int -> macroValue()
    is Double -> macroValue()
    is BreakPosition -> macroValue()
    is ServerSide -> macroValue()
    is VASTErrorCode -> macroValue()
    is PlayerCapabilities -> macroValue()
    is PlayerState -> macroValue()
    is Ad.AdType -> macroValue()
    is VASTVersion -> macroValue()
    is List<*> -> macroValue()
    else -> ""
}
