/*
 * Inflates a layout and resolves each control id once, at construction, into a map keyed by
 * AdmanViewType, so later get calls don't search the view tree.
 */
package com.pelrorio.adman.view.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.pelrorio.adman.view.AdmanViewType;
import com.pelrorio.adman.view.IAdmanViewBundle;

import java.util.HashMap;
import java.util.Map;

/** An ad view inflated from a layout, with its controls looked up by the given view ids. */
public class AdmanViewBundle implements IAdmanViewBundle {
    private final View layout;
    private final Map<AdmanViewType<?>, View> views = new HashMap<>();

    public AdmanViewBundle(View layout, Map<AdmanViewType<?>, Integer> bindings) {
        this.layout = layout;
        for (Map.Entry<AdmanViewType<?>, Integer> entry : bindings.entrySet()) {
            View view = layout.findViewById(entry.getValue());
            // Ids not found in the layout are left out of the map, so get returns null for them.
            if (view != null) views.put(entry.getKey(), view);
        }
    }

    public static AdmanViewBundle fromLayout(Activity context, int layoutId, Map<AdmanViewType<?>, Integer> bindings) {
        // Inflated with no parent, so the caller must attach the layout to a container itself, as
        // DefaultAdmanView does with the activity's content.
        View layout = LayoutInflater.from(context).inflate(layoutId, null, false);
        return new AdmanViewBundle(layout, bindings);
    }

    @Override
    public View getLayout() {
        return layout;
    }

    @Override
    public <T extends View> T get(AdmanViewType<T> type) {
        View view = views.get(type);
        // Null when the key is missing or the found view isn't an instance of the key's class, for
        // example a plain View bound under LEFT, which expects a TextView.
        return type.viewClass.isInstance(view) ? type.viewClass.cast(view) : null;
    }
}
