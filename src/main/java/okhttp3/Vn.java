/*
 * File-name filter that hands each accept decision to CrashlyticsReportPersistence.b with the
 * directory and the name.
 */
package okhttp3;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class Vn implements FilenameFilter {
    public Vn() {
    }

    @Override
    public final boolean accept(File file, String str) {
        return CrashlyticsReportPersistence.b(file, str);
    }

    /**
     * The int argument is ignored.
     */
    public Vn(int i) {
    }
}
