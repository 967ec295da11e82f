/*
 * Stores and loads Album records in the `album` SQLite table through Room: insert-or-replace,
 * update by id, delete every row, and read every row. Both write paths use an adapter that binds
 * the same 28 Album fields to positional parameters, in the order the columns appear in its SQL
 * text. The read path looks up each column's index by name and then copies every row into a new
 * Album. Booleans are stored as 0/1 integers, podcast items as text produced by TrackConverter,
 * and every operation runs on the shared RoomDatabase through DBUtil.performBlocking.
 */
package com.talvafen.commons.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AlbumDao by pairing fixed SQL strings with per-field bind and read code, so a column
 * added to Album has to be added to the insert SQL, the update SQL, both bind methods and the read
 * loop together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumDao_Impl implements AlbumDao {
  // Database that every public method hands to DBUtil.performBlocking, which supplies the
  // connection each lambda uses.
  public final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call; it holds the INSERT text and
  // the code that fills in its parameters.
  public final EntityInsertAdapter<Album> __insertAdapterOfAlbum;

  // Built once in the constructor and reused by every update call; its bind fills one more
  // parameter than the insert adapter, for the WHERE clause.
  public final EntityDeleteOrUpdateAdapter<Album> __updateAdapterOfAlbum;

  // Only stores the database and builds both adapters; no SQL runs until a DAO method is called.
  public AlbumDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAlbum = new EntityInsertAdapter<Album>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is removed and the new
        // row inserted, instead of the insert failing; the 28 placeholders map one to one onto the
        // 28 listed columns, so the nth `?` receives the nth column's value.
        return "INSERT OR REPLACE INTO `album` (`cover_image_url`,`og_image_url`,`name`,`name_display`,`subtitle`,`subtitle2`,`mode`,`promoted_logo`,`promoted_link`,`promotedTitle`,`color_code`,`playlist_url`,`livechannel_url`,`live_video_url`,`description`,`descriptionMd`,`id`,`total_playtime`,`outdated`,`revision`,`podcastItems`,`podcastIndex`,`last_date_added`,`typeString`,`preRollEnabled`,`partOfAudioGroup`,`mixingEnabled`,`isSponsored`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Album entity) {
        if (entity.getCover_image_url() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCover_image_url());
        }
        if (entity.getOg_image_url() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOg_image_url());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getName_display() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName_display());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSubtitle());
        }
        if (entity.getSubtitle2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSubtitle2());
        }
        if (entity.getMode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMode());
        }
        if (entity.getPromoted_logo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getPromoted_logo());
        }
        if (entity.getPromoted_link() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getPromoted_link());
        }
        if (entity.getPromotedTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getPromotedTitle());
        }
        if (entity.getColor_code() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getColor_code());
        }
        if (entity.getPlaylist_url() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getPlaylist_url());
        }
        if (entity.getLivechannel_url() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getLivechannel_url());
        }
        if (entity.getLive_video_url() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getLive_video_url());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getDescription());
        }
        if (entity.getDescriptionMd() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getDescriptionMd());
        }
        // Id and total playtime are bound as integers with no null check, unlike the text fields
        // above.
        statement.bindLong(17, entity.getId());
        statement.bindLong(18, entity.getTotal_playtime());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // read loop turns any nonzero value back into true.
        final int _tmp = entity.getOutdated() ? 1 : 0;
        statement.bindLong(19, _tmp);
        if (entity.getRevision() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getRevision());
        }
        // The podcast items are turned into one text value by TrackConverter; if it returns null,
        // the column holds NULL.
        final String _tmp_1 = TrackConverter.toJson(entity.getPodcastItems());
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_1);
        }
        // Podcast index and last date added are bound as integers directly, without a null branch.
        statement.bindLong(22, entity.getPodcastIndex());
        statement.bindLong(23, entity.getLast_date_added());
        if (entity.getTypeString() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getTypeString());
        }
        final int _tmp_2 = entity.getPreRollEnabled() ? 1 : 0;
        statement.bindLong(25, _tmp_2);
        // This flag has three states: null is stored as NULL, true as 1 and false as 0, so a
        // missing value stays distinct from false after a round trip.
        final Integer _tmp_3;
        if (entity.getPartOfAudioGroup() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getPartOfAudioGroup() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_3);
        }
        // Mixing and sponsored flags follow the same 1/0 rule as outdated and preRollEnabled.
        final int _tmp_4 = entity.getMixingEnabled() ? 1 : 0;
        statement.bindLong(27, _tmp_4);
        final int _tmp_5 = entity.isSponsored() ? 1 : 0;
        statement.bindLong(28, _tmp_5);
      }
    };
    // Update adapter whose bind repeats the insert bind for parameters 1 to 28 and then adds the
    // key for the WHERE clause.
    this.__updateAdapterOfAlbum = new EntityDeleteOrUpdateAdapter<Album>() {
      @Override
      @NonNull
      public String createQuery() {
        // Sets every column, including id, on the row whose id matches; there are 29 placeholders,
        // 28 for SET and the last for WHERE. OR REPLACE makes a unique or primary key conflict
        // caused by the new values remove the conflicting row instead of aborting.
        return "UPDATE OR REPLACE `album` SET `cover_image_url` = ?,`og_image_url` = ?,`name` = ?,`name_display` = ?,`subtitle` = ?,`subtitle2` = ?,`mode` = ?,`promoted_logo` = ?,`promoted_link` = ?,`promotedTitle` = ?,`color_code` = ?,`playlist_url` = ?,`livechannel_url` = ?,`live_video_url` = ?,`description` = ?,`descriptionMd` = ?,`id` = ?,`total_playtime` = ?,`outdated` = ?,`revision` = ?,`podcastItems` = ?,`podcastIndex` = ?,`last_date_added` = ?,`typeString` = ?,`preRollEnabled` = ?,`partOfAudioGroup` = ?,`mixingEnabled` = ?,`isSponsored` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Album entity) {
        // Parameters 1 to 28 must stay in the same order as the SET list, which mirrors the insert
        // column order.
        if (entity.getCover_image_url() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCover_image_url());
        }
        if (entity.getOg_image_url() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOg_image_url());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getName_display() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName_display());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSubtitle());
        }
        if (entity.getSubtitle2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSubtitle2());
        }
        if (entity.getMode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMode());
        }
        if (entity.getPromoted_logo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getPromoted_logo());
        }
        if (entity.getPromoted_link() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getPromoted_link());
        }
        if (entity.getPromotedTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getPromotedTitle());
        }
        if (entity.getColor_code() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getColor_code());
        }
        if (entity.getPlaylist_url() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getPlaylist_url());
        }
        if (entity.getLivechannel_url() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getLivechannel_url());
        }
        if (entity.getLive_video_url() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getLive_video_url());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getDescription());
        }
        if (entity.getDescriptionMd() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getDescriptionMd());
        }
        // The id is bound here for the SET list and again as parameter 29, so the row found by
        // WHERE keeps the same id.
        statement.bindLong(17, entity.getId());
        statement.bindLong(18, entity.getTotal_playtime());
        final int _tmp = entity.getOutdated() ? 1 : 0;
        statement.bindLong(19, _tmp);
        if (entity.getRevision() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getRevision());
        }
        // Same JSON conversion as the insert path, so the stored text has one format whichever way
        // the row was written.
        final String _tmp_1 = TrackConverter.toJson(entity.getPodcastItems());
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_1);
        }
        statement.bindLong(22, entity.getPodcastIndex());
        statement.bindLong(23, entity.getLast_date_added());
        if (entity.getTypeString() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getTypeString());
        }
        final int _tmp_2 = entity.getPreRollEnabled() ? 1 : 0;
        statement.bindLong(25, _tmp_2);
        // Same three-state encoding as on insert: null becomes NULL, true becomes 1, false becomes
        // 0.
        final Integer _tmp_3;
        if (entity.getPartOfAudioGroup() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getPartOfAudioGroup() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_3);
        }
        final int _tmp_4 = entity.getMixingEnabled() ? 1 : 0;
        statement.bindLong(27, _tmp_4);
        final int _tmp_5 = entity.isSponsored() ? 1 : 0;
        statement.bindLong(28, _tmp_5);
        // Parameter 29 is the WHERE key; if no row has this id, the statement changes nothing.
        statement.bindLong(29, entity.getId());
      }
    };
  }

  // Returns no converter classes; TrackConverter is called directly by the bind and read code in
  // this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Album album) {
    // Calling getClass() makes a null album throw NullPointerException here, before any database
    // work starts.
    album.getClass();
    // The arguments request a writable connection inside a transaction; the returned long is the
    // rowid reported for the inserted row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfAlbum.insertAndReturnId(_connection, album);
    });
  }

  @Override
  public void update(final Album album) {
    // Fails fast on a null album, the same way insert does.
    album.getClass();
    // Runs in a writable transaction like insert; handle's count of changed rows is not passed
    // back to the caller.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfAlbum.handle(_connection, album);
      // The lambda must return a value, so null is returned.
      return null;
    });
  }

  @Override
  public void deleteAll() {
    // Writable and transactional like the other writes; the DELETE has no WHERE clause, so it
    // clears the whole table.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM album";
      // The statement is prepared inside the lambda so it uses the connection that performBlocking
      // opened.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE; it yields no rows, so its result is ignored.
        _stmt.step();
        return null;
      } finally {
        // The statement is closed even when step throws, so it cannot stay open on the connection.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Album> getAllAlbums() {
    // Selects every column of every row; no ordering is requested, so callers must not rely on the
    // order of the list.
    final String _sql = "SELECT * FROM album";
    // The arguments request a read-only connection with no transaction, since this method only
    // reads.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each index is found by column name once, before the loop, so the column order of SELECT
        // * does not matter; a missing column makes getColumnIndexOrThrow throw before any row is
        // read.
        final int _columnIndexOfCoverImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image_url");
        final int _columnIndexOfOgImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "og_image_url");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfNameDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_display");
        final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
        final int _columnIndexOfSubtitle2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle2");
        final int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _columnIndexOfPromotedLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promoted_logo");
        final int _columnIndexOfPromotedLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promoted_link");
        final int _columnIndexOfPromotedTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotedTitle");
        final int _columnIndexOfColorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color_code");
        final int _columnIndexOfPlaylistUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlist_url");
        final int _columnIndexOfLivechannelUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "livechannel_url");
        final int _columnIndexOfLiveVideoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_video_url");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfDescriptionMd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descriptionMd");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTotalPlaytime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_playtime");
        final int _columnIndexOfOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outdated");
        final int _columnIndexOfRevision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "revision");
        final int _columnIndexOfPodcastItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "podcastItems");
        final int _columnIndexOfPodcastIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "podcastIndex");
        final int _columnIndexOfLastDateAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_date_added");
        final int _columnIndexOfTypeString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeString");
        final int _columnIndexOfPreRollEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preRollEnabled");
        final int _columnIndexOfPartOfAudioGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partOfAudioGroup");
        final int _columnIndexOfMixingEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mixingEnabled");
        final int _columnIndexOfIsSponsored = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSponsored");
        // An empty table gives an empty list, never null.
        final List<Album> _result = new ArrayList<Album>();
        // step returns true once for each row and false after the last, ending the loop.
        while (_stmt.step()) {
          final Album _item;
          // A fresh Album is made for each row and filled through its setters, so objects in the
          // list share no state.
          _item = new Album();
          final String _tmpCover_image_url;
          // Checking isNull first keeps a NULL column as a Java null instead of reading it as
          // text.
          if (_stmt.isNull(_columnIndexOfCoverImageUrl)) {
            _tmpCover_image_url = null;
          } else {
            _tmpCover_image_url = _stmt.getText(_columnIndexOfCoverImageUrl);
          }
          _item.setCover_image_url(_tmpCover_image_url);
          final String _tmpOg_image_url;
          if (_stmt.isNull(_columnIndexOfOgImageUrl)) {
            _tmpOg_image_url = null;
          } else {
            _tmpOg_image_url = _stmt.getText(_columnIndexOfOgImageUrl);
          }
          _item.setOg_image_url(_tmpOg_image_url);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpName_display;
          if (_stmt.isNull(_columnIndexOfNameDisplay)) {
            _tmpName_display = null;
          } else {
            _tmpName_display = _stmt.getText(_columnIndexOfNameDisplay);
          }
          _item.setName_display(_tmpName_display);
          final String _tmpSubtitle;
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null;
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          }
          _item.setSubtitle(_tmpSubtitle);
          final String _tmpSubtitle2;
          if (_stmt.isNull(_columnIndexOfSubtitle2)) {
            _tmpSubtitle2 = null;
          } else {
            _tmpSubtitle2 = _stmt.getText(_columnIndexOfSubtitle2);
          }
          _item.setSubtitle2(_tmpSubtitle2);
          final String _tmpMode;
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null;
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode);
          }
          _item.setMode(_tmpMode);
          final String _tmpPromoted_logo;
          if (_stmt.isNull(_columnIndexOfPromotedLogo)) {
            _tmpPromoted_logo = null;
          } else {
            _tmpPromoted_logo = _stmt.getText(_columnIndexOfPromotedLogo);
          }
          _item.setPromoted_logo(_tmpPromoted_logo);
          final String _tmpPromoted_link;
          if (_stmt.isNull(_columnIndexOfPromotedLink)) {
            _tmpPromoted_link = null;
          } else {
            _tmpPromoted_link = _stmt.getText(_columnIndexOfPromotedLink);
          }
          _item.setPromoted_link(_tmpPromoted_link);
          final String _tmpPromotedTitle;
          if (_stmt.isNull(_columnIndexOfPromotedTitle)) {
            _tmpPromotedTitle = null;
          } else {
            _tmpPromotedTitle = _stmt.getText(_columnIndexOfPromotedTitle);
          }
          _item.setPromotedTitle(_tmpPromotedTitle);
          final String _tmpColor_code;
          if (_stmt.isNull(_columnIndexOfColorCode)) {
            _tmpColor_code = null;
          } else {
            _tmpColor_code = _stmt.getText(_columnIndexOfColorCode);
          }
          _item.setColor_code(_tmpColor_code);
          final String _tmpPlaylist_url;
          if (_stmt.isNull(_columnIndexOfPlaylistUrl)) {
            _tmpPlaylist_url = null;
          } else {
            _tmpPlaylist_url = _stmt.getText(_columnIndexOfPlaylistUrl);
          }
          _item.setPlaylist_url(_tmpPlaylist_url);
          final String _tmpLivechannel_url;
          if (_stmt.isNull(_columnIndexOfLivechannelUrl)) {
            _tmpLivechannel_url = null;
          } else {
            _tmpLivechannel_url = _stmt.getText(_columnIndexOfLivechannelUrl);
          }
          _item.setLivechannel_url(_tmpLivechannel_url);
          final String _tmpLive_video_url;
          if (_stmt.isNull(_columnIndexOfLiveVideoUrl)) {
            _tmpLive_video_url = null;
          } else {
            _tmpLive_video_url = _stmt.getText(_columnIndexOfLiveVideoUrl);
          }
          _item.setLive_video_url(_tmpLive_video_url);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmpDescriptionMd;
          if (_stmt.isNull(_columnIndexOfDescriptionMd)) {
            _tmpDescriptionMd = null;
          } else {
            _tmpDescriptionMd = _stmt.getText(_columnIndexOfDescriptionMd);
          }
          _item.setDescriptionMd(_tmpDescriptionMd);
          // Both values are read as long and cast to int, keeping only the low 32 bits; a stored
          // 4294967297 would come back as 1.
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          _item.setTotal_playtime((int) (_stmt.getLong(_columnIndexOfTotalPlaytime)));
          final boolean _tmpOutdated;
          // The value is cast to int before the zero test, so any nonzero value such as 2 gives
          // true, while a stored 4294967296 casts to 0 and gives false.
          _tmpOutdated = ((int) (_stmt.getLong(_columnIndexOfOutdated))) != 0;
          _item.setOutdated(_tmpOutdated);
          final String _tmpRevision;
          if (_stmt.isNull(_columnIndexOfRevision)) {
            _tmpRevision = null;
          } else {
            _tmpRevision = _stmt.getText(_columnIndexOfRevision);
          }
          _item.setRevision(_tmpRevision);
          final String _tmp;
          // The raw JSON text, or null for a NULL column, is passed to TrackConverter.fromJson,
          // mirroring toJson on the write paths.
          if (_stmt.isNull(_columnIndexOfPodcastItems)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPodcastItems);
          }
          _item.setPodcastItems(TrackConverter.fromJson(_tmp));
          // The podcast index is narrowed to int, but last date added keeps the full 64-bit value.
          _item.setPodcastIndex((int) (_stmt.getLong(_columnIndexOfPodcastIndex)));
          _item.setLast_date_added((long) (_stmt.getLong(_columnIndexOfLastDateAdded)));
          final String _tmpTypeString;
          if (_stmt.isNull(_columnIndexOfTypeString)) {
            _tmpTypeString = null;
          } else {
            _tmpTypeString = _stmt.getText(_columnIndexOfTypeString);
          }
          _item.setTypeString(_tmpTypeString);
          final boolean _tmpPreRollEnabled;
          // Same nonzero test as outdated.
          _tmpPreRollEnabled = ((int) (_stmt.getLong(_columnIndexOfPreRollEnabled))) != 0;
          _item.setPreRollEnabled(_tmpPreRollEnabled);
          final Boolean _tmpPartOfAudioGroup;
          final Integer _tmp_1;
          // The nullable flag is read back in two steps: NULL gives null, otherwise the integer is
          // tested, so 0 gives false and any other value gives true.
          if (_stmt.isNull(_columnIndexOfPartOfAudioGroup)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPartOfAudioGroup));
          }
          if (_tmp_1 == null) {
            _tmpPartOfAudioGroup = null;
          } else {
            _tmpPartOfAudioGroup = _tmp_1 != 0;
          }
          _item.setPartOfAudioGroup(_tmpPartOfAudioGroup);
          final boolean _tmpMixingEnabled;
          // Mixing and sponsored flags use the same nonzero rule as the other boolean columns.
          _tmpMixingEnabled = ((int) (_stmt.getLong(_columnIndexOfMixingEnabled))) != 0;
          _item.setMixingEnabled(_tmpMixingEnabled);
          final boolean _tmpIsSponsored;
          _tmpIsSponsored = ((int) (_stmt.getLong(_columnIndexOfIsSponsored))) != 0;
          // The isSponsored column is written through setSponsored.
          _item.setSponsored(_tmpIsSponsored);
          // Rows are added in the order step returns them.
          _result.add(_item);
        }
        // The list is complete once step reports no more rows.
        return _result;
      } finally {
        // The statement is closed whether the loop finishes or a column lookup or read throws.
        _stmt.close();
      }
    });
  }
}
