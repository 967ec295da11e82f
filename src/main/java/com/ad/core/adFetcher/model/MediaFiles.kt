/*
 * The media files of a linear creative, empty by default, plus an optional mezzanine file.
 */
package com.ad.core.adFetcher.model

data class MediaFiles @JvmOverloads constructor(
    var mediaFileList: MutableList<MediaFile> = mutableListOf(),
    var mezzanine: Mezzanine? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
