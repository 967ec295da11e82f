/*
 * Holds the values that macro substitution can draw on, each nullable and mutable so a context can
 * be filled in piece by piece. updateContext merges another context onto this one field by field:
 * a non-null incoming value overwrites, and a null one leaves the current value alone.
 */
package com.ad.core.macro

import com.ad.core.adFetcher.model.Ad
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import java.io.Serializable
import java.util.Date

/**
 * Every property defaults to null, meaning unset. As a data class, equals, hashCode, copy and
 * toString all cover the 24 constructor properties. Java serialization of an instance succeeds
 * only if every non-null field value is itself serializable.
 */
data class MacroContext(
    var timestamp: Date? = null,
    var cacheBusting: Int? = null,
    var contentPlayHead: Double? = null,
    var mediaPlayHead: Double? = null,
    var breakPosition: BreakPosition? = null,
    var blockedAdCategories: List<String>? = null,
    var adCount: Int? = null,
    var transactionId: String? = null,
    var adType: Ad.AdType? = null,
    var ifa: String? = null,
    var ifaType: String? = null,
    var clientUA: String? = null,
    var deviceUA: String? = null,
    var serverSide: ServerSide? = null,
    var appBundle: String? = null,
    var storeId: String? = null,
    var vastVersions: List<VASTVersion>? = null,
    var playerCapabilities: List<PlayerCapabilities>? = null,
    var playerState: List<PlayerState>? = null,
    var adPlayHead: Double? = null,
    var assetUri: String? = null,
    var adServingId: String? = null,
    var errorCode: VASTErrorCode? = null,
    var limitAdTracking: Boolean? = null
) : Serializable {
    /** Copies every non-null value of [additionalContext] onto this context. */
    fun updateContext(additionalContext: MacroContext) {
        // The merge is one-way and per field. For example, if this context has adCount 2 and
        // additionalContext has adCount null and ifa "x", adCount stays 2 and ifa becomes "x". A
        // property added to the class needs its own line here, or it is never merged.
        additionalContext.timestamp?.let { this.timestamp = it }
        additionalContext.cacheBusting?.let { this.cacheBusting = it }
        additionalContext.contentPlayHead?.let { this.contentPlayHead = it }
        additionalContext.mediaPlayHead?.let { this.mediaPlayHead = it }
        additionalContext.breakPosition?.let { this.breakPosition = it }
        // The list reference is assigned, not copied, so both contexts share the same list object
        // afterwards.
        additionalContext.blockedAdCategories?.let { this.blockedAdCategories = it }
        additionalContext.adCount?.let { this.adCount = it }
        additionalContext.transactionId?.let { this.transactionId = it }
        additionalContext.adType?.let { this.adType = it }
        additionalContext.ifa?.let { this.ifa = it }
        additionalContext.ifaType?.let { this.ifaType = it }
        additionalContext.clientUA?.let { this.clientUA = it }
        additionalContext.deviceUA?.let { this.deviceUA = it }
        additionalContext.serverSide?.let { this.serverSide = it }
        additionalContext.appBundle?.let { this.appBundle = it }
        additionalContext.storeId?.let { this.storeId = it }
        additionalContext.vastVersions?.let { this.vastVersions = it }
        additionalContext.playerCapabilities?.let { this.playerCapabilities = it }
        additionalContext.playerState?.let { this.playerState = it }
        additionalContext.adPlayHead?.let { this.adPlayHead = it }
        additionalContext.assetUri?.let { this.assetUri = it }
        additionalContext.adServingId?.let { this.adServingId = it }
        additionalContext.errorCode?.let { this.errorCode = it }
        // Since incoming nulls are skipped, this method cannot clear a field back to null; assign
        // the property directly for that.
        additionalContext.limitAdTracking?.let { this.limitAdTracking = it }
    }
}
