/*
 * Adapts an Android LocaleList to the QU interface by forwarding each query to the wrapped list:
 * index lookup, element access, size, emptiness, tag string and first match. c exposes the raw
 * list so that wrappers can compare their underlying lists.
 */
package okhttp3;

import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Locale;

/**
 * Wraps a {@link LocaleList} instance.
 */
@RequiresApi(24)
public final class XU implements QU {
    public final LocaleList a;

    /**
     * The parameter is typed Object, so a non-LocaleList argument fails here with
     * ClassCastException.
     */
    public XU(Object localeList) {
        this.a = (LocaleList) localeList;
    }

    @Override
    public int a(Locale locale) {
        // LocaleList.indexOf returns -1 when the locale is not in the list.
        return a.indexOf(locale);
    }

    @Override
    public String b() {
        return a.toLanguageTags();
    }

    @Override
    public Object c() {
        return a;
    }

    @Override
    @Nullable
    public Locale d(@NonNull String[] supportedLocales) {
        return a.getFirstMatch(supportedLocales);
    }

    @Override
    public boolean equals(Object obj) {
        // Two wrappers are equal when their c values are equal LocaleLists, which matches hashCode
        // using the same list.
        return a.equals(((QU) obj).c());
    }

    @Override
    public Locale get(int index) {
        return a.get(index);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return a.isEmpty();
    }

    @Override
    public int size() {
        return a.size();
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
