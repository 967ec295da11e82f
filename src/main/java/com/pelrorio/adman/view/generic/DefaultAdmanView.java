/*
 * Shows an ad's view over the activity's content for as long as Adman reports the ad as running.
 * onAdmanEvent listens only to ADMAN events: STARTED calls show, and COMPLETED, FAILED, SKIPPED or
 * NONE call close. show builds a bundle from factory for the current orientation, binds the play,
 * pause, restart and close controls, and adds the layout to android.R.id.content. close detaches
 * that layout again. The shown field is the only state the two methods share.
 */
package com.pelrorio.adman.view.generic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelrorio.adman.IAdman;
import com.pelrorio.adman.Utils;
import com.pelrorio.adman.event.AdmanEvent;
import com.pelrorio.adman.event.EventType;
import com.pelrorio.adman.module.BaseAdmanModule;
import com.pelrorio.adman.view.AdmanViewType;
import com.pelrorio.adman.view.IAdmanViewBundle;
import com.pelrorio.adman.view.IAdmanViewBundleFactory;

/**
 * The ad view module: while an ad plays it shows the view that {@link #factory()} builds over the
 * activity's content, with its play, pause, restart and close controls wired to Adman.
 */
public class DefaultAdmanView extends BaseAdmanModule {
    public static final String ID = "adman_view";

    protected final Activity activity;
    /**
     * Null when nothing is up. show builds only while this is null, and close clears it, so a
     * repeated STARTED never stacks a second layout.
     */
    private IAdmanViewBundle shown;

    public DefaultAdmanView(Activity activity) {
        this.activity = activity;
    }

    /** The factory of the view; subclasses supply their layouts. */
    public IAdmanViewBundleFactory factory() {
        // Returns null here, so show returns at once unless a subclass overrides this method.
        return null;
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public EventType[] eventTypes() {
        return new EventType[]{EventType.ADMAN};
    }

    @Override
    public void onAdmanEvent(AdmanEvent event) {
        switch (event.getType()) {
            case STARTED:
                show();
                break;
            case COMPLETED:
            case FAILED:
            case SKIPPED:
            case NONE:
                close();
                break;
            default:
                break;
        }
    }

    public void show() {
        IAdmanViewBundleFactory factory = factory();
        if (activity == null || factory == null || shown != null) return;
        try {
            shown = Utils.isPortraitOrientation(activity) ? factory.buildPortrait(activity) : factory.buildLandscape(activity);
        } catch (RuntimeException e) {
            shown = null;
            return;
        }
        // Read once when the view is shown, so the controls act on the Adman bound at that moment.
        // Each control still checks it for null.
        final IAdman adman = boundAdman;
        bind(AdmanViewType.PLAY, v -> { if (adman != null) adman.play(); });
        bind(AdmanViewType.PAUSE, v -> { if (adman != null) adman.pause(); });
        bind(AdmanViewType.RESTART, v -> { if (adman != null && adman.getPlayer() != null) adman.getPlayer().rewind(); });
        bind(AdmanViewType.CLOSE, v -> close());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Without a content view the bundle stays recorded but off screen. close then finds no
        // ViewGroup parent and only clears the field.
        if (content != null) content.addView(shown.getLayout());
    }

    public void close() {
        if (shown == null) return;
        View layout = shown.getLayout();
        // Removes the layout only from a ViewGroup parent, so a layout that was never added is
        // simply forgotten.
        if (layout.getParent() instanceof ViewGroup) ((ViewGroup) layout.getParent()).removeView(layout);
        shown = null;
    }

    private void bind(AdmanViewType<View> type, View.OnClickListener listener) {
        // Must run after shown is set. A control that the bundle lacks is skipped.
        View view = shown.get(type);
        if (view != null) view.setOnClickListener(listener);
    }
}
