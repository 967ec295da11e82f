/*
 * A verification script resource, with its API framework, browser-optional flag and content.
 */
package com.ad.core.adFetcher.model

data class JavaScriptResource @JvmOverloads constructor(
    var apiFramework: String? = null,
    var browserOptional: Boolean? = null,
    var value: String = "",
    override var xmlString: String? = null
) : VastDataClassInterface
