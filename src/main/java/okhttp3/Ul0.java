/*
 * Choreographer frame callback that, each time it runs, calls d on the stored profile installer
 * initializer with the stored context and ignores the frame time.
 */
package okhttp3;

import android.content.Context;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

public final class Ul0 implements Choreographer.FrameCallback {
    public final ProfileInstallerInitializer a;
    public final Context b;

    public Ul0(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.a = profileInstallerInitializer;
        this.b = context;
    }

    @Override
    public final void doFrame(long j) {
        this.a.d(this.b);
    }
}
