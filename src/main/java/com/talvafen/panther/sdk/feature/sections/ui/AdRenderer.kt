/*
 * Subclasses are FrameLayouts that fill themselves from a Section in render and release whatever
 * they hold in cleanup.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.widget.FrameLayout
import com.talvafen.commons.api.pojo.response.timeline.Section

/**
 * A view that shows one provider's ad for an ad section; [UnifiedAdSectionView] places it in its
 * container, calls [render] with the section and [cleanup] when the ad is dropped.
 */
abstract class AdRenderer(context: Context) : FrameLayout(context) {

    abstract fun render(section: Section)

    abstract fun cleanup()
}
