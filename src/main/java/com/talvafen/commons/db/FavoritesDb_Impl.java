/*
 * Implements FavoritesDb for Room. It creates and drops the album and favorites tables, identifies
 * the schema as version 1, and registers both tables for change tracking. It also builds each DAO
 * implementation once, on demand. Room uses createOpenDelegate when the file opens, and the DAO
 * getters give every caller the same instance.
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
public final class FavoritesDb_Impl extends FavoritesDb {
  // Volatile, so a DAO stored under the lock in its getter is seen fully built by other threads.
  private volatile AlbumsDao _albumsDao;

  private volatile RecentAlbumsDao _recentAlbumsDao;

  private volatile FavoritesDao _favoritesDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Room compares these identity strings with those stored in the file. If they differ at the
    // same version 1, opening fails rather than using a mismatched schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "favoritesdb_v1", "favoritesdb_v1") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The album columns follow Album. Non-null values such as id, podcastItems and most
        // booleans are NOT NULL, while partOfAudioGroup is nullable. Booleans are kept as INTEGER
        // and podcastItems as text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `album` (`cover_image_url` TEXT, `og_image_url` TEXT, `name` TEXT, `name_display` TEXT, `subtitle` TEXT, `subtitle2` TEXT, `mode` TEXT, `promoted_logo` TEXT, `promoted_link` TEXT, `promotedTitle` TEXT, `color_code` TEXT, `playlist_url` TEXT, `livechannel_url` TEXT, `live_video_url` TEXT, `description` TEXT, `descriptionMd` TEXT, `id` INTEGER NOT NULL, `total_playtime` INTEGER NOT NULL, `outdated` INTEGER NOT NULL, `revision` TEXT, `podcastItems` TEXT NOT NULL, `podcastIndex` INTEGER NOT NULL, `last_date_added` INTEGER NOT NULL, `typeString` TEXT, `preRollEnabled` INTEGER NOT NULL, `partOfAudioGroup` INTEGER, `mixingEnabled` INTEGER NOT NULL, `isSponsored` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // favorites is keyed by a nullable INTEGER id. Nested values such as album, persons and
        // sections are stored as text, and adjustedVolumeDb is the only REAL column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorites` (`needsFadeout` INTEGER NOT NULL, `jingle` INTEGER NOT NULL, `isExplicit` INTEGER NOT NULL, `cue_in_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `file_export_url` TEXT, `file_url` TEXT, `hls_url` TEXT, `artist` TEXT, `updated` TEXT, `total_playtime` INTEGER, `release_date` TEXT, `hls_manifest_url` TEXT, `album` TEXT, `cover_image_url` TEXT, `id` INTEGER, `article` INTEGER, `title` TEXT, `description` TEXT, `next_time` INTEGER NOT NULL, `revision` TEXT, `persons` TEXT, `sections` TEXT, `trackType` TEXT, `isPlaying` INTEGER NOT NULL, `isCurrentSong` INTEGER NOT NULL, `isPaused` INTEGER NOT NULL, `scheduledTime` INTEGER NOT NULL, `adjustedVolumeDb` REAL NOT NULL, `start_time_display` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `mode` TEXT, `albumId` INTEGER NOT NULL, `albumName` TEXT, `offline_playback_allowed` INTEGER NOT NULL, `last_date_added` INTEGER NOT NULL, `recent` INTEGER NOT NULL, `local_m4a_file` TEXT, `trackAssignmentId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Used when the destructive fallback set in FavoritesDb.getDatabase rebuilds the file; IF
        // EXISTS lets it run on a partly created database.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `album`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorites`");
      }

      // Nothing is inserted at creation, so both tables start empty.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on every open, so observers of album and favorites learn of
        // writes.
        internalInitInvalidationTracker(connection);
      }

      // No migration steps exist, so these hooks stay empty.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Accepts the file's schema as it is, without comparing it against the CREATE statements
        // above.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables or views.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // album and favorites are the tables whose changes the tracker reports to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "album", "favorites");
  }

  @Override
  public void clearAllTables() {
    // Removes every row from both tables at once; false tells Room there are no foreign keys to
    // suspend.
    super.performClear(false, "album", "favorites");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Pairs each DAO with the converter classes its implementation reports, so Room can check
    // converters supplied when the database is built.
    _typeConvertersMap.put(AlbumsDao.class, AlbumsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentAlbumsDao.class, RecentAlbumsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoritesDao.class, FavoritesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs or auto-migrations exist, so a version bump can only take the
    // destructive fallback.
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
  public AlbumsDao getAlbumsDao() {
    // Returns without locking once the DAO is set. Otherwise the lock on this database and a
    // second null check ensure that racing threads still share one AlbumsDao_Impl.
    if (_albumsDao != null) {
      return _albumsDao;
    } else {
      synchronized(this) {
        if(_albumsDao == null) {
          _albumsDao = new AlbumsDao_Impl(this);
        }
        return _albumsDao;
      }
    }
  }

  @Override
  public RecentAlbumsDao getRecentAlbumsDao() {
    // Same once-only creation, for RecentAlbumsDao.
    if (_recentAlbumsDao != null) {
      return _recentAlbumsDao;
    } else {
      synchronized(this) {
        if(_recentAlbumsDao == null) {
          _recentAlbumsDao = new RecentAlbumsDao_Impl(this);
        }
        return _recentAlbumsDao;
      }
    }
  }

  @Override
  public FavoritesDao getFavoritesDao() {
    // Same pattern for FavoritesDao.
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDao_Impl(this);
        }
        return _favoritesDao;
      }
    }
  }

}
