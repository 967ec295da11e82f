/*
 * Runnable that captures a flag at construction and, when run, calls zzcbk.d with the ad view, the
 * event name and a key/value pair.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzcbk;

/**
 * Reports a window visibility change to the ad view.
 */
public final class VisibilityNotifier implements Runnable {
    public final boolean visible;
    public final zzcbk adView;
    
    public VisibilityNotifier(zzcbk adView, boolean visible) {
        this.visible = visible;
        this.adView = adView;
    }
    
    @Override
    public final void run() {
        // Example: visible false gives {"isVisible", "false"}.
        String[] values = {"isVisible", String.valueOf(visible)};
        zzcbk.d(adView, "windowVisibilityChanged", values);
    }
}
