/*
 * A view tree with typed access to its controls, looked up by AdmanViewType key.
 */
package com.pelrorio.adman.view;

import android.view.View;

/** An inflated ad view and its controls. */
public interface IAdmanViewBundle {
    View getLayout();

    <T extends View> T get(AdmanViewType<T> type);
}
