/*
 * Turns a timeline section into an Appodeal banner: after the base setup it attaches the SDK
 * banner view, shows it, and adds bottom padding.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.app.Activity
import android.content.Context
import com.appodeal.ads.Appodeal
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView

class BannerAdSectionView(context: Context) : BALSectionsView(context) {

    override fun setup(section: Section) {
        super.setup(section)
        addView(Appodeal.getBannerView(context))
        // The cast needs the view to be built with an Activity context, or it throws
        // ClassCastException.
        Appodeal.show(context as Activity, Appodeal.BANNER_VIEW)

        val padding = context.resources.getDimension(R.dimen.balSectionMargin).toInt()
        this@BannerAdSectionView.setPadding(0, 0, 0, padding)
    }

}
