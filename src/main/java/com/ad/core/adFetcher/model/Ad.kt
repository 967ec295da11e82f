/*
 * Holds one ad's id, sequence, optional inline and wrapper parts and raw XML, plus a lookup that
 * maps its free-text ad type onto a fixed enum.
 */
package com.ad.core.adFetcher.model

data class Ad @JvmOverloads constructor(
    var id: String? = null,
    var sequence : Int? = -1,
    var conditionalAd: Boolean? = false,
    var adType: String? = null,
    var inLine: InLine? = null,
    var wrapper: Wrapper? = null,
    override var xmlString: String? = null
): VastDataClassInterface {
    enum class AdType(val rawValue: String) {
        VIDEO("video"),
        AUDIO("audio"),
        HYBRID("hybrid");
    }

    // Matches the trimmed ad type against the raw values, ignoring case
    fun adTypeEnumValue(): AdType? {
        // A null or unmatched type yields null, while " Audio " gives AUDIO.
        return adType?.let { type ->
            AdType.values().firstOrNull {
                it.rawValue.equals(type.trim(), true)
            }
        }
    }
}
