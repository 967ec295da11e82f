/*
 * Opens the mix details screen for a highlight, passing only the highlight's id to
 * FragmentNavigator.
 */
package com.talvafen.panther.sdk.helpers

import androidx.fragment.app.FragmentActivity

import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator

suspend fun openMixDetails(activity: FragmentActivity, highlight: DisplayHighlight) {
    FragmentNavigator.openMixDetails(activity, highlight.id)
}
