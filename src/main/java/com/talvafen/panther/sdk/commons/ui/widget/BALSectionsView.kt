/*
 * Holds the state that every section view shares and sets it in a fixed order. bind stores the
 * host, the timeline, the connection flag and the listener first, and only then calls the
 * overridable setup. A subclass building its content in setup can therefore already read them. The
 * view also implements the item-click interface itself, so its item views can report taps to it,
 * and it forwards each tap to the bound listener.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.db.TimeLine
import com.talvafen.panther.sdk.feature.sections.OnSectionItemClickListener

/**
 * The base of every section view of a screen. The sections list binds it to its host activity, the
 * screen's timeline and the connection state, then calls [setup] with the section to show. A tap on
 * one of the section's items goes to [onItemClick], which hands it on to [itemClickListener].
 */
open class BALSectionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), OnSectionItemClickListener {

    /**
     * Set only by setup; reading it earlier, for example through showTitle, throws because it is
     * lateinit.
     */
    lateinit var section: Section
    /**
     * Set only by bind, so a view given only setup has no timeline.
     */
    lateinit var timeLine: TimeLine
    var activity: FragmentActivity? = null
    var itemClickListener: OnSectionItemClickListener? = null
    /**
     * Assumed connected until bind or setDeviceConnected says otherwise.
     */
    private var deviceConnected = true

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /** Binds the view to its screen, then shows [section]. */
    fun bind(
        activity: FragmentActivity?,
        section: Section,
        timeLine: TimeLine,
        isDeviceConnected: Boolean,
        itemClickListener: OnSectionItemClickListener?,
    ) {
        this.activity = activity
        this.timeLine = timeLine
        this.deviceConnected = isDeviceConnected
        this.itemClickListener = itemClickListener
        // Runs last, so overrides of setup see the fields set above.
        setup(section)
    }

    /**
     * Overrides must call this, since it is the only place where section is stored.
     */
    open fun setup(section: Section) {
        this.section = section
    }

    fun isDeviceConnected(): Boolean = deviceConnected

    fun setDeviceConnected(connected: Boolean) {
        deviceConnected = connected
    }

    /** Whether the section wants its title shown. */
    fun showTitle(): Boolean = section.showTitle

    override fun onItemClick(item: DisplayHighlight) {
        // With no listener bound, the tap is dropped.
        itemClickListener?.onItemClick(item)
    }
}
