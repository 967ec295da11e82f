/*
 * Reads the platform emoji consistency set, a set of int arrays, by reflection on
 * android.text.EmojiConsistency. It falls back to an empty set whenever the lookup, the call or
 * the element check fails. a picks a_2 on API 34 and above and b_2 otherwise, but a_2 only
 * delegates to b_2, so both branches run the same reflective read.
 */
package okhttp3;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class Gy {
    @NonNull
    public static Set<int[]> a() {
        if (Build.VERSION.SDK_INT >= 34) {
            return a_2.a();
        }
        return b_2.a();
    }

    @RequiresApi(34)
    public static class a_2 {
        @DoNotInline
        @NonNull
        public static Set<int[]> a() {
            return b_2.a();
        }
    }

    /** Reads the emoji consistency set reflectively; empty when unavailable or malformed. */
    public static class b_2 {
        @SuppressLint("BanUncheckedReflection")
        @NonNull
        public static Set<int[]> a() {
            try {
                Class<?> emojiConsistencyClass = Class.forName("android.text.EmojiConsistency");
                Method getEmojiConsistencySetMethod =
                        emojiConsistencyClass.getMethod("getEmojiConsistencySet");
                // The null receiver works because getEmojiConsistencySet is invoked as a static
                // method.
                Object result = getEmojiConsistencySetMethod.invoke(null);
                if (result == null) {
                    return Collections.emptySet();
                }
                Set<?> rawSet = (Set<?>) result;
                // Every element is checked before the unchecked cast, so one non-int[] entry
                // empties the whole result instead of failing later in a caller.
                for (Object item : rawSet) {
                    if (!(item instanceof int[])) {
                        return Collections.emptySet();
                    }
                }

                //noinspection unchecked
                return (Set<int[]>) rawSet;
            } catch (Throwable t) {
                return Collections.emptySet();
            }
        }
    }
}
