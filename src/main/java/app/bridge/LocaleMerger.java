/*
 * Merges two locale lists into one LocaleListCompat without duplicates or nulls, first list first.
 * Both entry points return an empty list when the first list is null or empty, whatever the second
 * holds, and otherwise hand both lists to mergeLocales.
 */
package app.bridge;

import android.os.LocaleList;

import androidx.annotation.RequiresApi;
import androidx.core.os.LocaleListCompat;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

@RequiresApi(24)
public final class LocaleMerger {
    public static LocaleListCompat mergePlatformLocales(LocaleList localeList, LocaleList localeList2) {
        if (localeList == null || localeList.isEmpty()) {
            return LocaleListCompat.getEmptyLocaleList();
        }
        return LocaleMerger.mergeLocales(LocaleListCompat.wrap(localeList), LocaleListCompat.wrap(localeList2));
    }

    public static LocaleListCompat mergeCompatLocales(LocaleListCompat locales, LocaleListCompat otherLocales) {
        if (locales == null || locales.isEmpty()) {
            return LocaleListCompat.getEmptyLocaleList();
        }
        return LocaleMerger.mergeLocales(locales, otherLocales);
    }

    // Concatenates both lists, dropping null entries and duplicates while keeping order.
    public static LocaleListCompat mergeLocales(LocaleListCompat locales, LocaleListCompat otherLocales) {
        int i = 0;
        Set<Locale> linkedHashSet = new LinkedHashSet<>();
        // One index walks both lists: with sizes 2 and 3, i = 0 and 1 read the first list and i =
        // 2 to 4 read the second at i - 2.
        while (i < (locales.size() + otherLocales.size())) {
            Locale locale;
            if (i < locales.size()) {
                locale = locales.get(i);
            } else {
                locale = otherLocales.get(i - locales.size());
            }
            if (locale != null) {
                // LinkedHashSet keeps each locale at the position of its first occurrence, so a
                // locale present in both lists stays where the first list put it.
                linkedHashSet.add(locale);
            }
            i++;
        }
        return LocaleListCompat.create((Locale[]) linkedHashSet.toArray(new Locale[linkedHashSet.size()]));
    }
}
