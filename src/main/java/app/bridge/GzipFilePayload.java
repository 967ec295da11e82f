/*
 * Holds a named byte array with a content type and exposes it to Crashlytics in two ways: as a
 * gzip-compressed report file through toFile, or as a raw stream through getStream. Both paths
 * check isEmpty first, so null or zero-length contents yield null rather than an empty file or
 * stream.
 */
package app.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

/**
 * File payload whose contents are gzip-compressed when turned into a report file.
 */
public class GzipFilePayload implements FilePayloadSource {

  @NonNull
  public final String fileName;
  @NonNull
  public final String contentType;
  @Nullable
  public final byte[] contents;

  public GzipFilePayload(@NonNull String fileName, @NonNull String contentType, @Nullable byte[] contents) {
    super();
    this.fileName = fileName;
    this.contentType = contentType;
    this.contents = contents;
  }

  @Nullable
  @Override
  public CrashlyticsReport.FilesPayload.File toFile() {
    byte[] compressed = compress();
    // A null from compress, caused by empty contents or an IOException, means no file is built at
    // all.
    if (compressed == null) return null;
    return CrashlyticsReport.FilesPayload.File.builder()
        .setContents(compressed)
        .setFilename(fileName)
        .build();
  }

  @NonNull
  @Override
  public String getContentType() {
    return contentType;
  }

  /** Returns the gzip-compressed contents, or null when empty or on an I/O error. */
  @Nullable
  public final byte[] compress() {
    if (isEmpty()) return null;
    // Try-with-resources closes the gzip stream before the byte stream, in reverse order of
    // opening.
    try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
         GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
      gzipOutputStream.write(contents);
      // The finish call flushes the remaining deflated data and writes the gzip trailer before
      // toByteArray reads the buffer, so the result is a complete archive.
      gzipOutputStream.finish();
      return byteArrayOutputStream.toByteArray();
    } catch (IOException e) {
      return null;
    }
  }

  public final boolean isEmpty() {
    return contents == null || contents.length == 0;
  }

  @Nullable
  @Override
  public InputStream getStream() {
    // For empty contents this returns null, not an empty stream, so callers must check for null.
    return isEmpty() ? null : new ByteArrayInputStream(contents);
  }
}
