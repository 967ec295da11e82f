/*
 * Wraps one inline VAST ad and its chain of wrapper ads. At construction it picks the media file
 * to play and a companion resource, and it merges impressions, error URLs, verifications,
 * extensions and tracking events across the chain. The init block runs media selection first
 * (skipped when ignoreMediaFiles is set) and then companion selection. Later writes to
 * preferredMaxBitRate or assetQuality re-run media selection, which clears and refills every
 * selection field. Companion selection runs once, and only addAdCompanion replaces its result. The
 * merged getters put inline data first, then wrappers in list order, and build a new list on every
 * read.
 */
package com.ad.core.adBaseManager.internal

import android.util.Patterns
import com.ad.core.AdSDK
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
import com.ad.core.companion.AdCompanionResourceType
import com.ad.core.companion.CompanionResourceType
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.phone.InternetConnectionType
import com.ad.core.utils.phone.UtilsPhone
import com.ad.core.utils.phone.network.toInternetConnectionType
import com.obleno.common.log.AdLogger
import com.obleno.core.OblenoCoreManager
import com.obleno.core.html.AfrErrorReporter
import java.util.UUID

/**
 * With ignoreMediaFiles true, the first inline creative is taken without playability or type
 * checks, no media file is chosen, and the preferredMaxBitRate and assetQuality setters skip
 * re-selection.
 */
class AdDataImpl (
    override var id: String? = null,
    override val inlineAd: Ad,
    override val wrapperAds: List<Ad>,
    val ignoreMediaFiles: Boolean = false
) : AdDataForModules {

    // A zero duration is treated as unknown.
    override var duration: Double? = null
        private set(value) {
            // setDurationValue and the init block also write through this setter, so a linear
            // duration of 0.0 picked during selection becomes null. The -1.0 used when
            // ignoreMediaFiles is set is kept as is.
            field = if (value == 0.0) null else value
        }
    override var mediaUrlString: String? = null
        private set
    /**
     * This is the only companion flag with a public setter. Every companion search and
     * addAdCompanion set it to true together with hasFoundCompanion.
     */
    override var hasCompanion: Boolean = false
    /**
     * Holds the raw value of the selected linear's adParameters. refreshSelection clears it before
     * each re-selection, so it is null when no media file is found.
     */
    override var adParametersString: String? = null
        set(j) {
            field = j
        }
    override var selectedMediaFile: MediaFile? = null
        private set
    /**
     * Also acts as the exit flag for the creative loops in refreshSelection and
     * selectMediaFileFromInline. It stays false under ignoreMediaFiles even though a creative is
     * taken.
     */
    override var hasFoundMediaFile: Boolean = false
        private set


    override var companionResource: String? = null
        private set
    override var companionResourceType: CompanionResourceType? = null
        private set
    override var selectedCompanionVast: CompanionVast? = null
        private set
    override var selectedCreativeForCompanion: Creative? = null
        private set
    /**
     * Exit flag for every companion search loop; once it is true, selectCompanion skips the
     * general findCompanion pass.
     */
    override var hasFoundCompanion: Boolean = false
        private set

    /**
     * A positive value makes refreshSelection rank by this cap and ignore assetQuality. The
     * initializer writes the field directly, so only later assignments trigger a refresh.
     */
    override var preferredMaxBitRate = 0
        set(value) {
            field = value
            if (!ignoreMediaFiles) refreshSelection()
        }
    override var isExtension: Boolean = false
        private set


    /**
     * Generated anew for each instance, so two instances built from the same ad get different
     * values.
     */
    override val instanceId: String = UUID.randomUUID().toString()


    override val adFormat: AdFormat = AdFormat.NORMAL

    /**
     * Computed once from apparentAdType(). refreshSelection calls apparentAdType() itself, so
     * assigning this field does not change which media file is chosen.
     */
    override var adType: Ad.AdType = apparentAdType()
        set(s) {
            field = s
        }
    /**
     * AUTO routes selection to the network-based pickMediaFile, and any other value to band
     * matching. Either path is used only while preferredMaxBitRate is 0 or less.
     */
    override var assetQuality: AssetQuality = AssetQuality.HIGH
        set(value) {
            field = value
            if (!ignoreMediaFiles) refreshSelection()
        }
    override var selectedCreativeForMediaUrl: Creative? = null
        private set

    /**
     * Property initializers above run first, so every selection field starts at its default here
     * and no setter-triggered refresh has happened yet.
     */
    init {
        when (ignoreMediaFiles) {
            true -> {
                // The first inline creative is taken even when it has no linear part; duration
                // then becomes -1.0, while mediaUrlString and selectedMediaFile stay null.
                val creative = inlineAd.inLine?.creatives?.firstOrNull()
                selectedCreativeForMediaUrl = creative
                duration = if (selectedCreativeForMediaUrl?.linear?.duration != null) {
                    selectedCreativeForMediaUrl!!.linear!!.duration
                } else {
                    -1.0
                }
            }
            false -> {
                refreshSelection()
            }
        }
        // Runs whatever ignoreMediaFiles holds, searching inline creatives and then wrapper
        // creatives.
        selectCompanion()
    }


    /**
     * Maps a bitrate to a band. A value equal to the CEL_2_75G average speed is MEDIUM, because
     * until excludes the upper end. Negative values match neither range and come out HIGH.
     */
    private fun qualityForBitrate(bitrate: Int): AssetQuality {
        return when (bitrate) {
            in slowSpeedRange -> AssetQuality.LOW
            in mediumSpeedRange -> AssetQuality.MEDIUM
            else -> AssetQuality.HIGH
        }
    }

    /**
     * Replaces any companion found at construction. The HTML is wrapped in a new CompanionVast and
     * Creative, so allCompanions and the COMPANION_AD_METRIC tracking path see it like a parsed
     * companion.
     */
    override fun addAdCompanion(htmlData: String) {
        companionResource = htmlData
        companionResourceType = CompanionResourceType.HTML
        selectedCompanionVast = CompanionVast(
            htmlResources = mutableListOf(htmlData)
        )
        selectedCreativeForCompanion = Creative(
            companionAds = CompanionAds(companionList = mutableListOf(selectedCompanionVast!!))
        )
        hasFoundCompanion = true
        hasCompanion = true
    }

    override val adParameters: AdParameters?
        get() {
            // Read from the creative chosen for media, so it is null until one is selected and
            // changes after a re-selection.
            return selectedCreativeForMediaUrl?.linear?.adParameters?.copy()
        }

    override val advertiser: Advertiser?
        get() {
            return inlineAd.inLine?.advertiser?.copy()
        }

    override val allCompanions: List<CompanionVast>
        get() {
            // A linked set keeps insertion order and drops entries that compare equal, so a
            // selected companion that came from these creatives appears only once.
            val companions = mutableSetOf<CompanionVast>()
            inlineAd.inLine?.creatives?.forEach {
                it.companionAds?.companionList?.let {
                    companions.addAll(it)
                }
            }
            wrapperAds.forEach {
                it.wrapper?.creatives?.forEach {
                    it.companionAds?.companionList?.let {
                        companions.addAll(it)
                    }
                }
            }
            // A companion built by addAdCompanion reaches this list only through this step.
            selectedCompanionVast?.let {
                companions.add(it)
            }
            return companions.toList()
        }

    override val allVastVerifications: List<Verification>
        get() {
            // Order is inline verifications, then inline extension verifications, then each
            // wrapper's own followed by its extension ones. Duplicates are kept.
            val accumulatedVerifications = mutableListOf<Verification>()
            inlineAd.inLine?.adVerifications?.let {
                accumulatedVerifications.addAll(it)
            }
            inlineAd.inLine?.extensions?.mapNotNull {
                it.adVerifications
            }?.forEach {
                accumulatedVerifications.addAll(it)
            }
            val verifications = wrapperAds.mapNotNull {
                mutableListOf<Verification>().apply {
                    it.wrapper?.adVerifications?.let {
                        addAll(it)
                    }
                    it.wrapper?.extensions?.mapNotNull {
                        it.adVerifications
                    }?.flatten()?.let {
                        addAll(it)
                    }
                }.takeIf {
                    it.isNotEmpty()
                }
            }.flatten()
            accumulatedVerifications.addAll(verifications)
            return accumulatedVerifications
        }

    override val creativeExtensions: List<CreativeExtension>
        get() {
            return selectedCreativeForMediaUrl?.creativeExtensions?.toList() ?: emptyList()
        }

    override val errorUrlStrings: List<String>
        get() {
            // Inline error URLs come first, then each wrapper's in list order, with duplicates
            // kept.
            val errorURLsStrings = mutableListOf<String>()
            inlineAd.inLine?.errors?.let {
                errorURLsStrings.addAll(it)
            }
            wrapperAds.forEach {
                it.wrapper?.errors?.let {
                    errorURLsStrings.addAll(it)
                }
            }
            return errorURLsStrings.toList()
        }

    override val extensions: List<VastExtension>
        get() {
            // Inline extensions come first, then wrapper extensions in wrapper list order.
            val inlineExtensions: List<VastExtension>? = inlineAd.inLine?.extensions
            val wrapperExtensions = wrapperAds.mapNotNull {
                it.wrapper?.extensions
            }.flatten()
            val accumulatedExtensions = mutableListOf<VastExtension>()
            inlineExtensions?.let {
                accumulatedExtensions.addAll(it)
            }
            accumulatedExtensions.addAll(wrapperExtensions)
            return accumulatedExtensions.toList()
        }

    override val height: Int?
        get() {
            return selectedMediaFile?.height
        }

    // Inline pricing wins; otherwise the last wrapper that declares one.
    override val pricing: Pricing?
        get() {
            return if (inlineAd.inLine?.pricing != null) {
                inlineAd.inLine?.pricing?.copy()
            } else {
                // For example, wrappers A with no pricing, B with p1 and C with p2 give a copy of
                // p2.
                wrapperAds.mapNotNull {
                    it.wrapper?.pricing
                }.lastOrNull()?.copy()
            }
        }

    override val skipOffset: Double?
        get() {
            // Uses the currently selected creative and duration, so the result changes after
            // re-selection and gets a null duration when the linear duration was 0.0.
            return UtilsPhone.getSkipOffsetFromStr(selectedCreativeForMediaUrl, duration)
        }

    override val width: Int?
        get() {
            return selectedMediaFile?.width
        }

    /**
     * Returns a new mutable list on each call: inline impressions, then each wrapper's in list
     * order.
     */
    override fun impressions(): List<Impression> {
        val accumulatedImpressions = mutableListOf<Impression>()
        inlineAd.inLine?.impressions?.let {
            accumulatedImpressions.addAll(it)
        }
        wrapperAds.mapNotNull {
            it.wrapper?.impressions
        }.forEach {
            accumulatedImpressions.addAll(it)
        }
        return accumulatedImpressions
    }

    /**
     * Only the selected creative's files, not every inline creative's, and empty when no creative
     * is selected.
     */
    override fun mediaFiles(): List<MediaFile> {
        return selectedCreativeForMediaUrl?.linear?.mediaFiles?.mediaFileList ?: emptyList()
    }

    /**
     * Orders by descending bitrate, with a missing bitrate counted as 0. For a at 800 and b at
     * 1200 it returns 400, so b sorts first.
     */
    private fun compareBitrateOrder(a: MediaFile, b: MediaFile): Int {
        return (b?.bitrate?.toInt() ?: 0) - (a?.bitrate?.toInt() ?: 0)
    }


    /**
     * Orders by descending shorter side, then by descending bitrate. For a at 1280x720 and b at
     * 1920x1080 it returns 1080-720=360, so b comes first. With equal shorter sides and a missing
     * bitrate it returns 0, and the stable sort keeps input order.
     */
    private fun compareResolutionThenBitrate(a: MediaFile, b: MediaFile): Int {
        val aRes = minOf(a.width?.toInt() ?: 0, a.height?.toInt() ?: 0)
        val bRes = minOf(b.width?.toInt() ?: 0, b.height?.toInt() ?: 0)
        if (bRes - aRes != 0) return bRes - aRes

        val aBitrate = a.bitrate?.toInt() ?: return 0
        val bBitrate = b.bitrate?.toInt() ?: return 0
        return bBitrate - aBitrate
    }

    /**
     * Same descending-bitrate order as compareBitrateOrder, used by pickByDownloadSpeed.
     */
    private fun compareBitrateSort(a: MediaFile, b: MediaFile): Int {
            return (b?.bitrate?.toInt() ?: 0) - (a?.bitrate?.toInt() ?: 0)
    }

    /**
     * Same descending-bitrate order again, used by pickByAssetQuality.
     */
    private fun compareBitrateRank(a: MediaFile, b: MediaFile): Int {
            return (b?.bitrate?.toInt() ?: 0) - (a?.bitrate?.toInt() ?: 0)
    }

    /**
     * Picks the highest bitrate at or under the cap; a missing bitrate counts as 0 and always
     * fits. For bitrates [500, 2000, 1200] and a cap of 1500 it picks 1200. With a cap of 300
     * nothing fits, so it returns the last file in the given unsorted order, here 1200.
     */
    private fun pickByMaxBitrate(files: List<MediaFile>, maxKbps: Int): MediaFile? {
        val sorted = files.sortedWith { a, b -> compareBitrateOrder(a, b) }
        return sorted.firstOrNull { (it.bitrate?.toInt() ?: 0) <= maxKbps } ?: files.lastOrNull()
    }


    /**
     * Picks the highest-bitrate file whose band equals assetQuality, else the first file in input
     * order. For [300, 900, 5000] with MEDIUM it picks the highest of them inside the medium
     * range.
     */
    private fun pickByAssetQuality(files: List<MediaFile>): MediaFile? {
        val sorted = files.sortedWith { a, b -> compareBitrateRank(a, b) }
        return sorted.firstOrNull { qualityForBitrate(it.bitrate?.toInt() ?: 0) == assetQuality }
            ?: files.firstOrNull()
    }



    /**
     * Picks the largest shorter side whose bitrate fits the connection's average download speed.
     * When none fits, it returns the sorted last, which is the smallest resolution.
     */
    private fun pickByResolution(files: List<MediaFile>, connection: InternetConnectionType): MediaFile? {
        val maxBw = connection.averageDownloadSpeed
        val sorted = files.sortedWith { a, b -> compareResolutionThenBitrate(a, b) }
            return sorted.firstOrNull { (it.bitrate?.toInt() ?: 0) <= maxBw } ?: sorted.lastOrNull()
    }


    /**
     * Picks the highest bitrate that fits the connection's average download speed. When none fits,
     * it returns the lowest-bitrate file.
     */
    private fun pickByDownloadSpeed(files: List<MediaFile>, connection: InternetConnectionType): MediaFile? {
        val maxBw = connection.averageDownloadSpeed
        val sorted = files.sortedWith { a, b -> compareBitrateSort(a, b) }
            return sorted.firstOrNull { (it.bitrate?.toInt() ?: 0) <= maxBw } ?: sorted.lastOrNull()
    }


    // Accepts web URLs, bundled or local resource schemes and files inside the app's files dir.
    private fun isPlayableUrl(urlStr: String): Boolean {
        // The scheme and filesDir checks run only when the web-URL pattern fails, so isLocalFile,
        // and its log line, is reached only for strings that match nothing else.
        if (!Patterns.WEB_URL.matcher(urlStr).matches()) {
            if (!urlStr.startsWith("asset://") &&
                !urlStr.startsWith("file://") &&
                !urlStr.startsWith("rawresource://") &&
                !urlStr.startsWith("android.resource://") &&
                !isLocalFile(urlStr)
            ) {
                return false
            }
        }
        return true
    }
    /**
     * Passes only when the string starts with the app's filesDir path; it returns false and logs
     * when no application context is set.
     */
    private fun isLocalFile(value: String): Boolean {
        val context = AdSDK.applicationContext
        if (context == null) {
            AdLogger.logCritical("Context required when you test local file! Have you initialized the SDK in this process?")
            return false
        }

        return value.startsWith(context.filesDir.path)
    }



    /**
     * Shared by all instances and read only by qualityForBitrate.
     */
    companion object {
        // Bitrate bands derived from the average download speed of the connection types.
        private val slowSpeedRange = 0 until InternetConnectionType.CEL_2_75G.averageDownloadSpeed
        /**
         * Medium covers bitrates from the CEL_2_75G average speed up to, but not including, the
         * CEL_3_5G one.
         */
        private val mediumSpeedRange = InternetConnectionType.CEL_2_75G.averageDownloadSpeed until InternetConnectionType.CEL_3_5G.averageDownloadSpeed

    }

    /**
     * Routes through the duration setter, so a 0.0 passed in is stored as null.
     */
    private fun setDurationValue(newDuration: Double?) {
        duration = newDuration
    }

    /**
     * Keeps files whose shorter side lies in 1..preferredVideoResolution for the current network;
     * missing dimensions give 0 and drop out. If any remain, it ranks by resolution; otherwise it
     * ranks all files by bitrate against the same connection.
     */
    private fun pickMediaFile(files: List<MediaFile>): MediaFile? {
        val connection = toInternetConnectionType(OblenoCoreManager.getCurrentNetworkState())
        val wh1080p = files.filter {
            val h = minOf(it.width?.toInt() ?: 0, it.height?.toInt() ?: 0)
            h in 1..connection.preferredVideoResolution
        }
        return if (wh1080p.isNotEmpty()) pickByResolution(wh1080p, connection)
        else pickByDownloadSpeed(files, connection)
    }

    // Selects the inline media file for the apparent ad type, by bitrate cap or asset quality.
    private fun refreshSelection() {
        // Clears all six selection fields first, so a re-selection that finds nothing does not
        // leave the previous file's URL, duration or creative behind.
        setDurationValue(null)
        mediaUrlString = null
        adParametersString = null
        selectedMediaFile = null
        selectedCreativeForMediaUrl = null
        hasFoundMediaFile = false

        val preferredType = apparentAdType()
        // Candidates come from inline creatives whose linear has both a duration and media files.
        // They must pass isPlayableUrl and match apparentAdType(). The lambda parameter named
        // mediaUrlString there is a MediaFile, not the property.
        inlineAd.inLine?.creatives?.mapNotNull {
            if (it.linear != null && it.linear?.duration != null && it.linear?.mediaFiles != null) {
                it.linear?.mediaFiles?.mediaFileList
            } else {
                null
            }
        }?.flatten()?.filter { mediaUrlString ->
            isPlayableUrl(mediaUrlString.value)
        }?.filter {
            it.adType == preferredType
        }?.let { filtered ->
            if (filtered.isEmpty()) return@let
            // A positive bitrate cap wins; otherwise AUTO uses network ranking and any other
            // quality uses band matching.
            val selected = when {
                preferredMaxBitRate > 0 -> pickByMaxBitrate(filtered, preferredMaxBitRate)
                else -> when (assetQuality) {
                    AssetQuality.AUTO -> pickMediaFile(filtered)
                    else -> pickByAssetQuality(filtered)
                }
            }
            if (selected != null) {
                // The owning creative is found by equality, so when two creatives hold equal files
                // the earlier creative supplies the duration and adParameters.
                for (creative in inlineAd.inLine?.creatives.orEmpty()) {
                    creative.linear?.mediaFiles?.mediaFileList?.firstOrNull { mediaFile ->
                        mediaFile == selected
                    }?.let {
                        setDurationValue(creative.linear?.duration)
                        mediaUrlString = it.value
                        adParametersString = creative.linear?.adParameters?.value
                        selectedMediaFile = it
                        selectedCreativeForMediaUrl = creative
                        hasFoundMediaFile = true
                    }
                    if (hasFoundMediaFile) {
                        break
                    }
                }
            }
        }
        // The fallback applies neither the ad type filter, the bitrate cap nor assetQuality.
        if (!hasFoundMediaFile) {
            selectMediaFileFromInline()
        }
    }

    // Fallback: first playable inline media file whose linear has a duration.
    private fun selectMediaFileFromInline() {
        // Takes the first playable inline file, in creative then file order; an exception from
        // isPlayableUrl is caught and that file skipped.
        for (creative in inlineAd.inLine?.creatives.orEmpty()) {
            for (mediaFile in creative.linear?.mediaFiles?.mediaFileList.orEmpty()) {
                try {
                    if (isPlayableUrl(mediaFile.value)) {
                        // When the creative's linear has no duration, continue moves on to its
                        // next file, so no file of that creative can be chosen.
                        val linearDuration = creative.linear?.duration ?: continue
                        setDurationValue(linearDuration)
                        mediaUrlString = mediaFile.value
                        adParametersString = creative.linear?.adParameters?.value
                        selectedMediaFile = mediaFile
                        selectedCreativeForMediaUrl = creative
                        hasFoundMediaFile = true
                        break
                    }
                } catch (exception: Exception) {
                }
            }
            if (hasFoundMediaFile) {
                break
            }
        }
    }
    /**
     * Companions are looked for in inline creatives first, then in wrapper creatives in list
     * order.
     */
    private fun selectCompanion() {

        val companionCreatives = mutableListOf<Creative>()

            inlineAd.inLine?.creatives?.let {
            companionCreatives.addAll(it)
        }

        wrapperAds.mapNotNull {
            it.wrapper?.creatives
        }.forEach {
            companionCreatives.addAll(it)
        }

        // The SDK config picks a type-specific first pass; any other configured value goes
        // straight to the general search.
        when (AfrErrorReporter.sdkConfig.adManager.preferredResourceType) {
            AdCompanionResourceType.HTML -> findHtmlCompanion(companionCreatives)
            AdCompanionResourceType.IMAGE -> findStaticCompanion(companionCreatives)
            AdCompanionResourceType.I_FRAME -> findIframeCompanion(companionCreatives)
            else -> {}
        }

        if (!hasFoundCompanion) {
            findCompanion(companionCreatives)
        }
    }

    /**
     * Scans for HTML resources of non-zero length and sets an HTML companion. The outer loop stops
     * after the first creative in which one was set.
     */
    private fun findHtmlCompanion(creatives: List<Creative>) {
        for (creative in creatives) {
            for (companionAd in creative.companionAds?.companionList.orEmpty()) {
                for (htmlResource in companionAd.htmlResources.orEmpty()) {
                    if (htmlResource.length > 0) {
                        companionResource = htmlResource
                        companionResourceType = CompanionResourceType.HTML
                        selectedCompanionVast = companionAd
                        selectedCreativeForCompanion = creative
                        hasFoundCompanion = true
                        hasCompanion = true
                        break
                    } else if (hasFoundCompanion) break
                }
            }
            if (hasFoundCompanion) break
        }
    }

    /**
     * Sets the first companion whose iFrameResources has a non-empty entry and stops there.
     */
    private fun findIframeCompanion(creatives: List<Creative>) {
        for (creative in creatives) {
            for (companionAd in creative.companionAds?.companionList.orEmpty()) {
                val iframeResource = companionAd
                    .iFrameResources
                    ?.firstOrNull { it.length > 0 }
                if (iframeResource != null) {
                    companionResource = iframeResource
                    companionResourceType = CompanionResourceType.IFRAME
                    selectedCompanionVast = companionAd
                    selectedCreativeForCompanion = creative
                    hasFoundCompanion = true
                    hasCompanion = true
                }
                if (hasFoundCompanion) break
            }
            if (hasFoundCompanion) break
        }
    }

    // Tries HTML, then iframe, then static resources for each companion.
    private fun findCompanion(creatives: List<Creative>) {
        // Priority is per companion, not global. An earlier companion with only a playable static
        // resource wins over a later companion that has HTML. Within one companion, HTML is tried
        // before iframe, and iframe before static.
        for (creative in creatives) {
            for (companionAd in creative.companionAds?.companionList.orEmpty()) {
                val htmlResource = companionAd
                    .htmlResources
                    ?.firstOrNull { it.length > 0 }
                if (htmlResource != null) {
                    companionResource = htmlResource
                    companionResourceType = CompanionResourceType.HTML
                    selectedCompanionVast = companionAd
                    selectedCreativeForCompanion = creative
                    hasFoundCompanion = true
                    hasCompanion = true
                }
                if (hasFoundCompanion) break

                val iframeResource = companionAd
                    .iFrameResources
                    ?.firstOrNull { it.length > 0 }
                if (iframeResource != null) {
                    companionResource = iframeResource
                    companionResourceType = CompanionResourceType.IFRAME
                    selectedCompanionVast = companionAd
                    selectedCreativeForCompanion = creative
                    hasFoundCompanion = true
                    hasCompanion = true
                }
                if (hasFoundCompanion) break

                companionAd.staticResources?.let {
                    for (staticResource in it) {
                        // Static resources without a value are skipped, and exceptions from the
                        // URL check are caught so the next resource is tried.
                        val staticResVal = staticResource.value ?: continue
                        try {
                            if (isPlayableUrl(staticResVal)) {
                                companionResource = staticResVal
                                companionResourceType = CompanionResourceType.STATIC
                                selectedCompanionVast = companionAd
                                selectedCreativeForCompanion = creative
                                hasFoundCompanion = true
                                hasCompanion = true
                                break
                            }
                        } catch (exception: Exception) {
                        }
                    }
                }
                if (hasFoundCompanion) break
            }
            if (hasFoundCompanion) break
        }
    }




    /**
     * Sets the first static resource value that passes isPlayableUrl, with values scanned in
     * creative, companion and resource order. Null values and check failures are skipped.
     */
    private fun findStaticCompanion(creatives: List<Creative>) {
        for (creative in creatives) {

            for (companionAd in creative.companionAds?.companionList.orEmpty()) {

                companionAd.staticResources?.let {
                    for (staticResource in it) {

                        val staticResVal = staticResource.value ?: continue
                        try {
                            if (isPlayableUrl(staticResVal)) {
                                companionResource = staticResVal
                                companionResourceType = CompanionResourceType.STATIC
                                selectedCompanionVast = companionAd
                                selectedCreativeForCompanion = creative
                                hasFoundCompanion = true
                                hasCompanion = true
                                break
                            }
                        } catch (exception: Exception) {
                        }
                    }
                }

                if (hasFoundCompanion) {
                    break
                }
            }

            if (hasFoundCompanion) {
                break
            }
        }
    }

    /**
     * Event matching compares each tracking event string with type.toStringValue(); metric types
     * other than companion and linear give an empty list.
     */
    override fun trackingEvents(type: Tracking.EventType, metricType: Tracking.MetricType): List<Tracking> {
        return when (metricType) {
            Tracking.MetricType.COMPANION_AD_METRIC -> {
                // Covers only the selected companion, so the result is empty when no companion was
                // found.
                selectedCompanionVast?.trackingEvents?.filter {
                    it.event == type.toStringValue()
                } ?: emptyList()
            }

            Tracking.MetricType.LINEAR_AD_METRIC -> {
                // Linear tracking needs a selected media creative, so it is empty under
                // ignoreMediaFiles when the first creative has no linear, and whenever no media
                // file was found.
                val creative = selectedCreativeForMediaUrl ?: return emptyList()

                // Wrapper creatives matched by sequence, or the unsequenced linear one.
                val wrapperCreatives =
                    wrapperAds.mapNotNull { ad ->
                        val sequence = creative.sequence
                        // For example, with inline sequence 2, wrapper W1 holding sequences 1 and
                        // 2 and W2 holding sequence 2, each wrapper contributes its sequence-2
                        // creative.
                        if (sequence != null) {
                            ad.wrapper?.creatives?.firstOrNull { aCreative ->
                                aCreative.sequence == sequence
                            }
                        } else {
                            // Without a sequence, each wrapper's first linear creative that also
                            // has no sequence is used.
                            ad.wrapper?.creatives?.firstOrNull { aCreative ->
                                aCreative.linear != null &&
                                        aCreative.sequence == null
                            }
                        }
                    }

                // Wrapper creatives matched by sequence but lacking a linear part have no tracking
                // list and add nothing.
                val wrapperTrackings = wrapperCreatives.mapNotNull {
                    it.linear?.trackingEvents?.filter {
                        it.event == type.toStringValue()
                    }
                }.flatten()

                // The result lists the inline creative's matching events first, followed by
                // wrapper events in wrapper order.
                creative.linear?.trackingEvents?.filter {
                    it.event == type.toStringValue()
                }.let { trackings ->
                    val accumulatedTrackings = mutableListOf<Tracking>()
                    trackings?.let {
                        accumulatedTrackings.addAll(it)
                    }
                    accumulatedTrackings.addAll(wrapperTrackings)
                    accumulatedTrackings
                }
            }

            else -> emptyList()
        }
    }


}
