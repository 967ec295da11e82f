/*
 * Holds a name and two zzfgn values as a fixed triple. The static getters read a field from the
 * instance passed in rather than from this.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzfgn;

public final class Vk1 {
    public final zzfgn first;
    public final String name;
    public final zzfgn second;

    public Vk1(String str, zzfgn first, zzfgn second) {
        this.name = str;
        this.first = first;
        this.second = second;
    }

    /**
     * A null payload makes any of these getters throw NullPointerException.
     */
    public static zzfgn getSecond(Vk1 payload) {
        return payload.second;
    }

    public static zzfgn getFirst(Vk1 payload) {
        return payload.first;
    }

    public static String getName(Vk1 payload) {
        return payload.name;
    }
}
