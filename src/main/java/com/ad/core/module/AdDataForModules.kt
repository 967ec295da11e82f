/*
 * Extends AdData with what the managers and modules need: the inline ad and its wrapper chain, a
 * per-instance id, the format, the selected media file and companion with the creatives they came
 * from, verifications and error URLs. id, adType, adParametersString, the bitrate cap and asset
 * quality can be changed.
 */
package com.ad.core.module

import com.ad.core.adBaseManager.AdData
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.CompanionVast
import com.ad.core.adFetcher.model.Creative
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.Verification
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType

/** The full ad model that the managers and modules work on. */
interface AdDataForModules : AdData {
    override var id: String?
    val inlineAd: Ad
    val wrapperAds: List<Ad>
    override var adType: Ad.AdType
    val instanceId: String
    val adFormat: AdFormat
    val isExtension: Boolean
    var adParametersString: String?
    val selectedMediaFile: MediaFile?
    val hasFoundMediaFile: Boolean
    val selectedCreativeForMediaUrl: Creative?
    val companionResource: String?
    val companionResourceType: CompanionResourceType?
    val selectedCompanionVast: CompanionVast?
    val selectedCreativeForCompanion: Creative?
    val hasFoundCompanion: Boolean
    val allCompanions: List<CompanionVast>
    val allVastVerifications: List<Verification>
    val errorUrlStrings: List<String>
    var preferredMaxBitRate: Int
    var assetQuality: AssetQuality

    fun addAdCompanion(htmlData: String)

    /**
     * The ad's type as the VAST declares it, else audio when every media file of the inline ad is
     * audio, else video (the VAST default).
     */
    fun apparentAdType(): Ad.AdType {
        // A type declared on the inline ad takes priority, even when the media files disagree with
        // it.
        inlineAd.adTypeEnumValue()?.let { return it }
        // Gathers the media files from the linear parts of all creatives; a creative without a
        // linear part adds nothing.
        val files = inlineAd.inLine?.creatives?.flatMap { it.linear?.mediaFiles?.mediaFileList.orEmpty() }.orEmpty()
        // The emptiness check comes first because all is true for an empty list; without it, an ad
        // with no files would count as AUDIO. A single video file among audio files also gives
        // VIDEO.
        return if (files.isNotEmpty() && files.all { it.adType == Ad.AdType.AUDIO }) Ad.AdType.AUDIO else Ad.AdType.VIDEO
    }
}
