/*
 * Keeps one zzdpk, built when the class loads, in the static field a.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzdpk;

public final class zk1 {

    public static final zzdpk a = new zzdpk();
}
