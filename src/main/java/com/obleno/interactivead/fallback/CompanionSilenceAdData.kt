/*
 * Describes a fixed 30-second ad whose media URL points at a raw audio resource bundled with the
 * app, and which carries only companion display data. Companion fields come from the constructor
 * and can be replaced later through addAdCompanion, which rebuilds the selected companion and
 * creative from HTML. All tracking, impression, verification and media file lists are empty.
 * skipOffset is recomputed from whichever creative is selected when it is read.
 */
package com.obleno.interactivead.fallback

import android.net.Uri
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.adFetcher.model.Advertiser
import com.ad.core.adFetcher.model.CompanionAds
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
import com.obleno.interactivead.R
import java.util.UUID

class CompanionSilenceAdData(
    override val id: String? = null,
    override val adParametersString: String?,
    override var companionResource: String?,
    override var companionResourceType: CompanionResourceType?,
    override var selectedCompanionVast: CompanionVast?,
    override var selectedCreativeForCompanion: Creative?,
    override var hasFoundCompanion: Boolean,
    allCompanionsList: List<CompanionVast>
) : AdDataForModules {

    override val allCompanions: List<CompanionVast> = allCompanionsList
    override val duration: Double = 30.0
    /**
     * Points the player at the bundled raw resource by its numeric id rather than a file name. Any
     * exception while parsing leaves the URL null instead of failing construction.
     */
    override val mediaUrlString =
        try {
            Uri.parse("rawresource:///" + R.raw.silence_for_30_seconds).toString()
        } catch (e: Throwable) {
            null
        }
    override val adFormat: AdFormat = AdFormat.SILENCE_EXTENSION_FOR_VOICE_AD
    override val extensions: List<VastExtension> = listOf()
    override val creativeExtensions: List<CreativeExtension> = listOf()
    /**
     * Copied once from the constructor value. addAdCompanion later sets hasFoundCompanion but
     * leaves this field as it was.
     */
    override var hasCompanion: Boolean = hasFoundCompanion
    /**
     * Evaluated once during construction, while properties declared below such as instanceId are
     * still uninitialized. It is not recomputed when addAdCompanion changes the companion.
     */
    override var adType: Ad.AdType = apparentAdType()

    override val instanceId: String = UUID.randomUUID().toString()
    override val hasFoundMediaFile: Boolean = true
    override var assetQuality: AssetQuality = AssetQuality.HIGH
    override var preferredMaxBitRate: Int = 0

    // Wraps the HTML into a companion and creative and selects them
    override fun addAdCompanion(htmlData: String) {
        companionResource = htmlData
        companionResourceType = CompanionResourceType.HTML
        // The new CompanionVast holds the HTML as its only resource, and the creative wraps it as
        // its only companion. Both selected fields therefore point to the same single companion,
        // and allCompanions is left untouched.
        val vast = CompanionVast(htmlResources = mutableListOf(htmlData))
        selectedCompanionVast = vast
        val creative = Creative(
            companionAds = CompanionAds(
                companionsVast = mutableListOf(vast)
            )
        )
        selectedCreativeForCompanion = creative
        hasFoundCompanion = true
    }

    override fun impressions(): List<Impression> = emptyList()
    override fun trackingEvents(type: Tracking.EventType, metricType: Tracking.MetricType) =
        listOf<Tracking>()

    override fun apparentAdType(): Ad.AdType = super.apparentAdType()

    override fun mediaFiles(): List<MediaFile> = listOf()
    override val allVastVerifications: List<Verification> = emptyList()
    override val errorUrlStrings: List<String> = emptyList()
    override val isExtension = true
    override val advertiser: Advertiser? = null
    override val inlineAd: Ad? = null
    override val wrapperAds: List<Ad>? = null
    override val pricing: Pricing? = null
    override val selectedCreativeForMediaUrl: Creative? = null
    override val selectedMediaFile: MediaFile? = null
    override val adParameters: AdParameters? = null
    override val height: Int? = null
    override val width: Int? = null

    /**
     * Written as a getter rather than a stored value, so a creative selected later by
     * addAdCompanion is taken into account, always against the fixed 30-second duration.
     */
    override val skipOffset: Double?
        get() = UtilsPhone.getSkipOffsetFromStr(selectedCreativeForCompanion, duration)
}
