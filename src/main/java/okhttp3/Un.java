/*
 * Filename filter that passes each directory and name pair to CrashlyticsReportPersistence.a and
 * accepts exactly the files it approves.
 */
package okhttp3;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class Un implements FilenameFilter {
    public Un() {}

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return CrashlyticsReportPersistence.a(file, str);
    }

    public Un(int i) {}
}
