/*
 * Implements PantherDb for Room. It creates or drops the five cache tables, reports schema version
 * 1 with its identity strings, and registers those tables with the invalidation tracker. It also
 * builds one instance of each DAO implementation on first request. Room uses createOpenDelegate
 * when opening the file, and dropAllTables when the destructive fallback set in
 * PantherDb.getDatabase applies. The DAO getters may be called from any thread.
 */
package com.talvafen.commons.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PantherDb_Impl extends PantherDb {
  // Each DAO field is volatile and is filled at most once by its getter below, so all callers
  // share one DAO per database instance.
  private volatile TimeLineDao _timeLineDao;

  private volatile SongDao _songDao;

  private volatile ConfigDao _configDao;

  private volatile OfflineContentDao _offlineContentDao;

  private volatile AdsTrackerDao _adsTrackerDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 matches the @Database annotation. Room compares the identity strings with those
    // stored in the file, and a mismatch at the same version stops the database from opening.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "pantherdb_v1", "pantherdb_v1") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // In TimeLine, id, name and playlists are NOT NULL, so an insert lacking them fails. List
        // data such as highlight_items, articles, pdfs and live_streams is kept as text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TimeLine` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `playlists` TEXT NOT NULL, `config` TEXT, `highlight_items` TEXT, `articles` TEXT, `pdfs` TEXT, `persons` TEXT, `sections` TEXT, `live_streams` TEXT, PRIMARY KEY(`id`))");
        // DetailResponse is keyed by a nullable INTEGER id. Apart from preRollEnabled,
        // total_playtime, outdated and mixingEnabled, every column accepts null. article_list is
        // the text column handled by ArticleNewsConverter.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DetailResponse` (`file_url` TEXT, `cover_image_url` TEXT, `og_image_url` TEXT, `superhighlight_image_url` TEXT, `name_offline_display` TEXT, `dash_manifest_uri` TEXT, `description` TEXT, `nameDisplayHtml` TEXT, `track_list` TEXT, `offline_playlist_url` TEXT, `hls_manifest_uri` TEXT, `cover_image_preview_url` TEXT, `name` TEXT, `name_display` TEXT, `playlist_url` TEXT, `revision` TEXT, `refreshData` INTEGER, `available_replay_time` INTEGER, `id` INTEGER, `article_list` TEXT, `total_playtime_crossfade` INTEGER, `track_schedule` TEXT, `updated` TEXT, `promoted_logo` TEXT, `promoted_link` TEXT, `curator_name` TEXT, `curator_thumb` TEXT, `curator_article_id` INTEGER, `partOfAudioGroup` INTEGER, `articles` TEXT, `pdfs` TEXT, `highlight_items` TEXT, `share_url` TEXT, `persons` TEXT, `sections` TEXT, `preRollEnabled` INTEGER NOT NULL, `accessLevel` TEXT, `live_video_url` TEXT, `slug` TEXT, `subtitle` TEXT, `descriptionMd` TEXT, `live_channel_url` TEXT, `promotedTitle` TEXT, `total_playtime` INTEGER NOT NULL, `outdated` INTEGER NOT NULL, `mode` TEXT, `mixingEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Config keeps one remote configuration per id; its android and web parts are nested
        // objects stored as text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER NOT NULL, `android` TEXT, `web` TEXT, `defaultAddressCountry` TEXT, `quantyooPlatformKey` TEXT, `googleAnalyticsEnabled` INTEGER, `internalAnalyticsEnabled` INTEGER, PRIMARY KEY(`id`))");
        // offline_content requires coverImg, the titles, type and createdAt, while album and
        // trackListItem are nullable text columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `offline_content` (`id` INTEGER NOT NULL, `coverImg` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `subtitle2` TEXT NOT NULL, `type` TEXT NOT NULL, `album` TEXT, `trackListItem` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only ads_tracker uses AUTOINCREMENT, so SQLite never reuses an id, even after deleteAll
        // empties the table. An AdsTracker inserted with id 0 gets the next id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ads_tracker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placement_id` TEXT, `created_at` INTEGER NOT NULL, `is_shown` INTEGER NOT NULL, `adsType` TEXT)");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops every table when the destructive fallback rebuilds the file; IF EXISTS keeps it
        // from failing on a fresh or partial database.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TimeLine`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DetailResponse`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Config`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `offline_content`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ads_tracker`");
      }

      // Nothing is seeded on creation, so the tables start empty.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up change tracking on each open. LiveData queries, such as those in
        // OfflineContentDao, need it to re-run after writes.
        internalInitInvalidationTracker(connection);
      }

      // PantherDb.getDatabase adds no migrations, so nothing runs before or after one.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Accepts the existing schema without comparing it with the CREATE statements above.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the five tables whose writes notify observers; a table left out here would never
    // refresh the queries observing it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TimeLine", "DetailResponse", "Config", "offline_content", "ads_tracker");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of all five tables, Config included; false says there are no foreign keys
    // to suspend.
    super.performClear(false, "TimeLine", "DetailResponse", "Config", "offline_content", "ads_tracker");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which converter classes each DAO implementation needs, so supplied converters can
    // be checked when the database is built.
    _typeConvertersMap.put(TimeLineDao.class, TimeLineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SongDao.class, SongDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, ConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineContentDao.class, OfflineContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdsTrackerDao.class, AdsTrackerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migrations or specs are defined, so a schema version bump relies on the destructive
    // fallback.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TimeLineDao getTimeLineDao() {
    // Fast path without locking once the DAO exists. Otherwise the lock on this database and a
    // second null check ensure that only one TimeLineDao_Impl is created when threads race.
    if (_timeLineDao != null) {
      return _timeLineDao;
    } else {
      synchronized(this) {
        if(_timeLineDao == null) {
          _timeLineDao = new TimeLineDao_Impl(this);
        }
        return _timeLineDao;
      }
    }
  }

  @Override
  public SongDao getSongDao() {
    // Same once-only creation, for SongDao.
    if (_songDao != null) {
      return _songDao;
    } else {
      synchronized(this) {
        if(_songDao == null) {
          _songDao = new SongDao_Impl(this);
        }
        return _songDao;
      }
    }
  }

  @Override
  public ConfigDao getConfigDao() {
    // Same once-only creation, for ConfigDao.
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  @Override
  public OfflineContentDao getOfflineContentDao() {
    // Same once-only creation, for OfflineContentDao.
    if (_offlineContentDao != null) {
      return _offlineContentDao;
    } else {
      synchronized(this) {
        if(_offlineContentDao == null) {
          _offlineContentDao = new OfflineContentDao_Impl(this);
        }
        return _offlineContentDao;
      }
    }
  }

  @Override
  public AdsTrackerDao getAdsTrackerDao() {
    // Same once-only creation, for AdsTrackerDao.
    if (_adsTrackerDao != null) {
      return _adsTrackerDao;
    } else {
      synchronized(this) {
        if(_adsTrackerDao == null) {
          _adsTrackerDao = new AdsTrackerDao_Impl(this);
        }
        return _adsTrackerDao;
      }
    }
  }

}
