/*
 * Extends the library's default ad view with its own bundle factory; factory() returns the same
 * BALAdmanViewBindFactory, created once per view instance, on every call.
 */
package com.talvafen.panther.sdk.feature.ads.pelrorio;

import android.app.Activity;

import com.pelrorio.adman.view.IAdmanViewBundleFactory;
import com.pelrorio.adman.view.generic.DefaultAdmanView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BALAdmanView extends DefaultAdmanView {

    @NotNull
    public final IAdmanViewBundleFactory bundleFactory =
            new BALAdmanViewBindFactory();

    /**
     * The activity may be null and is passed unchanged to the superclass.
     */
    public BALAdmanView(@Nullable Activity activity) {
        super(activity);
    }

    @NotNull
    @Override
    public IAdmanViewBundleFactory factory() {
        return bundleFactory;
    }
}
