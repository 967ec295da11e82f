/*
 * Keeps at most one loader per container. showLoader reuses a BALLoaderView already among the
 * container's direct children, or adds a full-size one. hideLoader only hides loaders and does not
 * remove them, so the next show reuses the same view.
 */
package com.talvafen.panther.sdk.managers

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.children
import com.talvafen.panther.sdk.commons.ui.widget.BALLoaderView

/**
 * Shows the SDK's loader (a Lottie animation when BALPlayer.loaderFilePath is set, else a spinner)
 * over a screen's loader container; one loader view per container.
 */
class BALLoaderManager(private val context: Context) {

    fun showLoader(container: ViewGroup) {
        val loader = container.children.filterIsInstance<BALLoaderView>().firstOrNull()
            ?: BALLoaderView(context).also {
                container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        loader.show()
    }

    fun hideLoader(container: ViewGroup) {
        container.children.filterIsInstance<BALLoaderView>().forEach { it.hide() }
    }
}
