/*
 * A read-only view of one ad for the integrator: its identity, type, media URL, size, skip offset
 * and the VAST parts it came with, such as pricing, advertiser, parameters and extensions.
 * Impressions, media files and trackings are fetched through calls rather than read as fields.
 */
package com.ad.core.adBaseManager

import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.adFetcher.model.Advertiser
import com.ad.core.adFetcher.model.CreativeExtension
import com.ad.core.adFetcher.model.Impression
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.Pricing
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adFetcher.model.VastExtension

/** One ad as the integrator sees it. Durations and offsets are in seconds. */
interface AdData {
    val id: String?
    val adType: Ad.AdType
    val duration: Double?
    val mediaUrlString: String?
    val hasCompanion: Boolean
    val skipOffset: Double?
    val width: Int?
    val height: Int?
    val pricing: Pricing?
    val advertiser: Advertiser?
    val adParameters: AdParameters?
    val extensions: List<VastExtension>
    val creativeExtensions: List<CreativeExtension>
    fun impressions(): List<Impression>
    fun mediaFiles(): List<MediaFile>
    /**
     * Both the event type and the metric type must match. ImpressionsAndTrackingsReporting calls
     * this once for each position or state it reports.
     */
    fun trackingEvents(type: Tracking.EventType, metricType: Tracking.MetricType): List<Tracking>
}
