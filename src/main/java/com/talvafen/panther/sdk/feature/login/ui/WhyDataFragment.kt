/*
 * The caller sets the title and the text before the sheet shows. configureView copies them into
 * the layout's two text views once, so values set later do not reach the screen.
 */
package com.talvafen.panther.sdk.feature.login.ui

import android.widget.TextView
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALSlidingFragment

/** A sliding sheet that explains why the app asks for some data: a title and a text given by the caller. */
class WhyDataFragment : BALSlidingFragment() {

    private var whyDataTitle: String = ""
    private var whyDataDescription: String = ""

    fun setWhyDataTitle(title: String) {
        whyDataTitle = title
    }

    fun setWhyDataDescription(description: String) {
        whyDataDescription = description
    }

    override fun layoutResourceId(): Int = R.layout.fragment_why_data

    /**
     * There is no toolbar title because the title is shown in the layout's own text view.
     */
    override fun toolbarTitle(): String? = null

    override fun configureView() {
        super.configureView()
        requireView().findViewById<TextView>(R.id.whyTitle)?.text = whyDataTitle
        requireView().findViewById<TextView>(R.id.whySubtitle)?.text = whyDataDescription
    }
}
