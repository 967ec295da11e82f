/*
 * Holds the parts of a dotted version string, which toString assembles as prefix.version.timestamp
 * followed by the suffix when it is non-empty. When the zzbO flag read through zzbd.zzc() is on,
 * extraId is appended as well, but only if it is present and the suffix is non-empty.
 */
package app.bridge;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbcv;

public final class VersionInfo{
    public final String prefix;
    public final String suffix;
    /**
     * version and timestamp are not final, so toString reflects their values at the moment it
     * runs.
     */
    public int version;
    public long timestamp;
    @Nullable
    public final Integer extraId;

    public VersionInfo(String prefix, String suffix, int version, long timestamp, @Nullable Integer extraId) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.version = version;
        this.timestamp = timestamp;
        this.extraId = extraId;
    }

    @Override
    public final String toString() {
        int version = this.version;
        long timestamp = this.timestamp;
        // Example: prefix "a", version 3, timestamp 100, suffix "b", extraId 7 and the flag on
        // give "a.3.100.b.7". With an empty suffix the string stays "a.3.100" even when the flag
        // is on.
        String baseInfo = prefix + "." + version + "." + timestamp;
        String suffix = this.suffix;
        if(!TextUtils.isEmpty(suffix)) {
            baseInfo = StringConcatenator2.concat(baseInfo, ".", suffix);
        }

        zzbcm adOption = zzbcv.zzbO;
        if((Boolean)zzbd.zzc().zzb(adOption)){
            Integer id = this.extraId;
            if(id != null && !TextUtils.isEmpty(suffix)) {
                baseInfo = baseInfo + "." + id;
            }
        }

        return baseInfo;
    }
}
