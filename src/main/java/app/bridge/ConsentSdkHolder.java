/*
 * Holds one shared zzat instance, created when the class is first initialized.
 */
package app.bridge;

import com.google.android.gms.internal.consent_sdk.zzat;

public final class ConsentSdkHolder {

    public static final zzat consentSdk = new zzat();
}
