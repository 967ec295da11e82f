/*
 * Turns the custom spans of a Spanned text into a list of Bundles, one per span, for four span
 * classes tagged 1 to 4. Each bundle records the span's start, end, flags and type tag, plus the
 * span's own extra bundle when it has one.
 */
package okhttp3;

import android.os.Bundle;
import android.text.Spanned;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzcy;
import com.google.android.gms.internal.ads.zzda;
import com.google.android.gms.internal.ads.zzdb;
import com.google.android.gms.internal.ads.zzeu;

import java.util.ArrayList;

public final class Uh1 {
    public static final String a;
    public static final String b;
    public static final String c;
    public static final String d;
    public static final String e;

    static {
        String str = zzeu.zza;
        // Radix-36 text of 0 to 4 is simply "0" to "4", so each key is a single character.
        a = Integer.toString(0, 36);
        b = Integer.toString(1, 36);
        c = Integer.toString(2, 36);
        d = Integer.toString(3, 36);
        e = Integer.toString(4, 36);
    }

    public static ArrayList a(Spanned spanned) {
        ArrayList arrayList = new ArrayList();
        int length = spanned.length();
        // Results are grouped by span class in the order zzcy, zzda, zzcx, zzdb, not by their
        // position in the text.
        for (zzcy span : spanned.getSpans(0, length, zzcy.class)) {
            arrayList.add(b(spanned, span, 1, span.zza()));
        }
        for (zzda span : spanned.getSpans(0, spanned.length(), zzda.class)) {
            arrayList.add(b(spanned, span, 2, span.zza()));
        }
        for (zzcx span : spanned.getSpans(0, spanned.length(), zzcx.class)) {
            // zzcx spans carry no extra bundle, so their entries never contain key e.
            arrayList.add(b(spanned, span, 3, null));
        }
        for (zzdb span : spanned.getSpans(0, spanned.length(), zzdb.class)) {
            arrayList.add(b(spanned, span, 4, span.zza()));
        }
        return arrayList;
    }

    public static Bundle b(Spanned spanned, Object obj, int i, @Nullable Bundle bundle) {
        Bundle bundle2 = new Bundle();
        bundle2.putInt(a, spanned.getSpanStart(obj));
        bundle2.putInt(b, spanned.getSpanEnd(obj));
        bundle2.putInt(c, spanned.getSpanFlags(obj));
        bundle2.putInt(d, i);
        // A null extra leaves key e absent. For example, a zzcx span over characters 2 to 5 yields
        // only 0=2, 1=5, 2=its flags and 3=3.
        if (bundle != null) {
            bundle2.putBundle(e, bundle);
        }
        return bundle2;
    }
}
