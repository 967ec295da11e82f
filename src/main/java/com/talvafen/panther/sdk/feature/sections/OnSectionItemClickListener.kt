/*
 * Declares the callback through which section rows report a tapped item to their host.
 */
package com.talvafen.panther.sdk.feature.sections

import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight

/** Told when the user taps an item of a section (a highlight, a playlist, an article ...). */
interface OnSectionItemClickListener {
    fun onItemClick(item: DisplayHighlight)
}
