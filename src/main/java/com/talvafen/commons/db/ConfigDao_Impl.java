/*
 * Stores one configuration record in the Config table and reads it back, all through Room's
 * RoomDatabase. Writes use a single INSERT OR REPLACE adapter, built once in the constructor. The
 * adapter turns the nested AndroidConfig and WebConfig objects into JSON text through
 * AndroidConfigConverter and WebConfigConverter, and turns the two nullable Boolean flags into 1,
 * 0 or NULL. get reverses that same mapping column by column. Every method runs on the calling
 * thread through DBUtil.performBlocking: the writes run inside a transaction, and the read runs
 * outside one.
 */
package com.talvafen.commons.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.talvafen.commons.api.pojo.response.timeline.AndroidConfig;
import com.talvafen.commons.api.pojo.response.timeline.Config;
import com.talvafen.commons.api.pojo.response.timeline.WebConfig;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
  // The database every blocking call in this class runs against, supplied once at construction.
  public final RoomDatabase __db;

  // Holds the insert SQL and the binding order in one place, so insert needs no SQL of its own.
  public final EntityInsertAdapter<Config> __insertAdapterOfConfig;

  public ConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfConfig = new EntityInsertAdapter<Config>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row whose id already exists overwrite the stored row instead of
        // failing on the key. The seven placeholders match bind indices 1 to 7 below, in order.
        return "INSERT OR REPLACE INTO `Config` (`id`,`android`,`web`,`defaultAddressCountry`,`quantyooPlatformKey`,`googleAnalyticsEnabled`,`internalAnalyticsEnabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Config entity) {
        statement.bindLong(1, entity.getId());
        // When the converter returns null, the column is stored as SQL NULL rather than as text,
        // and get hands that null back to AndroidConfigConverter.fromJson.
        final String _tmp = AndroidConfigConverter.toJson(entity.getAndroid());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        final String _tmp_1 = WebConfigConverter.toJson(entity.getWeb());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp_1);
        }
        // Plain nullable strings are bound unchanged, or as NULL when absent.
        if (entity.getDefaultAddressCountry() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDefaultAddressCountry());
        }
        if (entity.getQuantyooPlatformKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getQuantyooPlatformKey());
        }
        // A nullable Boolean becomes 1 for true, 0 for false and NULL for null. For example,
        // Boolean.FALSE binds column 6 to 0, and get turns that 0 back into false rather than
        // null.
        final Integer _tmp_2;
        if (entity.getGoogleAnalyticsEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getGoogleAnalyticsEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getInternalAnalyticsEnabled() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getInternalAnalyticsEnabled() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
      }
    };
  }

  @Override
  public long insert(final Config config) {
    // Throws NullPointerException for a null config before any database work starts.
    config.getClass();
    // The flags false and true mark this as a write run inside a transaction. insertAndReturnId
    // yields the SQLite rowid of the row that was inserted or that replaced an older one.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfConfig.insertAndReturnId(_connection, config);
    });
  }

  @Override
  public void deleteAll() {
    // Has no WHERE clause, so every row is removed, and get returns null until insert runs again.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM Config";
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
  public Config get() {
    // The flags true and false mark this as a read-only query run without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM Config";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Looking columns up by name means the table's column order does not matter. A column that
        // is missing throws here instead of being read into the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAndroid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "android");
        final int _columnIndexOfWeb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "web");
        final int _columnIndexOfDefaultAddressCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultAddressCountry");
        final int _columnIndexOfQuantyooPlatformKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantyooPlatformKey");
        final int _columnIndexOfGoogleAnalyticsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "googleAnalyticsEnabled");
        final int _columnIndexOfInternalAnalyticsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalAnalyticsEnabled");
        final Config _result;
        // Only the first row the SELECT yields is read, so an empty table gives null rather than a
        // default Config.
        if (_stmt.step()) {
          final int _tmpId;
          // The id is read as a long and narrowed to int, which is the type the Config constructor
          // takes.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final AndroidConfig _tmpAndroid;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAndroid)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAndroid);
          }
          _tmpAndroid = AndroidConfigConverter.fromJson(_tmp);
          final WebConfig _tmpWeb;
          final String _tmp_1;
          // A NULL column becomes a null string, and WebConfigConverter.fromJson decides what null
          // maps to.
          if (_stmt.isNull(_columnIndexOfWeb)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfWeb);
          }
          _tmpWeb = WebConfigConverter.fromJson(_tmp_1);
          final String _tmpDefaultAddressCountry;
          if (_stmt.isNull(_columnIndexOfDefaultAddressCountry)) {
            _tmpDefaultAddressCountry = null;
          } else {
            _tmpDefaultAddressCountry = _stmt.getText(_columnIndexOfDefaultAddressCountry);
          }
          final String _tmpQuantyooPlatformKey;
          if (_stmt.isNull(_columnIndexOfQuantyooPlatformKey)) {
            _tmpQuantyooPlatformKey = null;
          } else {
            _tmpQuantyooPlatformKey = _stmt.getText(_columnIndexOfQuantyooPlatformKey);
          }
          final Boolean _tmpGoogleAnalyticsEnabled;
          final Integer _tmp_2;
          // NULL stays null instead of defaulting to false. Any non-zero value counts as true, so
          // both 1 and 2 give true.
          if (_stmt.isNull(_columnIndexOfGoogleAnalyticsEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfGoogleAnalyticsEnabled));
          }
          if (_tmp_2 == null) {
            _tmpGoogleAnalyticsEnabled = null;
          } else {
            _tmpGoogleAnalyticsEnabled = _tmp_2 != 0;
          }
          final Boolean _tmpInternalAnalyticsEnabled;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfInternalAnalyticsEnabled)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfInternalAnalyticsEnabled));
          }
          if (_tmp_3 == null) {
            _tmpInternalAnalyticsEnabled = null;
          } else {
            _tmpInternalAnalyticsEnabled = _tmp_3 != 0;
          }
          // The arguments follow the constructor's order, which is not the column-index order used
          // above, so a new column needs both places updated.
          _result = new Config(_tmpId,_tmpAndroid,_tmpWeb,_tmpDefaultAddressCountry,_tmpQuantyooPlatformKey,_tmpGoogleAnalyticsEnabled,_tmpInternalAnalyticsEnabled);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are declared here, because the JSON conversion happens through direct
    // static calls in bind and get.
    return Collections.emptyList();
  }
}
