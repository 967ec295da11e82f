/*
 * Builds a new FileSystemLoopException whose file argument is the given string.
 */
package app.bridge;

import java.nio.file.FileSystemLoopException;

public final class FileSystemLoopExceptionFactory {
    public static FileSystemLoopException create(String str) {
        return new FileSystemLoopException(str);
    }
}
