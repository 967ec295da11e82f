/*
 * Stores and loads TrackListItem rows in the favorites table of a Room database, mapping 39 entity
 * properties to 39 columns. Writes go through three adapters built once in the constructor: an
 * INSERT OR REPLACE for adding rows, a DELETE keyed on id, and an UPDATE OR REPLACE that rewrites
 * every column of the row whose id matches. Every data method hands a lambda to
 * DBUtil.performBlocking on the shared database; the five write methods ask for a transaction, and
 * the three queries use a read-only connection. The queries rebuild entities column by column,
 * turning stored integers back into booleans and JSON text back into persons and sections through
 * the two converters. The write binders and the read mappers must therefore agree on column names
 * and encodings.
 */
package com.talvafen.commons.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bridge.K60;

/**
 * Implements FavoritesDao over one RoomDatabase; the instance holds no mutable state of its own,
 * only the database and three statement adapters that every call shares.
 */
@SuppressWarnings("unchecked")
public final class FavoritesDao_Impl implements FavoritesDao {
  /**
   * Every method passes this database to DBUtil.performBlocking, which supplies the connection
   * each lambda runs on, so no method opens or keeps a connection itself.
   */
  public final RoomDatabase __db;

  /**
   * Used only by insert; it pairs the INSERT OR REPLACE text with the binder that fills its 39
   * placeholders from one entity.
   */
  public final EntityInsertAdapter<TrackListItem> __insertAdapterOfTrackListItem;

  /**
   * Used only by delete; its statement has a single placeholder, filled with the entity's id.
   */
  public final EntityDeleteOrUpdateAdapter<TrackListItem> __deleteAdapterOfTrackListItem;

  /**
   * Used only by update; its statement has 40 placeholders, the 39 column values followed by the
   * id that picks the row.
   */
  public final EntityDeleteOrUpdateAdapter<TrackListItem> __updateAdapterOfTrackListItem;

  /**
   * Builds all three adapters up front so each call reuses the same SQL text and binding logic;
   * nothing here touches the database yet.
   */
  public FavoritesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTrackListItem = new EntityInsertAdapter<TrackListItem>() {
      @Override
      @NonNull
      public String createQuery() {
        // The column list and the placeholder positions are matched by index: the first ? is
        // needsFadeout and the sixteenth is id. Adding or reordering a column means changing this
        // list and every bindX index in bind below together. OR REPLACE means a row that clashes
        // with an existing one on a unique or primary key constraint is removed and this one is
        // written in its place, instead of the insert failing.
        return "INSERT OR REPLACE INTO `favorites` (`needsFadeout`,`jingle`,`isExplicit`,`cue_in_time`,`duration`,`file_export_url`,`file_url`,`hls_url`,`artist`,`updated`,`total_playtime`,`release_date`,`hls_manifest_url`,`album`,`cover_image_url`,`id`,`article`,`title`,`description`,`next_time`,`revision`,`persons`,`sections`,`trackType`,`isPlaying`,`isCurrentSong`,`isPaused`,`scheduledTime`,`adjustedVolumeDb`,`start_time_display`,`progress`,`mode`,`albumId`,`albumName`,`offline_playback_allowed`,`last_date_added`,`recent`,`local_m4a_file`,`trackAssignmentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TrackListItem entity) {
        // Booleans are stored as integers, true as 1 and false as 0; the readers turn any nonzero
        // value back into true.
        statement.bindLong(1, entity.getNeedsFadeout() ? 1L : 0L);
        statement.bindLong(2, entity.getJingle() ? 1L : 0L);
        statement.bindLong(3, entity.isExplicit() ? 1L : 0L);
        // Primitive properties such as cue_in_time and duration are bound directly with no null
        // branch, since they cannot hold null.
        statement.bindLong(4, entity.getCue_in_time());
        statement.bindLong(5, entity.getDuration());
        // Every nullable text property follows this pattern: a null value binds SQL NULL at its
        // position, anything else binds the string, so the column stays NULL rather than holding a
        // placeholder text.
        if (entity.getFile_export_url() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getFile_export_url());
        }
        if (entity.getFile_url() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getFile_url());
        }
        if (entity.getHls_url() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getHls_url());
        }
        if (entity.getArtist() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getArtist());
        }
        if (entity.getUpdated() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getUpdated());
        }
        // total_playtime is a boxed Long, so it gets a null branch; a present value is unboxed and
        // bound as an integer.
        if (entity.getTotal_playtime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getTotal_playtime());
        }
        if (entity.getRelease_date() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRelease_date());
        }
        if (entity.getHls_manifest_url() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getHls_manifest_url());
        }
        if (entity.getAlbum() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getAlbum());
        }
        if (entity.getCover_image_url() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getCover_image_url());
        }
        // id is a boxed Integer and may be null here; with a null id the column receives NULL, and
        // what that means for the key depends on the table's schema, which this code does not
        // show.
        if (entity.getId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getId());
        }
        if (entity.getArticle() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getArticle());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getDescription());
        }
        // next_time is a primitive and always bound as an integer, unlike its neighbours which may
        // be NULL.
        statement.bindLong(20, entity.getNext_time());
        if (entity.getRevision() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getRevision());
        }
        // The persons property is turned into JSON text before binding; if the converter returns
        // null the column gets NULL, otherwise the text is stored as is and decoded again by
        // PersonConverter.fromJson on read.
        final String _tmp = PersonConverter.toJson(entity.getPersons());
        if (_tmp == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp);
        }
        // Sections go through SectionConverter the same way as persons: JSON text on write, NULL
        // when the converter yields null.
        final String _tmp_1 = SectionConverter.toJson(entity.getSections());
        if (_tmp_1 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_1);
        }
        if (entity.getTrackType() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getTrackType());
        }
        // Playback flags isPlaying, isCurrentSong and isPaused are persisted as 1 or 0 like the
        // other booleans.
        statement.bindLong(25, entity.isPlaying() ? 1L : 0L);
        statement.bindLong(26, entity.isCurrentSong() ? 1L : 0L);
        statement.bindLong(27, entity.isPaused() ? 1L : 0L);
        statement.bindLong(28, entity.getScheduledTime());
        // adjustedVolumeDb is the only floating point column and is bound with bindDouble so no
        // fractional part is lost.
        statement.bindDouble(29, entity.getAdjustedVolumeDb());
        statement.bindLong(30, entity.getStart_time_display());
        statement.bindLong(31, entity.getProgress());
        if (entity.getMode() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getMode());
        }
        // albumId is a primitive int widened to long for binding; it can never be NULL in the row.
        statement.bindLong(33, entity.getAlbumId());
        if (entity.getAlbumName() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getAlbumName());
        }
        // offline_playback_allowed is stored as 1 or 0, e.g. true is written as 1.
        statement.bindLong(35, entity.getOffline_playback_allowed() ? 1L : 0L);
        statement.bindLong(36, entity.getLast_date_added());
        statement.bindLong(37, entity.getRecent());
        if (entity.getLocal_m4a_file() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getLocal_m4a_file());
        }
        // Position 39 is the last placeholder, which matches the 39 columns named in the query; a
        // count mismatch would leave a placeholder unbound or bind past the end.
        statement.bindLong(39, entity.getTrackAssignmentId());
      }
    };
    this.__deleteAdapterOfTrackListItem = new EntityDeleteOrUpdateAdapter<TrackListItem>() {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched only on id, so other properties of the passed entity have no effect on
        // which row is removed.
        return "DELETE FROM `favorites` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TrackListItem entity) {
        // When id is null the placeholder is bound to NULL; since id = NULL is never true in SQL,
        // no row matches and nothing is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfTrackListItem = new EntityDeleteOrUpdateAdapter<TrackListItem>() {
      @Override
      @NonNull
      public String createQuery() {
        // SET lists the same 39 columns in the same order as the insert, so positions 1 to 39 bind
        // identically to the insert binder; the extra placeholder in WHERE is position 40. OR
        // REPLACE lets the update overwrite a different row that would otherwise clash on a unique
        // constraint.
        return "UPDATE OR REPLACE `favorites` SET `needsFadeout` = ?,`jingle` = ?,`isExplicit` = ?,`cue_in_time` = ?,`duration` = ?,`file_export_url` = ?,`file_url` = ?,`hls_url` = ?,`artist` = ?,`updated` = ?,`total_playtime` = ?,`release_date` = ?,`hls_manifest_url` = ?,`album` = ?,`cover_image_url` = ?,`id` = ?,`article` = ?,`title` = ?,`description` = ?,`next_time` = ?,`revision` = ?,`persons` = ?,`sections` = ?,`trackType` = ?,`isPlaying` = ?,`isCurrentSong` = ?,`isPaused` = ?,`scheduledTime` = ?,`adjustedVolumeDb` = ?,`start_time_display` = ?,`progress` = ?,`mode` = ?,`albumId` = ?,`albumName` = ?,`offline_playback_allowed` = ?,`last_date_added` = ?,`recent` = ?,`local_m4a_file` = ?,`trackAssignmentId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TrackListItem entity) {
        // Positions 1 to 39 are filled exactly as in the insert binder above; any change to one
        // binder has to be mirrored in the other.
        statement.bindLong(1, entity.getNeedsFadeout() ? 1L : 0L);
        statement.bindLong(2, entity.getJingle() ? 1L : 0L);
        statement.bindLong(3, entity.isExplicit() ? 1L : 0L);
        statement.bindLong(4, entity.getCue_in_time());
        statement.bindLong(5, entity.getDuration());
        if (entity.getFile_export_url() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getFile_export_url());
        }
        if (entity.getFile_url() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getFile_url());
        }
        if (entity.getHls_url() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getHls_url());
        }
        if (entity.getArtist() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getArtist());
        }
        if (entity.getUpdated() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getUpdated());
        }
        if (entity.getTotal_playtime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getTotal_playtime());
        }
        if (entity.getRelease_date() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRelease_date());
        }
        if (entity.getHls_manifest_url() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getHls_manifest_url());
        }
        if (entity.getAlbum() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getAlbum());
        }
        if (entity.getCover_image_url() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getCover_image_url());
        }
        // id is also written in SET, at position 16, with the same value used in WHERE, so an
        // update leaves the row's id unchanged.
        if (entity.getId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getId());
        }
        if (entity.getArticle() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getArticle());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getDescription());
        }
        statement.bindLong(20, entity.getNext_time());
        if (entity.getRevision() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getRevision());
        }
        final String _tmp = PersonConverter.toJson(entity.getPersons());
        if (_tmp == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp);
        }
        final String _tmp_1 = SectionConverter.toJson(entity.getSections());
        if (_tmp_1 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_1);
        }
        if (entity.getTrackType() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getTrackType());
        }
        statement.bindLong(25, entity.isPlaying() ? 1L : 0L);
        statement.bindLong(26, entity.isCurrentSong() ? 1L : 0L);
        statement.bindLong(27, entity.isPaused() ? 1L : 0L);
        statement.bindLong(28, entity.getScheduledTime());
        statement.bindDouble(29, entity.getAdjustedVolumeDb());
        statement.bindLong(30, entity.getStart_time_display());
        statement.bindLong(31, entity.getProgress());
        if (entity.getMode() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getMode());
        }
        statement.bindLong(33, entity.getAlbumId());
        if (entity.getAlbumName() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getAlbumName());
        }
        statement.bindLong(35, entity.getOffline_playback_allowed() ? 1L : 0L);
        statement.bindLong(36, entity.getLast_date_added());
        statement.bindLong(37, entity.getRecent());
        if (entity.getLocal_m4a_file() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getLocal_m4a_file());
        }
        statement.bindLong(39, entity.getTrackAssignmentId());
        // Position 40 selects the row: the row whose id equals the entity's current id is
        // rewritten. A null id binds NULL, which matches no row, so such an update changes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, entity.getId());
        }
      }
    };
  }

  @Override
  public long insert(final TrackListItem track) {
    // Calling getClass dereferences track, so a null argument throws NullPointerException here,
    // before any database work starts.
    track.getClass();
    // The arguments false and true request a writable connection inside a transaction; the call
    // blocks the current thread until the lambda finishes and returns its value.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the INSERT OR REPLACE with the entity bound and returns the row id reported by the
      // adapter as the method's result.
      return __insertAdapterOfTrackListItem.insertAndReturnId(_connection, track);
    });
  }

  @Override
  public void delete(final TrackListItem track) {
    // Dereferences track so a null argument fails immediately with NullPointerException rather
    // than inside the transaction.
    track.getClass();
    // Runs in a write transaction like insert; the result of performBlocking is ignored because
    // delete returns nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfTrackListItem.handle(_connection, track);
      // The lambda must return a value, so it returns null to signal no result.
      return null;
    });
  }

  @Override
  public void update(final TrackListItem track) {
    // Same early NullPointerException for a null argument as in insert and delete.
    track.getClass();
    // The update adapter binds all 40 placeholders from the entity and runs the statement inside a
    // write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfTrackListItem.handle(_connection, track);
      return null;
    });
  }

  @Override
  public void deleteAllRecords() {
    // Uses a write transaction like the adapter based methods, but prepares its statement directly
    // because no entity is bound.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // No WHERE clause, so every favorites row is removed; on an empty table the statement
      // succeeds and changes nothing.
      final String _sql = "DELETE FROM favorites";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs a statement that returns no rows; its return value is not needed.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the prepared statement even if step throws, so the
        // connection is not left holding it.
        _stmt.close();
      }
    });
  }

  @Override
  public void updateRecent() {
    // Writes in a transaction and prepares its own statement since nothing is bound.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Clears the recent flag only where it equals 1, e.g. rows with recent 1 become 0 while rows
      // with recent 0 or 2 are left alone. After this call getRecentFavorites returns an empty
      // list until some row is written with recent 1 again.
      final String _sql = "UPDATE favorites SET recent = 0 WHERE recent = 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the update; the number of changed rows is not read.
        _stmt.step();
        return null;
      } finally {
        // Releases the statement whether or not the update succeeded.
        _stmt.close();
      }
    });
  }

  @Override
  public List<TrackListItem> getAllFavorites() {
    // The arguments true and false ask for a read-only connection with no transaction, since this
    // query only reads.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // SELECT * returns every column of every row, in no order guaranteed by SQL, since there is
      // no ORDER BY.
      final String _sql = "SELECT * FROM favorites";
      // The statement is prepared once and stepped through all rows, then closed in the finally
      // block below.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before the loop, so the mapping works
        // whatever the physical column order of the table. If any of these 39 names is missing
        // from the result, the lookup throws and the query fails before any row is read.
        final int _columnIndexOfNeedsFadeout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needsFadeout");
        final int _columnIndexOfJingle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jingle");
        final int _columnIndexOfIsExplicit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isExplicit");
        final int _columnIndexOfCueInTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cue_in_time");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfFileExportUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_export_url");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_url");
        final int _columnIndexOfHlsUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hls_url");
        final int _columnIndexOfArtist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artist");
        final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
        final int _columnIndexOfTotalPlaytime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_playtime");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "release_date");
        final int _columnIndexOfHlsManifestUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hls_manifest_url");
        final int _columnIndexOfAlbum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album");
        final int _columnIndexOfCoverImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image_url");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfArticle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfNextTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_time");
        final int _columnIndexOfRevision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "revision");
        final int _columnIndexOfPersons = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "persons");
        final int _columnIndexOfSections = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sections");
        final int _columnIndexOfTrackType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trackType");
        final int _columnIndexOfIsPlaying = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPlaying");
        final int _columnIndexOfIsCurrentSong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentSong");
        final int _columnIndexOfIsPaused = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaused");
        final int _columnIndexOfScheduledTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scheduledTime");
        final int _columnIndexOfAdjustedVolumeDb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adjustedVolumeDb");
        final int _columnIndexOfStartTimeDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time_display");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfAlbumName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumName");
        final int _columnIndexOfOfflinePlaybackAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_playback_allowed");
        final int _columnIndexOfLastDateAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_date_added");
        final int _columnIndexOfRecent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent");
        final int _columnIndexOfLocalM4aFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_m4a_file");
        final int _columnIndexOfTrackAssignmentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trackAssignmentId");
        // Starts empty, so a table with no rows yields an empty list, not null.
        final List<TrackListItem> _result = new ArrayList<TrackListItem>();
        // Each call to step advances to the next row and returns false after the last one, ending
        // the loop.
        while (_stmt.step()) {
          final TrackListItem _item;
          // A fresh entity is created per row and filled through its setters, so every property
          // not set below keeps whatever value the no-argument constructor gives it.
          _item = new TrackListItem();
          final boolean _tmpNeedsFadeout;
          // Any nonzero stored value reads as true, e.g. 1 gives true and 0 gives false; a NULL in
          // this column reads as 0 and so as false.
          _tmpNeedsFadeout = (int) (_stmt.getLong(_columnIndexOfNeedsFadeout)) != 0;
          _item.setNeedsFadeout(_tmpNeedsFadeout);
          final boolean _tmpJingle;
          _tmpJingle = (int) (_stmt.getLong(_columnIndexOfJingle)) != 0;
          _item.setJingle(_tmpJingle);
          final boolean _tmpIsExplicit;
          _tmpIsExplicit = (int) (_stmt.getLong(_columnIndexOfIsExplicit)) != 0;
          _item.setExplicit(_tmpIsExplicit);
          final int _tmpCue_in_time;
          // Integer columns read with getLong are narrowed to int for properties declared as int;
          // this primitive read has no null check, so a NULL reads as 0.
          _tmpCue_in_time = (int) (_stmt.getLong(_columnIndexOfCueInTime));
          _item.setCue_in_time(_tmpCue_in_time);
          final long _tmpDuration;
          // duration is kept as a long, so the stored value is passed through without narrowing.
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          _item.setDuration(_tmpDuration);
          final String _tmpFile_export_url;
          // The isNull check comes first because nullable text properties must receive null for a
          // NULL column, keeping the read symmetric with the null branch in the write binders.
          if (_stmt.isNull(_columnIndexOfFileExportUrl)) {
            _tmpFile_export_url = null;
          } else {
            _tmpFile_export_url = _stmt.getText(_columnIndexOfFileExportUrl);
          }
          _item.setFile_export_url(_tmpFile_export_url);
          final String _tmpFile_url;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFile_url = null;
          } else {
            _tmpFile_url = _stmt.getText(_columnIndexOfFileUrl);
          }
          _item.setFile_url(_tmpFile_url);
          final String _tmpHls_url;
          if (_stmt.isNull(_columnIndexOfHlsUrl)) {
            _tmpHls_url = null;
          } else {
            _tmpHls_url = _stmt.getText(_columnIndexOfHlsUrl);
          }
          _item.setHls_url(_tmpHls_url);
          final String _tmpArtist;
          if (_stmt.isNull(_columnIndexOfArtist)) {
            _tmpArtist = null;
          } else {
            _tmpArtist = _stmt.getText(_columnIndexOfArtist);
          }
          _item.setArtist(_tmpArtist);
          final String _tmpUpdated;
          if (_stmt.isNull(_columnIndexOfUpdated)) {
            _tmpUpdated = null;
          } else {
            _tmpUpdated = _stmt.getText(_columnIndexOfUpdated);
          }
          _item.setUpdated(_tmpUpdated);
          // total_playtime is a boxed Long, so a NULL column yields null rather than the 0 that
          // getLong would return.
          final Long _tmpTotal_playtime;
          if (_stmt.isNull(_columnIndexOfTotalPlaytime)) {
            _tmpTotal_playtime = null;
          } else {
            _tmpTotal_playtime = _stmt.getLong(_columnIndexOfTotalPlaytime);
          }
          _item.setTotal_playtime(_tmpTotal_playtime);
          final String _tmpRelease_date;
          if (_stmt.isNull(_columnIndexOfReleaseDate)) {
            _tmpRelease_date = null;
          } else {
            _tmpRelease_date = _stmt.getText(_columnIndexOfReleaseDate);
          }
          _item.setRelease_date(_tmpRelease_date);
          final String _tmpHls_manifest_url;
          if (_stmt.isNull(_columnIndexOfHlsManifestUrl)) {
            _tmpHls_manifest_url = null;
          } else {
            _tmpHls_manifest_url = _stmt.getText(_columnIndexOfHlsManifestUrl);
          }
          _item.setHls_manifest_url(_tmpHls_manifest_url);
          final String _tmpAlbum;
          if (_stmt.isNull(_columnIndexOfAlbum)) {
            _tmpAlbum = null;
          } else {
            _tmpAlbum = _stmt.getText(_columnIndexOfAlbum);
          }
          _item.setAlbum(_tmpAlbum);
          final String _tmpCover_image_url;
          if (_stmt.isNull(_columnIndexOfCoverImageUrl)) {
            _tmpCover_image_url = null;
          } else {
            _tmpCover_image_url = _stmt.getText(_columnIndexOfCoverImageUrl);
          }
          _item.setCover_image_url(_tmpCover_image_url);
          // id is read into a boxed Integer so a NULL id stays null on the entity instead of
          // becoming 0; a present value is narrowed from long to int.
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          // article is another boxed Integer and follows the same null preserving read as id.
          final Integer _tmpArticle;
          if (_stmt.isNull(_columnIndexOfArticle)) {
            _tmpArticle = null;
          } else {
            _tmpArticle = (int) (_stmt.getLong(_columnIndexOfArticle));
          }
          _item.setArticle(_tmpArticle);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          // next_time is a primitive int and is read without a null check, so a NULL here reads
          // back as 0.
          final int _tmpNext_time;
          _tmpNext_time = (int) (_stmt.getLong(_columnIndexOfNextTime));
          _item.setNext_time(_tmpNext_time);
          final String _tmpRevision;
          if (_stmt.isNull(_columnIndexOfRevision)) {
            _tmpRevision = null;
          } else {
            _tmpRevision = _stmt.getText(_columnIndexOfRevision);
          }
          _item.setRevision(_tmpRevision);
          // The persons column is read as raw text, possibly null, and handed to
          // PersonConverter.fromJson to rebuild the list; the write side produced this text with
          // toJson.
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPersons)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPersons);
          }
          _item.setPersons(PersonConverter.fromJson(_tmp));
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSections)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSections);
          }
          // Sections are decoded the same way as persons, with a NULL column passed to the
          // converter as null.
          _item.setSections(SectionConverter.fromJson(_tmp_1));
          final String _tmpTrackType;
          if (_stmt.isNull(_columnIndexOfTrackType)) {
            _tmpTrackType = null;
          } else {
            _tmpTrackType = _stmt.getText(_columnIndexOfTrackType);
          }
          _item.setTrackType(_tmpTrackType);
          final boolean _tmpIsPlaying;
          // Playback flags are restored by the same nonzero test used for the other booleans.
          _tmpIsPlaying = (int) (_stmt.getLong(_columnIndexOfIsPlaying)) != 0;
          _item.setPlaying(_tmpIsPlaying);
          final boolean _tmpIsCurrentSong;
          _tmpIsCurrentSong = (int) (_stmt.getLong(_columnIndexOfIsCurrentSong)) != 0;
          _item.setCurrentSong(_tmpIsCurrentSong);
          final boolean _tmpIsPaused;
          _tmpIsPaused = (int) (_stmt.getLong(_columnIndexOfIsPaused)) != 0;
          _item.setPaused(_tmpIsPaused);
          final int _tmpScheduledTime;
          _tmpScheduledTime = (int) (_stmt.getLong(_columnIndexOfScheduledTime));
          _item.setScheduledTime(_tmpScheduledTime);
          final double _tmpAdjustedVolumeDb;
          // adjustedVolumeDb is read with getDouble to keep its fractional part, matching
          // bindDouble on the write side.
          _tmpAdjustedVolumeDb = _stmt.getDouble(_columnIndexOfAdjustedVolumeDb);
          _item.setAdjustedVolumeDb(_tmpAdjustedVolumeDb);
          final long _tmpStart_time_display;
          // start_time_display and progress are long properties and are read back without
          // narrowing.
          _tmpStart_time_display = _stmt.getLong(_columnIndexOfStartTimeDisplay);
          _item.setStart_time_display(_tmpStart_time_display);
          final long _tmpProgress;
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          _item.setProgress(_tmpProgress);
          final String _tmpMode;
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null;
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode);
          }
          _item.setMode(_tmpMode);
          final int _tmpAlbumId;
          // albumId is narrowed from long to int to fit the entity's int property.
          _tmpAlbumId = (int) (_stmt.getLong(_columnIndexOfAlbumId));
          _item.setAlbumId(_tmpAlbumId);
          final String _tmpAlbumName;
          if (_stmt.isNull(_columnIndexOfAlbumName)) {
            _tmpAlbumName = null;
          } else {
            _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName);
          }
          _item.setAlbumName(_tmpAlbumName);
          final boolean _tmpOffline_playback_allowed;
          _tmpOffline_playback_allowed = (int) (_stmt.getLong(_columnIndexOfOfflinePlaybackAllowed)) != 0;
          _item.setOffline_playback_allowed(_tmpOffline_playback_allowed);
          final long _tmpLast_date_added;
          _tmpLast_date_added = _stmt.getLong(_columnIndexOfLastDateAdded);
          _item.setLast_date_added(_tmpLast_date_added);
          final int _tmpRecent;
          // recent is read back as an int, so getRecentFavorites and updateRecent work on the same
          // stored numbers, 1 meaning recent.
          _tmpRecent = (int) (_stmt.getLong(_columnIndexOfRecent));
          _item.setRecent(_tmpRecent);
          final String _tmpLocal_m4a_file;
          if (_stmt.isNull(_columnIndexOfLocalM4aFile)) {
            _tmpLocal_m4a_file = null;
          } else {
            _tmpLocal_m4a_file = _stmt.getText(_columnIndexOfLocalM4aFile);
          }
          _item.setLocal_m4a_file(_tmpLocal_m4a_file);
          final int _tmpTrackAssignmentId;
          _tmpTrackAssignmentId = (int) (_stmt.getLong(_columnIndexOfTrackAssignmentId));
          _item.setTrackAssignmentId(_tmpTrackAssignmentId);
          // The entity is appended only after all 39 properties are set, so the list never holds a
          // partly filled entity.
          _result.add(_item);
        }
        // Returns the list built from all rows; callers receive an ArrayList they may modify.
        return _result;
      } finally {
        // Closes the statement on both normal return and exception.
        _stmt.close();
      }
    });
  }

  @Override
  public List<TrackListItem> getRecentFavorites() {
    // Read-only and non-transactional like getAllFavorites; only the WHERE clause differs.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Filters on recent = 1 exactly, so rows holding any other number, such as 2, are not
      // returned.
      final String _sql = "SELECT * FROM favorites WHERE recent = 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column lookups by name, done once before the loop; a missing column throws before any
        // row is mapped.
        final int _columnIndexOfNeedsFadeout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needsFadeout");
        final int _columnIndexOfJingle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jingle");
        final int _columnIndexOfIsExplicit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isExplicit");
        final int _columnIndexOfCueInTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cue_in_time");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfFileExportUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_export_url");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_url");
        final int _columnIndexOfHlsUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hls_url");
        final int _columnIndexOfArtist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artist");
        final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
        final int _columnIndexOfTotalPlaytime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_playtime");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "release_date");
        final int _columnIndexOfHlsManifestUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hls_manifest_url");
        final int _columnIndexOfAlbum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album");
        final int _columnIndexOfCoverImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image_url");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfArticle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfNextTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_time");
        final int _columnIndexOfRevision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "revision");
        final int _columnIndexOfPersons = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "persons");
        final int _columnIndexOfSections = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sections");
        final int _columnIndexOfTrackType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trackType");
        final int _columnIndexOfIsPlaying = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPlaying");
        final int _columnIndexOfIsCurrentSong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentSong");
        final int _columnIndexOfIsPaused = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaused");
        final int _columnIndexOfScheduledTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scheduledTime");
        final int _columnIndexOfAdjustedVolumeDb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adjustedVolumeDb");
        final int _columnIndexOfStartTimeDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time_display");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfAlbumName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumName");
        final int _columnIndexOfOfflinePlaybackAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_playback_allowed");
        final int _columnIndexOfLastDateAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_date_added");
        final int _columnIndexOfRecent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent");
        final int _columnIndexOfLocalM4aFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_m4a_file");
        final int _columnIndexOfTrackAssignmentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trackAssignmentId");
        final List<TrackListItem> _result = new ArrayList<TrackListItem>();
        // Rows are mapped with the same per column rules as getAllFavorites, including the nonzero
        // boolean test and NULL to null for nullable properties.
        while (_stmt.step()) {
          final TrackListItem _item;
          _item = new TrackListItem();
          final boolean _tmpNeedsFadeout;
          _tmpNeedsFadeout = (int) (_stmt.getLong(_columnIndexOfNeedsFadeout)) != 0;
          _item.setNeedsFadeout(_tmpNeedsFadeout);
          final boolean _tmpJingle;
          _tmpJingle = (int) (_stmt.getLong(_columnIndexOfJingle)) != 0;
          _item.setJingle(_tmpJingle);
          final boolean _tmpIsExplicit;
          _tmpIsExplicit = (int) (_stmt.getLong(_columnIndexOfIsExplicit)) != 0;
          _item.setExplicit(_tmpIsExplicit);
          final int _tmpCue_in_time;
          _tmpCue_in_time = (int) (_stmt.getLong(_columnIndexOfCueInTime));
          _item.setCue_in_time(_tmpCue_in_time);
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          _item.setDuration(_tmpDuration);
          final String _tmpFile_export_url;
          if (_stmt.isNull(_columnIndexOfFileExportUrl)) {
            _tmpFile_export_url = null;
          } else {
            _tmpFile_export_url = _stmt.getText(_columnIndexOfFileExportUrl);
          }
          _item.setFile_export_url(_tmpFile_export_url);
          final String _tmpFile_url;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFile_url = null;
          } else {
            _tmpFile_url = _stmt.getText(_columnIndexOfFileUrl);
          }
          _item.setFile_url(_tmpFile_url);
          final String _tmpHls_url;
          if (_stmt.isNull(_columnIndexOfHlsUrl)) {
            _tmpHls_url = null;
          } else {
            _tmpHls_url = _stmt.getText(_columnIndexOfHlsUrl);
          }
          _item.setHls_url(_tmpHls_url);
          final String _tmpArtist;
          if (_stmt.isNull(_columnIndexOfArtist)) {
            _tmpArtist = null;
          } else {
            _tmpArtist = _stmt.getText(_columnIndexOfArtist);
          }
          _item.setArtist(_tmpArtist);
          final String _tmpUpdated;
          if (_stmt.isNull(_columnIndexOfUpdated)) {
            _tmpUpdated = null;
          } else {
            _tmpUpdated = _stmt.getText(_columnIndexOfUpdated);
          }
          _item.setUpdated(_tmpUpdated);
          final Long _tmpTotal_playtime;
          if (_stmt.isNull(_columnIndexOfTotalPlaytime)) {
            _tmpTotal_playtime = null;
          } else {
            _tmpTotal_playtime = _stmt.getLong(_columnIndexOfTotalPlaytime);
          }
          _item.setTotal_playtime(_tmpTotal_playtime);
          final String _tmpRelease_date;
          if (_stmt.isNull(_columnIndexOfReleaseDate)) {
            _tmpRelease_date = null;
          } else {
            _tmpRelease_date = _stmt.getText(_columnIndexOfReleaseDate);
          }
          _item.setRelease_date(_tmpRelease_date);
          final String _tmpHls_manifest_url;
          if (_stmt.isNull(_columnIndexOfHlsManifestUrl)) {
            _tmpHls_manifest_url = null;
          } else {
            _tmpHls_manifest_url = _stmt.getText(_columnIndexOfHlsManifestUrl);
          }
          _item.setHls_manifest_url(_tmpHls_manifest_url);
          final String _tmpAlbum;
          if (_stmt.isNull(_columnIndexOfAlbum)) {
            _tmpAlbum = null;
          } else {
            _tmpAlbum = _stmt.getText(_columnIndexOfAlbum);
          }
          _item.setAlbum(_tmpAlbum);
          final String _tmpCover_image_url;
          if (_stmt.isNull(_columnIndexOfCoverImageUrl)) {
            _tmpCover_image_url = null;
          } else {
            _tmpCover_image_url = _stmt.getText(_columnIndexOfCoverImageUrl);
          }
          _item.setCover_image_url(_tmpCover_image_url);
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpArticle;
          if (_stmt.isNull(_columnIndexOfArticle)) {
            _tmpArticle = null;
          } else {
            _tmpArticle = (int) (_stmt.getLong(_columnIndexOfArticle));
          }
          _item.setArticle(_tmpArticle);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final int _tmpNext_time;
          _tmpNext_time = (int) (_stmt.getLong(_columnIndexOfNextTime));
          _item.setNext_time(_tmpNext_time);
          final String _tmpRevision;
          if (_stmt.isNull(_columnIndexOfRevision)) {
            _tmpRevision = null;
          } else {
            _tmpRevision = _stmt.getText(_columnIndexOfRevision);
          }
          _item.setRevision(_tmpRevision);
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPersons)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPersons);
          }
          // Persons JSON text is decoded by PersonConverter.fromJson, the counterpart of toJson
          // used by insert and update.
          _item.setPersons(PersonConverter.fromJson(_tmp));
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSections)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSections);
          }
          _item.setSections(SectionConverter.fromJson(_tmp_1));
          final String _tmpTrackType;
          if (_stmt.isNull(_columnIndexOfTrackType)) {
            _tmpTrackType = null;
          } else {
            _tmpTrackType = _stmt.getText(_columnIndexOfTrackType);
          }
          _item.setTrackType(_tmpTrackType);
          final boolean _tmpIsPlaying;
          _tmpIsPlaying = (int) (_stmt.getLong(_columnIndexOfIsPlaying)) != 0;
          _item.setPlaying(_tmpIsPlaying);
          final boolean _tmpIsCurrentSong;
          _tmpIsCurrentSong = (int) (_stmt.getLong(_columnIndexOfIsCurrentSong)) != 0;
          _item.setCurrentSong(_tmpIsCurrentSong);
          final boolean _tmpIsPaused;
          _tmpIsPaused = (int) (_stmt.getLong(_columnIndexOfIsPaused)) != 0;
          _item.setPaused(_tmpIsPaused);
          final int _tmpScheduledTime;
          _tmpScheduledTime = (int) (_stmt.getLong(_columnIndexOfScheduledTime));
          _item.setScheduledTime(_tmpScheduledTime);
          final double _tmpAdjustedVolumeDb;
          _tmpAdjustedVolumeDb = _stmt.getDouble(_columnIndexOfAdjustedVolumeDb);
          _item.setAdjustedVolumeDb(_tmpAdjustedVolumeDb);
          final long _tmpStart_time_display;
          _tmpStart_time_display = _stmt.getLong(_columnIndexOfStartTimeDisplay);
          _item.setStart_time_display(_tmpStart_time_display);
          final long _tmpProgress;
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          _item.setProgress(_tmpProgress);
          final String _tmpMode;
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null;
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode);
          }
          _item.setMode(_tmpMode);
          final int _tmpAlbumId;
          _tmpAlbumId = (int) (_stmt.getLong(_columnIndexOfAlbumId));
          _item.setAlbumId(_tmpAlbumId);
          final String _tmpAlbumName;
          if (_stmt.isNull(_columnIndexOfAlbumName)) {
            _tmpAlbumName = null;
          } else {
            _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName);
          }
          _item.setAlbumName(_tmpAlbumName);
          final boolean _tmpOffline_playback_allowed;
          _tmpOffline_playback_allowed = (int) (_stmt.getLong(_columnIndexOfOfflinePlaybackAllowed)) != 0;
          _item.setOffline_playback_allowed(_tmpOffline_playback_allowed);
          final long _tmpLast_date_added;
          _tmpLast_date_added = _stmt.getLong(_columnIndexOfLastDateAdded);
          _item.setLast_date_added(_tmpLast_date_added);
          final int _tmpRecent;
          _tmpRecent = (int) (_stmt.getLong(_columnIndexOfRecent));
          // Every returned entity was selected because recent equals 1, so this property reads
          // back as 1 here.
          _item.setRecent(_tmpRecent);
          final String _tmpLocal_m4a_file;
          if (_stmt.isNull(_columnIndexOfLocalM4aFile)) {
            _tmpLocal_m4a_file = null;
          } else {
            _tmpLocal_m4a_file = _stmt.getText(_columnIndexOfLocalM4aFile);
          }
          _item.setLocal_m4a_file(_tmpLocal_m4a_file);
          final int _tmpTrackAssignmentId;
          _tmpTrackAssignmentId = (int) (_stmt.getLong(_columnIndexOfTrackAssignmentId));
          _item.setTrackAssignmentId(_tmpTrackAssignmentId);
          _result.add(_item);
        }
        // Returns an empty list when no row has recent 1, for example right after updateRecent.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns the rows whose mode is one of the given strings; the SQL text depends on how many
   * modes are passed, so it is assembled before the database call.
   */
  @Override
  public List<TrackListItem> getAllFavorites(final List<String> modes) {
    // The builder returned here carries the SELECT prefix; the placeholders and the closing
    // bracket are appended to it below.
    final StringBuilder _stringBuilder = K60.a("SELECT * FROM favorites WHERE mode IN (");
    // The list size fixes the number of placeholders; modes must not be null, since size is called
    // on it directly and would throw NullPointerException.
    final int _inputSize = modes.size();
    // Appends one ? per mode separated by commas, e.g. three modes give ?,?,? and the final text
    // ends with IN (?,?,?). An empty list gives IN (), which SQLite accepts and which matches no
    // row, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The finished text is captured by the lambda and prepared inside it on the connection that
    // performBlocking supplies.
    final String _sql = _stringBuilder.toString();
    // Runs as a read-only query without a transaction, like the other two queries.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameter positions start at 1, so binding begins at 1 and moves up one per mode,
        // in list order.
        int _argIndex = 1;
        for (String _item_2 : modes) {
          // A null entry binds NULL; because mode IN (NULL) is never true in SQL, a null mode
          // matches no row, including rows whose mode is NULL.
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            // Each mode is bound as text, so values with quotes or other SQL characters are
            // compared as plain strings, not parsed as SQL.
            _stmt.bindText(_argIndex, _item_2);
          }
          // After the loop the index equals size plus one, so every placeholder appended above has
          // been bound exactly once.
          _argIndex++;
        }
        // Column lookups happen after binding but before the first step; they depend only on the
        // result's column names, not on the bound values.
        final int _columnIndexOfNeedsFadeout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needsFadeout");
        final int _columnIndexOfJingle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jingle");
        final int _columnIndexOfIsExplicit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isExplicit");
        final int _columnIndexOfCueInTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cue_in_time");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfFileExportUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_export_url");
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_url");
        final int _columnIndexOfHlsUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hls_url");
        final int _columnIndexOfArtist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artist");
        final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
        final int _columnIndexOfTotalPlaytime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_playtime");
        final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "release_date");
        final int _columnIndexOfHlsManifestUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hls_manifest_url");
        final int _columnIndexOfAlbum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album");
        final int _columnIndexOfCoverImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image_url");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfArticle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfNextTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_time");
        final int _columnIndexOfRevision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "revision");
        final int _columnIndexOfPersons = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "persons");
        final int _columnIndexOfSections = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sections");
        final int _columnIndexOfTrackType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trackType");
        final int _columnIndexOfIsPlaying = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPlaying");
        final int _columnIndexOfIsCurrentSong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentSong");
        final int _columnIndexOfIsPaused = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaused");
        final int _columnIndexOfScheduledTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scheduledTime");
        final int _columnIndexOfAdjustedVolumeDb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adjustedVolumeDb");
        final int _columnIndexOfStartTimeDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time_display");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _columnIndexOfAlbumId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumId");
        final int _columnIndexOfAlbumName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumName");
        final int _columnIndexOfOfflinePlaybackAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_playback_allowed");
        final int _columnIndexOfLastDateAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_date_added");
        final int _columnIndexOfRecent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent");
        final int _columnIndexOfLocalM4aFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_m4a_file");
        final int _columnIndexOfTrackAssignmentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trackAssignmentId");
        // Starts empty, so no matching modes, or an empty modes list, yield an empty list.
        final List<TrackListItem> _result = new ArrayList<TrackListItem>();
        // Each matching row becomes one entity; duplicate modes in the list do not repeat rows,
        // since IN tests membership for each row once.
        while (_stmt.step()) {
          final TrackListItem _item;
          _item = new TrackListItem();
          final boolean _tmpNeedsFadeout;
          _tmpNeedsFadeout = (int) (_stmt.getLong(_columnIndexOfNeedsFadeout)) != 0;
          _item.setNeedsFadeout(_tmpNeedsFadeout);
          final boolean _tmpJingle;
          _tmpJingle = (int) (_stmt.getLong(_columnIndexOfJingle)) != 0;
          _item.setJingle(_tmpJingle);
          final boolean _tmpIsExplicit;
          _tmpIsExplicit = (int) (_stmt.getLong(_columnIndexOfIsExplicit)) != 0;
          _item.setExplicit(_tmpIsExplicit);
          final int _tmpCue_in_time;
          _tmpCue_in_time = (int) (_stmt.getLong(_columnIndexOfCueInTime));
          _item.setCue_in_time(_tmpCue_in_time);
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          _item.setDuration(_tmpDuration);
          final String _tmpFile_export_url;
          if (_stmt.isNull(_columnIndexOfFileExportUrl)) {
            _tmpFile_export_url = null;
          } else {
            _tmpFile_export_url = _stmt.getText(_columnIndexOfFileExportUrl);
          }
          _item.setFile_export_url(_tmpFile_export_url);
          final String _tmpFile_url;
          if (_stmt.isNull(_columnIndexOfFileUrl)) {
            _tmpFile_url = null;
          } else {
            _tmpFile_url = _stmt.getText(_columnIndexOfFileUrl);
          }
          _item.setFile_url(_tmpFile_url);
          final String _tmpHls_url;
          if (_stmt.isNull(_columnIndexOfHlsUrl)) {
            _tmpHls_url = null;
          } else {
            _tmpHls_url = _stmt.getText(_columnIndexOfHlsUrl);
          }
          _item.setHls_url(_tmpHls_url);
          final String _tmpArtist;
          if (_stmt.isNull(_columnIndexOfArtist)) {
            _tmpArtist = null;
          } else {
            _tmpArtist = _stmt.getText(_columnIndexOfArtist);
          }
          _item.setArtist(_tmpArtist);
          final String _tmpUpdated;
          if (_stmt.isNull(_columnIndexOfUpdated)) {
            _tmpUpdated = null;
          } else {
            _tmpUpdated = _stmt.getText(_columnIndexOfUpdated);
          }
          _item.setUpdated(_tmpUpdated);
          final Long _tmpTotal_playtime;
          if (_stmt.isNull(_columnIndexOfTotalPlaytime)) {
            _tmpTotal_playtime = null;
          } else {
            _tmpTotal_playtime = _stmt.getLong(_columnIndexOfTotalPlaytime);
          }
          _item.setTotal_playtime(_tmpTotal_playtime);
          final String _tmpRelease_date;
          if (_stmt.isNull(_columnIndexOfReleaseDate)) {
            _tmpRelease_date = null;
          } else {
            _tmpRelease_date = _stmt.getText(_columnIndexOfReleaseDate);
          }
          _item.setRelease_date(_tmpRelease_date);
          final String _tmpHls_manifest_url;
          if (_stmt.isNull(_columnIndexOfHlsManifestUrl)) {
            _tmpHls_manifest_url = null;
          } else {
            _tmpHls_manifest_url = _stmt.getText(_columnIndexOfHlsManifestUrl);
          }
          _item.setHls_manifest_url(_tmpHls_manifest_url);
          final String _tmpAlbum;
          if (_stmt.isNull(_columnIndexOfAlbum)) {
            _tmpAlbum = null;
          } else {
            _tmpAlbum = _stmt.getText(_columnIndexOfAlbum);
          }
          _item.setAlbum(_tmpAlbum);
          final String _tmpCover_image_url;
          if (_stmt.isNull(_columnIndexOfCoverImageUrl)) {
            _tmpCover_image_url = null;
          } else {
            _tmpCover_image_url = _stmt.getText(_columnIndexOfCoverImageUrl);
          }
          _item.setCover_image_url(_tmpCover_image_url);
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpArticle;
          if (_stmt.isNull(_columnIndexOfArticle)) {
            _tmpArticle = null;
          } else {
            _tmpArticle = (int) (_stmt.getLong(_columnIndexOfArticle));
          }
          _item.setArticle(_tmpArticle);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final int _tmpNext_time;
          _tmpNext_time = (int) (_stmt.getLong(_columnIndexOfNextTime));
          _item.setNext_time(_tmpNext_time);
          final String _tmpRevision;
          if (_stmt.isNull(_columnIndexOfRevision)) {
            _tmpRevision = null;
          } else {
            _tmpRevision = _stmt.getText(_columnIndexOfRevision);
          }
          _item.setRevision(_tmpRevision);
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPersons)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPersons);
          }
          // Persons text is decoded by PersonConverter.fromJson just as in the other two queries.
          _item.setPersons(PersonConverter.fromJson(_tmp));
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSections)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSections);
          }
          _item.setSections(SectionConverter.fromJson(_tmp_1));
          final String _tmpTrackType;
          if (_stmt.isNull(_columnIndexOfTrackType)) {
            _tmpTrackType = null;
          } else {
            _tmpTrackType = _stmt.getText(_columnIndexOfTrackType);
          }
          _item.setTrackType(_tmpTrackType);
          final boolean _tmpIsPlaying;
          _tmpIsPlaying = (int) (_stmt.getLong(_columnIndexOfIsPlaying)) != 0;
          _item.setPlaying(_tmpIsPlaying);
          final boolean _tmpIsCurrentSong;
          _tmpIsCurrentSong = (int) (_stmt.getLong(_columnIndexOfIsCurrentSong)) != 0;
          _item.setCurrentSong(_tmpIsCurrentSong);
          final boolean _tmpIsPaused;
          _tmpIsPaused = (int) (_stmt.getLong(_columnIndexOfIsPaused)) != 0;
          _item.setPaused(_tmpIsPaused);
          final int _tmpScheduledTime;
          _tmpScheduledTime = (int) (_stmt.getLong(_columnIndexOfScheduledTime));
          _item.setScheduledTime(_tmpScheduledTime);
          final double _tmpAdjustedVolumeDb;
          _tmpAdjustedVolumeDb = _stmt.getDouble(_columnIndexOfAdjustedVolumeDb);
          _item.setAdjustedVolumeDb(_tmpAdjustedVolumeDb);
          final long _tmpStart_time_display;
          _tmpStart_time_display = _stmt.getLong(_columnIndexOfStartTimeDisplay);
          _item.setStart_time_display(_tmpStart_time_display);
          final long _tmpProgress;
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress);
          _item.setProgress(_tmpProgress);
          final String _tmpMode;
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null;
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode);
          }
          // The stored mode is restored as is, so each returned entity's mode equals one of the
          // non-null strings passed in.
          _item.setMode(_tmpMode);
          final int _tmpAlbumId;
          _tmpAlbumId = (int) (_stmt.getLong(_columnIndexOfAlbumId));
          _item.setAlbumId(_tmpAlbumId);
          final String _tmpAlbumName;
          if (_stmt.isNull(_columnIndexOfAlbumName)) {
            _tmpAlbumName = null;
          } else {
            _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName);
          }
          _item.setAlbumName(_tmpAlbumName);
          final boolean _tmpOffline_playback_allowed;
          _tmpOffline_playback_allowed = (int) (_stmt.getLong(_columnIndexOfOfflinePlaybackAllowed)) != 0;
          _item.setOffline_playback_allowed(_tmpOffline_playback_allowed);
          final long _tmpLast_date_added;
          _tmpLast_date_added = _stmt.getLong(_columnIndexOfLastDateAdded);
          _item.setLast_date_added(_tmpLast_date_added);
          final int _tmpRecent;
          _tmpRecent = (int) (_stmt.getLong(_columnIndexOfRecent));
          _item.setRecent(_tmpRecent);
          final String _tmpLocal_m4a_file;
          if (_stmt.isNull(_columnIndexOfLocalM4aFile)) {
            _tmpLocal_m4a_file = null;
          } else {
            _tmpLocal_m4a_file = _stmt.getText(_columnIndexOfLocalM4aFile);
          }
          _item.setLocal_m4a_file(_tmpLocal_m4a_file);
          final int _tmpTrackAssignmentId;
          _tmpTrackAssignmentId = (int) (_stmt.getLong(_columnIndexOfTrackAssignmentId));
          _item.setTrackAssignmentId(_tmpTrackAssignmentId);
          _result.add(_item);
        }
        // Returns the matched rows as an ArrayList, empty when nothing matched.
        return _result;
      } finally {
        // Closing in finally releases the statement even if binding, lookup or mapping throws.
        _stmt.close();
      }
    });
  }

  /**
   * Returns an empty list because PersonConverter and SectionConverter are called through their
   * classes as static methods, so no converter instance has to be supplied to this DAO.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
