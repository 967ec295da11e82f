/*
 * Runnable that destroys the WebView read from the owner's e field.
 */
package okhttp3;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzfmr;

public final class Vr1 implements Runnable {
    public final zzfmr owner;
    public final WebView webView;

    public Vr1(zzfmr owner) {
        this.owner = owner;
        // The view is read once here, so a later change to owner.e does not change which view run
        // destroys.
        this.webView = owner.e;
    }

    @Override
    public final void run() {
        this.webView.destroy();
    }
}
