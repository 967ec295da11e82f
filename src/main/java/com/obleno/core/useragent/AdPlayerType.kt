/*
 * Pairs each bracketed VAST macro token that can appear in a tracking URL with an enum constant,
 * and resolves the value to put in its place from a MacroContext that may be null. A caller looks
 * a token up with fromString, then asks the constant for contextGeneratedValue. Every constant
 * except TIMESTAMP and CACHEBUSTING yields null when the context or its field is missing.
 */
package com.obleno.core.useragent

import com.ad.core.macro.MacroContext
import java.util.Date
import kotlin.random.Random

/** The VAST 4 macros that tracking URLs may hold, and the value each takes from a MacroContext. */
enum class AdPlayerType(val value: String) {
    TIMESTAMP("[TIMESTAMP]"),
    CACHEBUSTING("[CACHEBUSTING]"),
    CONTENTPLAYHEAD("[CONTENTPLAYHEAD]"),
    MEDIAPLAYHEAD("[MEDIAPLAYHEAD]"),
    BREAKPOSITION("[BREAKPOSITION]"),
    BLOCKEDADCATEGORIES("[BLOCKEDADCATEGORIES]"),
    ADCOUNT("[ADCOUNT]"),
    TRANSACTIONID("[TRANSACTIONID]"),
    ADTYPE("[ADTYPE]"),
    IFA("[IFA]"),
    IFATYPE("[IFATYPE]"),
    CLIENTUA("[CLIENTUA]"),
    DEVICEUA("[DEVICEUA]"),
    SERVERSIDE("[SERVERSIDE]"),
    APPBUNDLE("[APPBUNDLE]"),
    STOREID("[STOREID]"),
    VASTVERSIONS("[VASTVERSIONS]"),
    PLAYERCAPABILITIES("[PLAYERCAPABILITIES]"),
    PLAYERSTATE("[PLAYERSTATE]"),
    ADPLAYHEAD("[ADPLAYHEAD]"),
    ASSETURI("[ASSETURI]"),
    ADSERVINGID("[ADSERVINGID]"),
    ERRORCODE("[ERRORCODE]"),
    LIMITADTRACKING("[LIMITADTRACKING]");

    /** The macro's value; TIMESTAMP and CACHEBUSTING are generated when the context has none. */
    fun contextGeneratedValue(context: MacroContext?): Any? = when (this) {
        // A fresh Date is made on each call that has no context timestamp, so two calls can give
        // different times.
        TIMESTAMP -> context?.timestamp ?: Date()
        // The upper bound is exclusive, so the generated number always has eight digits, from
        // 10000000 to 99999998.
        CACHEBUSTING -> context?.cacheBusting ?: Random.nextInt(10000000, 99999999)
        CONTENTPLAYHEAD -> context?.contentPlayHead
        MEDIAPLAYHEAD -> context?.mediaPlayHead
        BREAKPOSITION -> context?.breakPosition
        BLOCKEDADCATEGORIES -> context?.blockedAdCategories
        ADCOUNT -> context?.adCount
        TRANSACTIONID -> context?.transactionId
        ADTYPE -> context?.adType
        IFA -> context?.ifa
        IFATYPE -> context?.ifaType
        CLIENTUA -> context?.clientUA
        DEVICEUA -> context?.deviceUA
        SERVERSIDE -> context?.serverSide
        APPBUNDLE -> context?.appBundle
        STOREID -> context?.storeId
        VASTVERSIONS -> context?.vastVersions
        PLAYERCAPABILITIES -> context?.playerCapabilities
        PLAYERSTATE -> context?.playerState
        ADPLAYHEAD -> context?.adPlayHead
        ASSETURI -> context?.assetUri
        ADSERVINGID -> context?.adServingId
        ERRORCODE -> context?.errorCode
        // The flag goes out as 1 or 0; a missing flag stays null rather than becoming 0.
        LIMITADTRACKING -> context?.limitAdTracking?.let { if (it) 1 else 0 }
    }

    /**
     * Matching ignores case but needs the brackets: "[timestamp]" finds TIMESTAMP, while
     * "TIMESTAMP" finds nothing and gives null.
     */
    companion object {
        /** The macro named by "[NAME]" (or "%5BNAME%5D" already decoded), null when unknown. */
        fun fromString(value: String): AdPlayerType? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
