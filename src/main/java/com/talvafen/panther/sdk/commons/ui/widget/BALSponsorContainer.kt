/*
 * Sets up the logo's height and the background once from XML attributes, then shows or hides
 * itself on each setupSponsor call. A click listener is installed only when a link exists. At tap
 * time it finds the hosting Activity by walking the context chain and hands the link to the shared
 * link helper.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.talvafen.commons.utils.BALLinkUtils
import com.talvafen.panther.sdk.R

/**
 * The sponsor of a playlist, podcast or highlight: its logo, opening the sponsor's link on a tap.
 * The container hides itself when there is no logo.
 */
class BALSponsorContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Created in code rather than inflated; adjustViewBounds keeps the logo's aspect ratio when
     * its height is fixed.
     */
    private val logo = ImageView(context).apply { adjustViewBounds = true }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BALSponsorContainer)
        try {
            // Without the attribute, the logo's height wraps its content.
            val height = a.getDimensionPixelSize(R.styleable.BALSponsorContainer_bal_sponsor_height, LayoutParams.WRAP_CONTENT)
            addView(logo, LayoutParams(LayoutParams.WRAP_CONTENT, height))
            if (a.hasValue(R.styleable.BALSponsorContainer_bal_sponsor_background)) {
                background = a.getDrawable(R.styleable.BALSponsorContainer_bal_sponsor_background)
            }
        } finally {
            // Runs in finally, so the TypedArray is released even if reading an attribute throws.
            a.recycle()
        }
    }

    /**
     * Shows [sponsorLogoUrl] (described by [sponsorText]); a tap opens [sponsorClickUrl]. [playlist]
     * and [albumId] name the content the sponsor belongs to.
     */
    fun setupSponsor(
        sponsorLogoUrl: String?,
        sponsorClickUrl: String?,
        sponsorText: String?,
        playlist: Any? = null,
        albumId: Int? = null,
    ) {
        // A null or empty logo URL hides the whole container and also clears any earlier listener,
        // so a container that showed a sponsor before cannot still open that sponsor's link.
        if (sponsorLogoUrl.isNullOrEmpty()) {
            visibility = View.GONE
            setOnClickListener(null)
            return
        }
        visibility = View.VISIBLE
        logo.contentDescription = sponsorText
        // Glide ties the load to this view's lifecycle, and a new load into the same ImageView
        // replaces a pending one.
        Glide.with(this).load(sponsorLogoUrl).into(logo)
        if (sponsorClickUrl.isNullOrEmpty()) {
            setOnClickListener(null)
        } else {
            // The Activity is looked up when the tap happens, and the tap does nothing if none is
            // found.
            setOnClickListener { activity()?.let { BALLinkUtils.openExternalLink(it, sponsorClickUrl) } }
        }
    }

    private fun activity(): Activity? {
        var c = context
        // Unwraps ContextWrapper layers, such as a theme wrapper around an Activity, until it
        // reaches an Activity; an application context ends the loop with null.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
