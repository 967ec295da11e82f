/*
 * Recreates a player position info from a Bundle by delegating to Player.PositionInfo.a; the int
 * constructor ignores its argument.
 */
package okhttp3;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;

public final class Ri0 implements Bundleable.Creator {
    public Ri0() {
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return Player.PositionInfo.a(bundle);
    }

    public Ri0(int i) {
    }
}
