/*
 * Each model class in this package implements this, and each one's xmlString defaults to null.
 */
package com.ad.core.adFetcher.model

/** A VAST data class that keeps the XML it was parsed from. */
interface VastDataClassInterface {
    var xmlString: String?
}
