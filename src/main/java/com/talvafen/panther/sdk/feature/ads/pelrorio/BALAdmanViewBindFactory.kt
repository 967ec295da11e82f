/*
 * Gives the ad library bundles built from R.layout.adman_view, with each AdmanViewType mapped to a
 * view id; the landscape, portrait and voice builders all pass the same layout and the same map,
 * so orientation and mode do not change the result.
 */
package com.talvafen.panther.sdk.feature.ads.pelrorio

import android.app.Activity
import com.talvafen.panther.sdk.R
import com.pelrorio.adman.view.AdmanViewType
import com.pelrorio.adman.view.IAdmanViewBundle
import com.pelrorio.adman.view.core.AdmanViewBindFactory
import com.pelrorio.adman.view.core.AdmanViewBundle

class BALAdmanViewBindFactory : AdmanViewBindFactory() {

    /**
     * Anonymous HashMap subclass filled in its init block; BANNER and LEFT use this module's ids,
     * while RESTART, PLAY, PAUSE and CLOSE use ids from the library's own R class.
     */
    private val bindings = object : HashMap<AdmanViewType<*>, Int>() {
        init {
            put(AdmanViewType.BANNER, R.id.adman_banner)
            put(AdmanViewType.RESTART, com.pelrorio.adman.view.R.id.adman_restart)
            put(AdmanViewType.PLAY, com.pelrorio.adman.view.R.id.adman_play)
            put(AdmanViewType.PAUSE, com.pelrorio.adman.view.R.id.adman_pause)
            put(AdmanViewType.LEFT, R.id.adman_left)
            put(AdmanViewType.CLOSE, com.pelrorio.adman.view.R.id.adman_close)
        }
    }


    override fun buildLandscape(context: Activity): IAdmanViewBundle {
        return AdmanViewBundle.fromLayout(context, R.layout.adman_view, bindings)
    }

    override fun buildPortrait(context: Activity): IAdmanViewBundle {
        return AdmanViewBundle.fromLayout(context, R.layout.adman_view, bindings)
    }

    override fun buildVoice(context: Activity): IAdmanViewBundle {
        return AdmanViewBundle.fromLayout(context, R.layout.adman_view, bindings)
    }
}
