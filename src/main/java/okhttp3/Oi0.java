/*
 * Bundleable.Creator that rebuilds a PlaybackParameters from a Bundle by calling
 * PlaybackParameters.a; it holds no state.
 */
package okhttp3;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackParameters;

public final class Oi0 implements Bundleable.Creator {
    public Oi0() {
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return PlaybackParameters.a(bundle);
    }

    public Oi0(int i) {
    }
}
