/*
 * Defines a measurement flag that converts its raw value to a Double. Double values pass through,
 * Float values are widened and String values are parsed, so "2.5" yields 2.5; anything else yields
 * null.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzkg;
import com.google.android.gms.internal.measurement.zzkm;

import javax.annotation.Nullable;

public final class DoubleFlag extends zzkm {
    @Override
    @Nullable
    public final Object a(Object obj) {
        if (obj instanceof Double) {
            return (Double) obj;
        }
        if (obj instanceof Float) {
            return Double.valueOf(((Float) obj).doubleValue());
        }
        // A string such as "abc" makes parseDouble throw; the exception is swallowed and control
        // falls through to the null return below.
        if (obj instanceof String) {
            try {
                return Double.valueOf(Double.parseDouble((String) obj));
            } catch (NumberFormatException unused) {
            }
        }
        // Unparseable value: the message buffer is built but never used, and the flag yields null.
        String str = this.b;
        // A null value matches none of the instanceof checks above, so toString here throws
        // NullPointerException.
        String obj2 = obj.toString();
        new StringBuilder(str.length() + 27 + obj2.length());
        return null;
    }

    /**
     * The superclass receives the fixed name "measurement.test.double_flag", d as the default and
     * the literal true.
     */
    public DoubleFlag(zzkg flagRegistry, String str, Double d, boolean z) {
        super(flagRegistry, "measurement.test.double_flag", d, true, null);
    }
}
