/*
 * Describes the output abilities of one audio encoding: format code a together with either a
 * maximum channel count b or, from API 33 on, an explicit set c of channel masks. The static
 * default d uses format code 2 with channel counts 1 to 10, stored as masks or as a plain limit of
 * 10 depending on the running API level. Method a works out a usable channel count for a sample
 * rate, and b checks whether one count is supported.
 */
package okhttp3;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zze;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzfxx;
import com.google.android.gms.internal.ads.zzfyg;
import com.google.android.gms.internal.ads.zzfyh;
import com.google.android.gms.internal.ads.zzpe;

import j$.util.Objects;

import java.util.Iterator;
import java.util.Set;

public final class CI1 {

    public static final CI1 d;
    public final int a;
    public final int b;
    @Nullable
    public final zzfyh c;

    static {
        CI1 audioProfile;
        if (Build.VERSION.SDK_INT >= 33) {
            zzfyg masks = new zzfyg();
            // Collects the mask that zzeu.zzi returns for each channel count from 1 to 10.
            for (int i = 1; i <= 10; i++) {
                masks.zzf(Integer.valueOf(zzeu.zzi(i)));
            }
            audioProfile = new CI1(2, masks.zzi());
        } else {
            audioProfile = new CI1(2, 10);
        }
        d = audioProfile;
    }

    public CI1(int encoding, int maxChannelCount) {
        this.a = encoding;
        this.b = maxChannelCount;
        this.c = null;
    }

    @RequiresApi(33)
    public CI1(int encoding, Set set) {
        this.a = encoding;
        this.c = zzfyh.zzl(set);
        Iterator iterator = this.c.zze_3();
        int maxCount = 0;
        while (iterator.hasNext()) {
            maxCount = Math.max(maxCount, Integer.bitCount(((Integer) iterator.next()).intValue()));
        }
        this.b = maxCount;
    }

    /**
     * With masks present, returns b and ignores both arguments. From API 29 it asks AudioTrack
     * about direct playback, trying 10 channels down to 1, and returns the first count that works,
     * or 0 if none does. Below API 29 it reads the format from zzpe.d, defaulting to 0.
     */
    public final int a(int sampleRate, zze audioAttributes) {
        if (this.c != null) {
            return this.b;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            int encoding = this.a;
            AudioFormat.Builder builder = new AudioFormat.Builder();
            builder.setEncoding(encoding);
            builder.setSampleRate(sampleRate);
            for (int channelCount = 10; channelCount > 0; channelCount--) {
                int channelMask = zzeu.zzi(channelCount);
                // Counts for which zzi returns 0 are skipped instead of being tested.
                if (channelMask != 0) {
                    builder.setChannelMask(channelMask);
                    if (AudioTrack.isDirectPlaybackSupported(builder.build(), audioAttributes.zza().zza)) {
                        return channelCount;
                    }
                }
            }
            return 0;
        }
        Integer num = (Integer) zzpe.d.getOrDefault(this.a, 0);
        // getClass serves as a null check, throwing NullPointerException if the map holds null for
        // this format.
        num.getClass();
        return num.intValue();
    }

    /**
     * Without masks, any count up to b passes, including zero and negative counts. With masks, the
     * count's mask must be in the set, and a count that maps to mask 0 always fails.
     */
    public final boolean b(int channelCount) {
        zzfxx masks = this.c;
        if (masks == null) {
            return channelCount <= this.b;
        }
        int channelMask = zzeu.zzi(channelCount);
        if (channelMask == 0) {
            return false;
        }
        return masks.contains(Integer.valueOf(channelMask));
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CI1)) {
            return false;
        }
        CI1 other = (CI1) obj;
        return this.a == other.a && this.b == other.b && Objects.equals(this.c, other.c);
    }

    @Override
    public final int hashCode() {
        zzfyh masks = this.c;
        // Uses the same three fields as equals, with 0 for a null mask set, so equal profiles hash
        // alike.
        return (((this.a * 31) + this.b) * 31) + (masks == null ? 0 : masks.hashCode());
    }

    @Override
    public final String toString() {
        return "AudioProfile[format=" + this.a + ", maxChannelCount=" + this.b + ", channelMasks=" + String.valueOf(this.c) + "]";
    }
}
