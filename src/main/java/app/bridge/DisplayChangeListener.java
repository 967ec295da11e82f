/*
 * Keeps an owner told about the default display. register() subscribes on the handler from
 * zzeu.zzy(null) and at once passes display 0 to zzabp.a; each later change to display 0 repeats
 * that call. Added and removed events are ignored, and unregister() stops notifications.
 */
package app.bridge;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.google.android.gms.internal.ads.zzabp;
import com.google.android.gms.internal.ads.zzeu;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final zzabp owner;
    public final android.hardware.display.DisplayManager displayManager;

    public DisplayChangeListener(zzabp owner, DisplayManager displayManager) {
        this.owner = owner;
        this.displayManager = displayManager;
    }

    public final void register() {
        this.displayManager.registerDisplayListener(this, zzeu.zzy(null));
        // Pushing the current display right away gives the owner a value before any change event
        // arrives.
        zzabp.a(this.owner, this.getDefaultDisplay());
    }

    public final void unregister() {
        this.displayManager.unregisterDisplayListener(this);
    }

    public final Display getDefaultDisplay() {
        // DisplayManager.getDisplay returns null when no display has this id.
        return displayManager.getDisplay(0);
    }

    @Override
    public final void onDisplayAdded(int i) {
    }

    @Override
    public final void onDisplayChanged(int i) {
        // Only id 0 is forwarded; changes on any other display are dropped.
        if (i == 0) {
            final zzabp owner = this.owner;
            zzabp.a(owner, this.getDefaultDisplay());
        }
    }

    @Override
    public final void onDisplayRemoved(int i) {
    }
}
