/*
 * Joins a section item's category and age into one line, and hides the line when both are missing
 * or blank.
 */
package com.talvafen.panther.sdk.feature.sections

import android.content.Context
import android.view.View
import android.widget.TextView
import com.talvafen.commons.utils.BALDateUtils

/** The category and date line of a section item. */
object DisplayHighlightUtils {
    /**
     * Writes "category • age" into [textView] (the age counted from [publishedDate]); either part
     * alone when the other is missing, and hides the view when both are.
     */
    fun showCategoryAndDate(category: String?, publishedDate: String?, textView: TextView, context: Context) {
        val age = publishedDate?.takeIf { it.isNotBlank() }?.let { BALDateUtils.timeStrBetween(context, it) }
        // Blank parts drop out. For example, category Sport with age 2h gives Sport • 2h, a blank
        // category gives just 2h, and neither gives the empty string, which hides the view.
        val text = listOfNotNull(category?.takeIf { it.isNotBlank() }, age?.takeIf { it.isNotBlank() })
            .joinToString(" \u2022 ")
        textView.text = text
        textView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}
