/*
 * Cast listener that forwards device-name changes to an ExpandedControllerActivity by calling its
 * static a0 with the activity given at construction; all other Cast.Listener events keep the base
 * behaviour.
 */
package app.bridge;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public final class ExpandedControllerDeviceListener extends Cast.Listener {
    public final ExpandedControllerActivity activity;

    public ExpandedControllerDeviceListener(ExpandedControllerActivity expandedControllerActivity) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public final void onDeviceNameChanged() {
        ExpandedControllerActivity.a0(this.activity);
    }
}
