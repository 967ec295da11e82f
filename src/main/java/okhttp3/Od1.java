/*
 * Declares a SignatureVerificationLogger that overrides nothing; both constructors do nothing.
 */
package okhttp3;

import com.google.android.gms.common.signatureverification.SignatureVerificationLogger;

public final class Od1 implements SignatureVerificationLogger {
    public Od1() {
    }

    public Od1(int i) {
    }
}
