/*
 * Supplies two stateless text helpers: one configures a Markwon theme builder in place for
 * headings, spacing, links and bullets, and the other turns a millisecond count into a zero-padded
 * minutes:seconds label.
 */
package com.talvafen.commons.utils

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.talvafen.commons.R
import io.noties.markwon.core.MarkwonTheme

@Suppress("MemberVisibilityCanBePrivate")
object BALTextUtils {

    /**
     * Mutates the given builder rather than returning a new one; the heading typeface is set only
     * when one is passed, so null keeps the builder's existing heading font.
     */
    fun prepareMarkdownTheme(context: Context, typeface: Typeface?, builder: MarkwonTheme.Builder) {
        typeface?.let {
            builder.headingTypeface(it)
        }
        builder.headingTextSizeMultipliers(floatArrayOf(
            1.3F, // h1
            1.2F, // h2
            1.15F, // h3
            1.1F, // h4
            1F, // h5
            1F)) // h6
            .blockMargin(BALDensityUtils.dpToPx(8))
            .linkColor(ContextCompat.getColor(context, R.color.balAccent))
            .headingBreakHeight(0)// remove the break line under h1 and h2
            .bulletWidth(16)
    }

    // Formats a duration in milliseconds as "mm:ss"
    fun textTimeTrack(milliseconds: Int): String =
        with(milliseconds) {
            // Minutes are not wrapped at 60, so 3,600,000 ms gives 60:00, while 125,000 ms gives 2
            // minutes and 5 seconds, padded to 02:05.
            val text = StringBuilder(
                (if ((this / 60000) < 10) {
                    "0"
                } else {
                    ""
                }) + "${(milliseconds / 60000)}:",
            ).append(
                if (((this % 60000) / 1000) < 10) {
                    "0${(this % 60000) / 1000}"
                } else {
                    ((this % 60000) / 1000).toString()
                },
            )
            text.toString()
        }
}
