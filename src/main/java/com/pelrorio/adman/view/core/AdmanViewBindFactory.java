package com.pelrorio.adman.view.core;

import com.pelrorio.adman.view.IAdmanViewBundleFactory;

/** Base of the factories that bind an ad view from a layout. */
public abstract class AdmanViewBindFactory implements IAdmanViewBundleFactory {
}
