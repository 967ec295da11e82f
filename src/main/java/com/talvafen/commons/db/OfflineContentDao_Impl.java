/*
 * Persists OfflineContent entries in the offline_content table and offers lookups, blocking writes
 * and observable LiveData queries over them. Saves go through one INSERT OR REPLACE adapter, which
 * turns the Album and TrackListItem objects into JSON text through AlbumConverter and
 * TrackItemConverter. Each read maps the same nine columns back the same way. The blocking methods
 * run on the calling thread through DBUtil.performBlocking. getAllOfflineData and getRowCount
 * instead register offline_content with the database's invalidation tracker, so when
 * saveOfflineContent, deleteOfflineContent or deleteAll change the table, active observers receive
 * a freshly run query. There are two row counts: a LiveData that can carry null, and a plain int
 * that falls back to 0.
 */
package com.talvafen.commons.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineContentDao_Impl implements OfflineContentDao {
  // Shared by the blocking calls and by the invalidation tracker that backs both LiveData queries.
  public final RoomDatabase __db;

  // Created once in the constructor and reused by saveOfflineContent.
  public final EntityInsertAdapter<OfflineContent> __insertAdapterOfOfflineContent;

  public OfflineContentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOfflineContent = new EntityInsertAdapter<OfflineContent>() {
      @Override
      @NonNull
      public String createQuery() {
        // Saving an id that is already present overwrites the whole row, including createdAt. That
        // can move the entry within the createdAt ordering of getAllOfflineData.
        return "INSERT OR REPLACE INTO `offline_content` (`id`,`coverImg`,`title`,`subtitle`,`subtitle2`,`type`,`album`,`trackListItem`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final OfflineContent entity) {
        // The id is a primitive value, so it is always bound and never NULL.
        statement.bindLong(1, entity.getId());
        // Each optional text field is bound as NULL when absent, which the readers below turn back
        // into null.
        if (entity.getCoverImg() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCoverImg());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubtitle());
        }
        if (entity.getSubtitle2() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSubtitle2());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getType());
        }
        // The album is stored as JSON text. A null converter result becomes SQL NULL, which
        // AlbumConverter.fromJson receives back as null on read.
        final String _tmp = AlbumConverter.toJson(entity.getAlbum());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp);
        }
        final String _tmp_1 = TrackItemConverter.toJson(entity.getTrackListItem());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_1);
        }
        // createdAt is a primitive long, always bound, and serves as the sort key for
        // getAllOfflineData.
        statement.bindLong(9, entity.getCreatedAt());
      }
    };
  }

  @Override
  public void saveOfflineContent(final OfflineContent offlineContent) {
    // Throws NullPointerException for a null argument before any database work starts.
    offlineContent.getClass();
    // The flags false and true make this a write inside a transaction. Unlike
    // ConfigDao_Impl.insert, the rowid is discarded.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfOfflineContent.insert(_connection, offlineContent);
      return null;
    });
  }

  @Override
  public OfflineContent checkOfflineContentAvailable(final int id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Looks up a single entry by id; the SQL is built inside the lambda and prepared on the
      // connection that performBlocking provides.
      final String _sql = "SELECT * FROM offline_content WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // SQLite parameters are 1-based, so the single placeholder takes index 1.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCoverImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverImg");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
        final int _columnIndexOfSubtitle2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle2");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAlbum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album");
        final int _columnIndexOfTrackListItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trackListItem");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final OfflineContent _result;
        // Only the first matching row is read. When no row has this id the method returns null, so
        // a null check is how a caller tells that the content is unavailable.
        if (_stmt.step()) {
          final int _tmpId;
          // The id is read as a long and narrowed to int to fit the OfflineContent constructor.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpCoverImg;
          if (_stmt.isNull(_columnIndexOfCoverImg)) {
            _tmpCoverImg = null;
          } else {
            _tmpCoverImg = _stmt.getText(_columnIndexOfCoverImg);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpSubtitle;
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null;
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          }
          final String _tmpSubtitle2;
          if (_stmt.isNull(_columnIndexOfSubtitle2)) {
            _tmpSubtitle2 = null;
          } else {
            _tmpSubtitle2 = _stmt.getText(_columnIndexOfSubtitle2);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final Album _tmpAlbum;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAlbum)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAlbum);
          }
          // A NULL album column reaches AlbumConverter.fromJson as null, so the converter decides
          // the result.
          _tmpAlbum = AlbumConverter.fromJson(_tmp);
          final TrackListItem _tmpTrackListItem;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfTrackListItem)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTrackListItem);
          }
          // The track item is decoded the same way, through TrackItemConverter.
          _tmpTrackListItem = TrackItemConverter.fromJson(_tmp_1);
          final long _tmpCreatedAt;
          // createdAt has no null branch, because it is always bound as a number on insert.
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _result = new OfflineContent(_tmpId,_tmpCoverImg,_tmpTitle,_tmpSubtitle,_tmpSubtitle2,_tmpType,_tmpAlbum,_tmpTrackListItem,_tmpCreatedAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<OfflineContent>> getAllOfflineData() {
    // The SQL is built once outside the lambda, because the tracker may rerun the lambda on every
    // change. Results come in ascending createdAt order, oldest first, and rows with equal
    // createdAt have no guaranteed order.
    final String _sql = "SELECT * FROM offline_content ORDER BY createdAt";
    // The table array names what to watch, so any write to offline_content triggers a rerun. The
    // false flag means the query runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"offline_content"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCoverImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverImg");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
        final int _columnIndexOfSubtitle2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle2");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAlbum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album");
        final int _columnIndexOfTrackListItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trackListItem");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        // An empty table yields an empty list, never null, unlike checkOfflineContentAvailable.
        final List<OfflineContent> _result = new ArrayList<OfflineContent>();
        // step advances one row at a time and returns false after the last row, which ends the
        // loop.
        while (_stmt.step()) {
          final OfflineContent _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpCoverImg;
          if (_stmt.isNull(_columnIndexOfCoverImg)) {
            _tmpCoverImg = null;
          } else {
            _tmpCoverImg = _stmt.getText(_columnIndexOfCoverImg);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpSubtitle;
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null;
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          }
          final String _tmpSubtitle2;
          if (_stmt.isNull(_columnIndexOfSubtitle2)) {
            _tmpSubtitle2 = null;
          } else {
            _tmpSubtitle2 = _stmt.getText(_columnIndexOfSubtitle2);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final Album _tmpAlbum;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAlbum)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAlbum);
          }
          _tmpAlbum = AlbumConverter.fromJson(_tmp);
          final TrackListItem _tmpTrackListItem;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfTrackListItem)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTrackListItem);
          }
          _tmpTrackListItem = TrackItemConverter.fromJson(_tmp_1);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          // A new OfflineContent is built for each row, so each emission holds objects separate
          // from earlier emissions.
          _item = new OfflineContent(_tmpId,_tmpCoverImg,_tmpTitle,_tmpSubtitle,_tmpSubtitle2,_tmpType,_tmpAlbum,_tmpTrackListItem,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteOfflineContent(final int id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deleting an id that is not present changes nothing and throws nothing.
      final String _sql = "DELETE FROM offline_content WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is bound as the query's only parameter, at 1-based index 1.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Has no WHERE clause, so every saved entry is removed, and observers of the two LiveData
      // queries see the change.
      final String _sql = "DELETE FROM offline_content";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Integer> getRowCount() {
    // COUNT(id) counts rows whose id is not NULL and returns a single row. For example, three
    // saved entries give 3 in column 0.
    final String _sql = "SELECT COUNT(id) FROM offline_content";
    // Watches the same table as getAllOfflineData, so the count and the list refresh on the same
    // writes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"offline_content"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          // A NULL value in column 0 is passed on as a null Integer rather than as 0.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getRowCountInt() {
    // A blocking, read-only version of getRowCount for callers that need the value immediately.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT COUNT(id) FROM offline_content";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        if (_stmt.step()) {
          // The count is read as a long and narrowed to int. If no row comes back, the result
          // falls back to 0.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are declared here, because the album and track JSON is handled through
    // direct static calls.
    return Collections.emptyList();
  }
}
