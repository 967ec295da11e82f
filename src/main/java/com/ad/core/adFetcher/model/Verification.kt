/*
 * One ad verification: its vendor, its JavaScript resources (empty by default), its parameters
 * text and its own trackings, which may be null.
 */
package com.ad.core.adFetcher.model

data class Verification @JvmOverloads constructor(
    var vendor: String? = null,
    var javaScriptResources: MutableList<JavaScriptResource> = mutableListOf(),
    var verificationParameters: String? = null,
    var trackingEvents: MutableList<Tracking>? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
