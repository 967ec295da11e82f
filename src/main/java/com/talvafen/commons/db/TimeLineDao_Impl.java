/*
 * Stores TimeLine records in one SQLite table through Room, turning each list or object field into
 * JSON text on the way in and back into objects on the way out with the matching converter class.
 * The constructor builds two statement adapters that bind a TimeLine's ten columns in a fixed
 * order, and insert and update hand an entity to them. getAll and deleteAll delegate to the static
 * helpers at the bottom. Every public method runs its work on a connection borrowed through
 * DBUtil.performBlocking, so each call blocks the calling thread until the database finishes.
 */
package com.talvafen.commons.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.talvafen.commons.api.pojo.response.timeline.Config;
import com.talvafen.commons.api.pojo.response.timeline.PlayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimeLineDao_Impl implements TimeLineDao {
  /**
   * Database whose connections every DAO call borrows; the adapters receive a connection per call
   * rather than holding one.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call.
   */
  public final EntityInsertAdapter<TimeLine> __insertAdapterOfTimeLine;

  /**
   * Only the update query of this adapter is used here.
   */
  public final EntityDeleteOrUpdateAdapter<TimeLine> __updateAdapterOfTimeLine;

  public TimeLineDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTimeLine = new EntityInsertAdapter<TimeLine>() {
      @Override
      @NonNull
      public String createQuery() {
        // Column order here fixes the bind indices 1 to 10 used below; OR REPLACE means inserting
        // a TimeLine whose id already exists overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `TimeLine` (`id`,`name`,`playlists`,`config`,`highlight_items`,`articles`,`pdfs`,`persons`,`sections`,`live_streams`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TimeLine entity) {
        // The id is bound as it is, with no special case for 0, so an entity with id 0 is stored
        // with id 0.
        statement.bindLong(1, entity.getId());
        // Null fields become SQL NULL rather than empty text, and the same null check repeats for
        // every converted column below.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        // Each converter is called on the getter's value; a null JSON result binds NULL, so
        // reading the row back passes null to the matching fromJson.
        final String _tmp = PlayListConverter.toJson(entity.getPlaylists());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        final String _tmp_1 = ConfigConverter.toJson(entity.getConfig());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        final String _tmp_2 = HighLightConverter.toJson(entity.getHighlight_items());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp_2);
        }
        final String _tmp_3 = ArticleConverter.toJson(entity.getArticles());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_3);
        }
        final String _tmp_4 = PDFConverter.toJson(entity.getPdfs());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_4);
        }
        final String _tmp_5 = PersonConverter.toJson(entity.getPersons());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_5);
        }
        final String _tmp_6 = SectionConverter.toJson(entity.getSections());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_6);
        }
        final String _tmp_7 = LiveStreamConverter.toJson(entity.getLive_streams());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_7);
        }
      }
    };
    this.__updateAdapterOfTimeLine = new EntityDeleteOrUpdateAdapter<TimeLine>() {
      @Override
      @NonNull
      public String createQuery() {
        // Sets all ten columns, including id, on the row matched by the eleventh placeholder;
        // since both receive the same id the key never changes, and if no row has that id nothing
        // is written.
        return "UPDATE OR REPLACE `TimeLine` SET `id` = ?,`name` = ?,`playlists` = ?,`config` = ?,`highlight_items` = ?,`articles` = ?,`pdfs` = ?,`persons` = ?,`sections` = ?,`live_streams` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TimeLine entity) {
        // Binds 1 to 10 mirror the insert adapter exactly, so a column added to one bind method
        // must be added to the other at the same index.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        final String _tmp = PlayListConverter.toJson(entity.getPlaylists());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        final String _tmp_1 = ConfigConverter.toJson(entity.getConfig());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        final String _tmp_2 = HighLightConverter.toJson(entity.getHighlight_items());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp_2);
        }
        final String _tmp_3 = ArticleConverter.toJson(entity.getArticles());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_3);
        }
        final String _tmp_4 = PDFConverter.toJson(entity.getPdfs());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_4);
        }
        final String _tmp_5 = PersonConverter.toJson(entity.getPersons());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_5);
        }
        final String _tmp_6 = SectionConverter.toJson(entity.getSections());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_6);
        }
        final String _tmp_7 = LiveStreamConverter.toJson(entity.getLive_streams());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_7);
        }
        // The eleventh parameter is the WHERE id, bound after all SET values because placeholders
        // are numbered left to right through the query.
        statement.bindLong(11, entity.getId());
      }
    };
  }

  /**
   * Empty because the converters are invoked as static methods in this class, so there are no
   * converter instances to supply.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Runs as a write (read-only false) inside a transaction (true), so the delete is applied as
    // one unit.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return deleteAllRows(_connection);
    });
  }

  @Override
  public List<TimeLine> getAll() {
    // Runs read-only without a transaction, since the query only reads.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return selectAllRows(_connection);
    });
  }

  @Override
  public long insert(final TimeLine timeLine) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the row id SQLite reports for the written row; with OR REPLACE an existing row
      // with the same id is removed and written again.
      return __insertAdapterOfTimeLine.insertAndReturnId(_connection, timeLine);
    });
  }

  @Override
  public void update(final TimeLine album) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The row count from handle is discarded, so callers cannot tell whether any row matched;
      // the lambda returns null only because performBlocking needs a value.
      __updateAdapterOfTimeLine.handle(_connection, album);
      return null;
    });
  }

  /**
   * Executes an unconditional DELETE with a single step; the statement is closed in finally even
   * when step throws, and the null return only satisfies the callback's return type.
   */
  public static Object deleteAllRows(SQLiteConnection _connection) {
    final String _sql = "DELETE FROM TimeLine";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Builds one TimeLine per row of the whole table and returns an empty list, never null, when the
   * table has no rows.
   */
  public static List selectAllRows(SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM TimeLine";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Indexes are looked up by name once before the loop, so the order of the columns SELECT *
      // returns does not matter; a missing column throws before any row is read.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfPlaylists = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlists");
      final int _columnIndexOfConfig = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "config");
      final int _columnIndexOfHighlightItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "highlight_items");
      final int _columnIndexOfArticles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "articles");
      final int _columnIndexOfPdfs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pdfs");
      final int _columnIndexOfPersons = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "persons");
      final int _columnIndexOfSections = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sections");
      final int _columnIndexOfLiveStreams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_streams");
      final List<TimeLine> _result = new ArrayList<TimeLine>();
      while (_stmt.step()) {
        final TimeLine _item;
        final int _tmpId;
        // The stored long is narrowed to int, keeping only its low 32 bits, so ids outside the int
        // range come back changed; 4294967297 would read as 1.
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final List<PlayList> _tmpPlaylists;
        final String _tmp;
        // NULL is checked before getText so a NULL column reaches fromJson as null rather than
        // being read as text.
        if (_stmt.isNull(_columnIndexOfPlaylists)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfPlaylists);
        }
        _tmpPlaylists = PlayListConverter.fromJson(_tmp);
        final Config _tmpConfig;
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfConfig)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfConfig);
        }
        _tmpConfig = ConfigConverter.fromJson(_tmp_1);
        // Only id, name, playlists and config go through the constructor; the other six fields are
        // filled by setters afterwards, in the same column order as the binds.
        _item = new TimeLine(_tmpId,_tmpName,_tmpPlaylists,_tmpConfig);
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfHighlightItems)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfHighlightItems);
        }
        _item.setHighlight_items(HighLightConverter.fromJson(_tmp_2));
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfArticles)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfArticles);
        }
        _item.setArticles(ArticleConverter.fromJson(_tmp_3));
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfPdfs)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfPdfs);
        }
        _item.setPdfs(PDFConverter.fromJson(_tmp_4));
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfPersons)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfPersons);
        }
        _item.setPersons(PersonConverter.fromJson(_tmp_5));
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfSections)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfSections);
        }
        _item.setSections(SectionConverter.fromJson(_tmp_6));
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfLiveStreams)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfLiveStreams);
        }
        _item.setLive_streams(LiveStreamConverter.fromJson(_tmp_7));
        // Items are added in the order the query yields rows; with no ORDER BY, that order is
        // whatever SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the statement even if a converter throws partway through a
      // row, in which case no list is returned at all.
      _stmt.close();
    }
  }
}
