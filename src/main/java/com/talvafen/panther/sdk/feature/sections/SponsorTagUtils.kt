/*
 * Shows a section item's sponsored tag only when the flag is true; false and null both hide it.
 */
package com.talvafen.panther.sdk.feature.sections

import android.view.View

/** The "sponsored" marker of a section item. */
object SponsorTagUtils {
    /** Shows [tagView] only when [isSponsored] is true. */
    fun setupSponsorTag(tagView: View, isSponsored: Boolean?) {
        tagView.visibility = if (isSponsored == true) View.VISIBLE else View.GONE
    }
}
