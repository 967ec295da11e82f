/*
 * Resolves a Uri to a file path through the QueryHelper, then uses the FileOpener to check that
 * the file exists and is non-empty. It then opens the file through the ContentResolver as a file
 * Uri. Orientation is read separately by streaming the Uri itself into Glide's header parsers.
 * Failures mostly become null or -1, but a NullPointerException while opening becomes a
 * FileNotFoundException.
 */
package app.bridge;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import j$.util.Objects;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Opens streams for the files that MediaStore Uris point to and reads image orientation from
 * Uris.
 */
public class ThumbStreamOpener {

  public static final String TAG = "ThumbStreamOpener";
  /**
   * Shared by every instance built with the four-argument constructor.
   */
  public static final FileOpener DEFAULT_FILE_OPENER = new FileOpener(0);
  public final ArrayPool byteArrayPool;
  public final ContentResolver contentResolver;
  public final List<ImageHeaderParser> parsers;
  public final QueryHelper queryHelper;
  public final FileOpener fileOpener;

  public ThumbStreamOpener(
      List<ImageHeaderParser> parsers,
      QueryHelper queryHelper,
      ArrayPool byteArrayPool,
      ContentResolver contentResolver) {
    this(parsers, DEFAULT_FILE_OPENER, queryHelper, byteArrayPool, contentResolver);
  }

  public ThumbStreamOpener(
      List<ImageHeaderParser> parsers,
      FileOpener fileOpener,
      QueryHelper queryHelper,
      ArrayPool byteArrayPool,
      ContentResolver contentResolver) {
    this.fileOpener = fileOpener;
    this.queryHelper = queryHelper;
    this.byteArrayPool = byteArrayPool;
    this.contentResolver = contentResolver;
    this.parsers = parsers;
  }

  /** Returns the orientation read from the image header of the Uri, or -1 if it cannot be read. */
  public int getOrientation(Uri uri) {
    InputStream is = null;
    try {
      @SuppressWarnings("resource")
      InputStream tempIs = contentResolver.openInputStream(uri);
      is = tempIs;
      // The parsers use pooled byte arrays; the stream is closed in finally, and a failed close is
      // ignored.
      int orientation =
          ImageHeaderParserUtils.getOrientation(parsers, is, byteArrayPool);
      return orientation;
    } catch (IOException | NullPointerException ignored) {
      if (Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
        Objects.toString(uri);
      }
      return -1;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
        }
      }
    }
  }

  /**
   * Returns an open {@link InputStream} for the file path stored for the Uri, or {@code null} if
   * there is no such path or the file is missing or empty.
   */
  @SuppressWarnings("resource")
  public InputStream openThumbnailStream(Uri uri) throws FileNotFoundException {
    String filePath = queryFilePath(uri);
    // Null or empty paths, including a failed or empty query, end here before the file system is
    // touched.
    if (TextUtils.isEmpty(filePath)) {
      return null;
    }
    File file = fileOpener.fileFor(filePath);
    if (!isValidFile(file)) {
      return null;
    }
    Uri fileUri = Uri.fromFile(file);
    try {
      return contentResolver.openInputStream(fileUri);
    } catch (NullPointerException e) {
      // Rewraps the NullPointerException as the declared checked exception, keeping it as the
      // cause and naming both Uris.
      throw (FileNotFoundException)
          new FileNotFoundException("NPE opening uri: " + uri + " -> " + fileUri).initCause(e);
    }
  }

  @Nullable
  public final String queryFilePath(@NonNull Uri uri) {
    Cursor cursor = null;
    try {
      cursor = queryHelper.query(uri);
      // Only the first column of the first row is read; a null or empty cursor gives null, and a
      // non-null cursor is closed in finally.
      return (cursor == null || !cursor.moveToFirst()) ? null : cursor.getString(0);
    } catch (SecurityException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Objects.toString(uri);
      }
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public final boolean isValidFile(File file) {
    // The length is checked only for an existing file, and a zero-length file counts as invalid.
    return fileOpener.exists(file) && 0 < fileOpener.length(file);
  }
}
