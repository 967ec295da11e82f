/*
 * Manages a named, empty marker file whose existence is the signal. The file is resolved through
 * the file store's getCommonFile on every call, and is created, tested for or deleted as asked.
 */
package app.bridge;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.File;
import java.io.IOException;

public class MarkerFile {
    public final FileStore fileStore;
    public final String markerName;

    public MarkerFile(String markerName, FileStore fileStore) {
        this.markerName = markerName;
        this.fileStore = fileStore;
    }

    public boolean createMarker() {
        try {
            // createNewFile returns false when the file already exists. I/O failures are logged
            // and also reported as false.
            return getMarkerFile().createNewFile();
        } catch (IOException e) {
            Logger.getLogger().e("Error creating marker: " + this.markerName, e);
            return false;
        }
    }

    public boolean isMarkerPresent() {
        return getMarkerFile().exists();
    }

    public boolean deleteMarker() {
        return getMarkerFile().delete();
    }

    public final File getMarkerFile() {
        return this.fileStore.getCommonFile(this.markerName);
    }
}
