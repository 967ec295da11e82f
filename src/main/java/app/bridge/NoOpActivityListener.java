/*
 * An ActivityListener whose onActivity ignores every activity; the int constructor's argument is
 * unused, so it matches the default constructor.
 */
package app.bridge;

import android.app.Activity;

public final class NoOpActivityListener implements ActivityListener {
    public NoOpActivityListener() {
    }

    @Override
    public void onActivity(Activity activity) {
        // No-op
    }

    public NoOpActivityListener(int i) {
    }
}
