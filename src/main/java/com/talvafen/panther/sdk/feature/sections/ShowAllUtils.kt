/*
 * Limits a list section to its preview and wires the link to the full list. Both methods read the
 * same previewLimit, so the link shows exactly when generatePreviewItems cut items off and the
 * section enables see all. The tap passes the full item list, not the preview, to the chosen list
 * screen.
 */
package com.talvafen.panther.sdk.feature.sections

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.db.TimeLine
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.extensions.safeNavigate

/** The preview of a list section and its "see all" link. */
object ShowAllUtils {
    /** The first `preview_limit` items of the section; all items when the section sets no limit. */
    fun generatePreviewItems(items: List<DisplayHighlight>, section: Section): ArrayList<DisplayHighlight> {
        // A missing config, or a limit of 0 or less, keeps every item; limit 3 over 5 items keeps
        // the first 3.
        val limit = section.config?.previewLimit ?: 0
        return ArrayList(if (limit > 0) items.take(limit) else items)
    }

    /**
     * Shows [container] when the section allows "see all" and has more items than its preview; a tap
     * opens the list of all items (articles in the article list, the rest in the two-column grid).
     */
    fun setupShowAllLogic(
        container: View,
        activity: FragmentActivity?,
        timeLine: TimeLine,
        items: List<DisplayHighlight>,
        section: Section,
    ) {
        val limit = section.config?.previewLimit ?: 0
        // Example: limit 3 with 3 items hides the link, while limit 3 with 4 items shows it.
        val more = section.config?.seeAllEnabled == true && limit > 0 && items.size > limit
        container.visibility = if (more) View.VISIBLE else View.GONE
        if (!more) {
            // Clears any handler set on the same container by an earlier call.
            container.setOnClickListener(null)
            return
        }
        container.setOnClickListener {
            val args = Bundle().apply {
                putString("sectionId", section.id)
                putString("title", section.title)
                putSerializable("items", items.toTypedArray())
            }
            // The article list is chosen only when every item is an article; a single item of
            // another type sends them all to the grid.
            val action = if (items.all { it.type == "article" }) R.id.action_to_fragmentAllArticle
            else R.id.action_to_fragmentAll
            activity?.findNavController(R.id.balMainContainer)?.safeNavigate(action, args)
        }
    }
}
