/*
 * Implements the wearable library's zzcj interface without adding any members.
 */
package okhttp3;

import com.google.android.gms.internal.wearable.zzcj;

public final class XI1 implements zzcj {
    public XI1() {}

    public XI1(int variant) {}
}
