/*
 * A Kotlin function that unboxes a Boolean argument and returns the player activity's
 * logUserSyncResult for it. A null argument throws NullPointerException when unboxed.
 */
package okhttp3;

import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity;

import kotlin.jvm.functions.Function1;

public final class Xb implements Function1 {
    public Xb() {}

    @Override
    public final Object invoke(Object obj) {
        return BALPlayerActivity.logUserSyncResult(((Boolean) obj).booleanValue());
    }

    public Xb(int variant) {}
}
