/*
 * Turns a PlayMediaFileParams request into ad data that the ad core can play as an extension. The
 * media URL, duration and interactive info come from the params, and everything else is empty or
 * null. There are no companions, tracking, impressions or verifications. addAdCompanion does
 * nothing, so the companion fields stay null or false for the object's whole life.
 */
package com.obleno.interactivead.fallback

import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.adFetcher.model.Advertiser
import com.ad.core.adFetcher.model.CompanionVast
import com.ad.core.adFetcher.model.Creative
import com.ad.core.adFetcher.model.CreativeExtension
import com.ad.core.adFetcher.model.Impression
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.Pricing
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adFetcher.model.VastExtension
import com.ad.core.adFetcher.model.Verification
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.interactivead.internal.model.PlayMediaFileParams
import java.util.UUID

class PlayMediaFileAdData(override val id: String? = null, playMediaFileParams: PlayMediaFileParams) :
    AdDataForModules {

    /**
     * The params give the duration in milliseconds. Converting to Double before dividing keeps
     * fractions, so 1500 becomes 1.5 seconds rather than 1.
     */
    override val duration: Double? = playMediaFileParams.mediaFileDuration.toDouble() / 1000
    /**
     * Used as given, with no parsing or check, so whatever string the params carry becomes the
     * playable URL.
     */
    override val mediaUrlString = playMediaFileParams.mediaFile
    override val adFormat: AdFormat = AdFormat.EXTENSION
    override val extensions: List<VastExtension> = listOf()
    override val creativeExtensions: List<CreativeExtension> = listOf()
    /**
     * Computed once at construction, while properties declared below, including instanceId and the
     * companion fields, are still uninitialized.
     */
    override var adType: Ad.AdType = apparentAdType()
    override val instanceId: String = UUID.randomUUID().toString()
    /**
     * The interactive info string is exposed as the raw ad parameters, while the parsed
     * adParameters stays null.
     */
    override val adParametersString: String? = playMediaFileParams.interactiveInfo
    override val hasFoundMediaFile: Boolean = true
    override var assetQuality: AssetQuality = AssetQuality.HIGH

    override fun impressions(): List<Impression> = emptyList()
    override fun trackingEvents(type: Tracking.EventType, metricType: Tracking.MetricType) =
        listOf<Tracking>()

    override fun mediaFiles(): List<MediaFile> = listOf()
    override val allVastVerifications: List<Verification> = emptyList()
    override val adParameters: AdParameters? = null
    override val errorUrlStrings: List<String> = emptyList()
    override val allCompanions: List<CompanionVast> = listOf()
    override var hasCompanion: Boolean = false

    override var preferredMaxBitRate: Int = 0

    override fun addAdCompanion(htmlData: String) {}
    override val companionResource: String? = null
    override val companionResourceType: CompanionResourceType? = null
    override fun apparentAdType(): Ad.AdType = super.apparentAdType()
    override val advertiser: Advertiser? = null
    override val isExtension = true
    override val inlineAd: Ad? = null
    override val wrapperAds: List<Ad>? = null
    override val pricing: Pricing? = null
    override val selectedCompanionVast: CompanionVast? = null
    override val selectedCreativeForCompanion: Creative? = null
    override val selectedCreativeForMediaUrl: Creative? = null
    override val selectedMediaFile: MediaFile? = null
    override val hasFoundCompanion: Boolean = false
    override val height: Int? = null
    override val width: Int? = null

    /**
     * No creative is passed, so the result depends only on the duration derived above, which is
     * read again on each access.
     */
    override val skipOffset: Double?
        get() = UtilsPhone.getSkipOffsetFromStr(null, duration)
}
