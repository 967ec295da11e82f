/*
 * Orders File objects by delegating each comparison to CrashlyticsReportPersistence.c. Both
 * arguments must be Files, or the cast throws ClassCastException. The int constructor ignores its
 * argument.
 */
package okhttp3;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class Wn implements Comparator {
    public Wn() {
    }

    public Wn(int i) {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return CrashlyticsReportPersistence.c((File) obj, (File) obj2);
    }
}
