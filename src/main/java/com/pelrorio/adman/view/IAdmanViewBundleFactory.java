/*
 * Builds an ad view bundle for a display case; DefaultAdmanView calls buildPortrait or
 * buildLandscape depending on the screen orientation.
 */
package com.pelrorio.adman.view;

import android.app.Activity;

/** Builds the ad view for each display case. */
public interface IAdmanViewBundleFactory {
    IAdmanViewBundle buildLandscape(Activity context);

    IAdmanViewBundle buildPortrait(Activity context);

    IAdmanViewBundle buildVoice(Activity context);
}
