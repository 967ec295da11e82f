/*
 * Builds a JSON object once at construction from the context and VersionInfoParcel.forPackage(),
 * and uses it as a signal source. zzb reads a boolean flag on each call and returns zzgcy.zzh
 * around either a zzevm or a zzevn bound to this instance. The static helper a copies the stored
 * object into a target JSON under "gms_sdk_env".
 */
package okhttp3;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzbvh;
import com.google.android.gms.internal.ads.zzetv;
import com.google.android.gms.internal.ads.zzevm;
import com.google.android.gms.internal.ads.zzevn;
import com.google.android.gms.internal.ads.zzgcy;
import com.google.common.util.concurrent.ListenableFuture;

import org.json.JSONException;
import org.json.JSONObject;

public final class Cp1 implements zzetv {
    public final JSONObject a;

    public Cp1(Context context) {
        this.a = zzbvh.zzc(context, VersionInfoParcel.forPackage());
    }

    public static void a(Cp1 provider, JSONObject json) {
        try {
            // A JSONException is only logged, so the caller keeps going and the target simply
            // lacks the key.
            json.put("gms_sdk_env", provider.a);
        } catch (JSONException e) {
            zze.zza("Failed putting version constants.");
        }
    }

    @Override // com.google.android.gms.internal.ads.zzetv
    public final ListenableFuture zzb() {
        zzbcm flag = zzbcv.zzmk;
        // The flag is read on every call, so a change applies to later calls; in the true branch
        // the result holds no reference to this provider.
        if (((Boolean) zzbd.zzc().zzb(flag)).booleanValue()) {
            return zzgcy.zzh(new zzevm());
        }
        return zzgcy.zzh(new zzevn(this));
    }

    @Override // com.google.android.gms.internal.ads.zzetv
    public final int zza() {
        return 46;
    }
}
