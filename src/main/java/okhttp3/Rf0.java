/*
 * Builds, without throwing, a FileSystemException from file, other-file and reason strings.
 */
package okhttp3;

import java.nio.file.FileSystemException;

public final class Rf0 {
    public static FileSystemException a(
            String file, String other, String reason) {
        return new FileSystemException(file, other, reason);
    }
}
