/*
 * A zag hook whose zaa starts an activity for result from the stored fragment, using the stored
 * intent and request code.
 */
package okhttp3;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.zag;

public final class TY0 extends zag {
    public final Intent intent;
    public final Fragment fragment;
    public final int requestCode;

    public TY0(Intent intent, Fragment fragment, int i) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = i;
    }

    @Override // com.google.android.gms.common.internal.zag
    public final void zaa() {
        Intent intent = this.intent;
        // With a null intent, zaa does nothing and no activity starts.
        if (intent != null) {
            this.fragment.startActivityForResult(intent, this.requestCode);
        }
    }
}
