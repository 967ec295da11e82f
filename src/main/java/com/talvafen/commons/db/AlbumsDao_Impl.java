/*
 * Maps Album objects to and from rows of the SQLite `album` table through the Room runtime,
 * holding one RoomDatabase and three statement adapters that are built once in the constructor and
 * reused on every call. The four write methods (insert, delete, update and deleteAllRecords) run
 * through DBUtil.performBlocking on a writable connection inside a transaction, while the three
 * queries run read-only and outside a transaction. Each query turns the 28 columns back into Album
 * fields by looking up column indices by name, so the mapping does not depend on the table's
 * physical column order. The podcastItems list crosses the boundary as one text value made by
 * TrackConverter.toJson and read back with TrackConverter.fromJson. Boolean fields are stored as
 * the integers 1 or 0, and partOfAudioGroup may also be NULL.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem;

/**
 * Implements AlbumsDao; each method blocks the calling thread until its database work is finished,
 * because all of them go through DBUtil.performBlocking and none returns a deferred result.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumsDao_Impl implements AlbumsDao {
  // The database that every method runs against; performBlocking takes it to get a connection for
  // each call, so this class keeps no open connection or prepared statement between calls.
  public final RoomDatabase __db;

  // Used only by insert; its SQL replaces an existing row that conflicts on a unique constraint
  // instead of failing, so inserting the same Album twice leaves one row rather than raising an
  // error.
  public final EntityInsertAdapter<Album> __insertAdapterOfAlbum;

  // Used only by delete; it matches rows by id alone, so every other field of the Album passed in
  // is ignored.
  public final EntityDeleteOrUpdateAdapter<Album> __deleteAdapterOfAlbum;

  // Used only by update; it binds all 28 columns as new values and then the id once more for the
  // WHERE clause.
  public final EntityDeleteOrUpdateAdapter<Album> __updateAdapterOfAlbum;

  // Wires up the three adapters; each pairs a fixed SQL string with a bind method whose parameter
  // positions must match that string's placeholders one for one, and the adapters hold no per-call
  // state.
  public AlbumsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAlbum = new EntityInsertAdapter<Album>() {
      @Override
      @NonNull
      public String createQuery() {
        // The 28 column names set the order of the ? placeholders, and bind below fills positions
        // 1 to 28 in exactly this order; adding, removing or moving a column means changing both
        // together, or values land in the wrong columns. OR REPLACE makes a conflict on a unique
        // constraint delete the old row and insert this one.
        return "INSERT OR REPLACE INTO `album` (`cover_image_url`,`og_image_url`,`name`,`name_display`,`subtitle`,`subtitle2`,`mode`,`promoted_logo`,`promoted_link`,`promotedTitle`,`color_code`,`playlist_url`,`livechannel_url`,`live_video_url`,`description`,`descriptionMd`,`id`,`total_playtime`,`outdated`,`revision`,`podcastItems`,`podcastIndex`,`last_date_added`,`typeString`,`preRollEnabled`,`partOfAudioGroup`,`mixingEnabled`,`isSponsored`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Album into the prepared statement; nullable text fields become SQL NULL, and
      // every non-text field is bound as a 64-bit integer.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Album entity) {
        // bindText is given only non-null strings; when a text getter returns null, bindNull
        // stores NULL in that position instead, and the same check is repeated for every text
        // column below.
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
        // The id is written exactly as the Album carries it, so this adapter never assigns a new
        // id of its own.
        statement.bindLong(17, entity.getId());
        // The playtime is widened to long because bindLong is the only integer binder on the
        // statement.
        statement.bindLong(18, (long)entity.getTotal_playtime());
        // outdated is stored as 1 for true and 0 for false; the queries below treat any nonzero
        // value as true when reading it back.
        final int _tmp = entity.getOutdated() ? 1 : 0;
        statement.bindLong(19, _tmp);
        if (entity.getRevision() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getRevision());
        }
        // The list of podcast items is serialized into one text value by TrackConverter.toJson; if
        // that returns null, NULL is stored, and what an empty list turns into is decided inside
        // the converter.
        final String _tmp_1 = TrackConverter.toJson(entity.getPodcastItems());
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_1);
        }
        // podcastIndex is widened to long, while last_date_added on the next line is bound as it
        // stands, with no narrowing.
        statement.bindLong(22, (long)entity.getPodcastIndex());
        statement.bindLong(23, entity.getLast_date_added());
        if (entity.getTypeString() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getTypeString());
        }
        // preRollEnabled follows the same 1/0 encoding as outdated.
        final int _tmp_2 = entity.getPreRollEnabled() ? 1 : 0;
        statement.bindLong(25, _tmp_2);
        // partOfAudioGroup is a nullable Boolean with three states: null is stored as NULL, true
        // as 1 and false as 0; the Integer holder avoids unboxing a null, because the getter is
        // unboxed only after its null check.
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
        // mixingEnabled and isSponsored on the next lines both use the 1/0 encoding and have no
        // null state.
        final int _tmp_4 = entity.getMixingEnabled() ? 1 : 0;
        statement.bindLong(27, _tmp_4);
        final int _tmp_5 = entity.isSponsored() ? 1 : 0;
        // Position 28 is the last placeholder of the insert, so the statement is fully bound after
        // this call.
        statement.bindLong(28, _tmp_5);
      }
    };
    // Delete adapter: a single placeholder for the key column.
    this.__deleteAdapterOfAlbum = new EntityDeleteOrUpdateAdapter<Album>() {
      @Override
      @NonNull
      public String createQuery() {
        // Because the WHERE clause tests only id, deleting an Album whose id is not in the table
        // changes nothing and raises no error.
        return "DELETE FROM `album` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Album entity) {
        // Only the id is bound, in the statement's single position.
        statement.bindLong(1, entity.getId());
      }
    };
    // Update adapter: the same 28 columns as the insert, followed by a key placeholder.
    this.__updateAdapterOfAlbum = new EntityDeleteOrUpdateAdapter<Album>() {
      @Override
      @NonNull
      public String createQuery() {
        // Positions 1 to 28 set the new values in the same order as the insert, and position 29 is
        // the WHERE key. If no row has that id, nothing changes. OR REPLACE removes rows that
        // would clash with the new values on a unique constraint instead of failing the update.
        return "UPDATE OR REPLACE `album` SET `cover_image_url` = ?,`og_image_url` = ?,`name` = ?,`name_display` = ?,`subtitle` = ?,`subtitle2` = ?,`mode` = ?,`promoted_logo` = ?,`promoted_link` = ?,`promotedTitle` = ?,`color_code` = ?,`playlist_url` = ?,`livechannel_url` = ?,`live_video_url` = ?,`description` = ?,`descriptionMd` = ?,`id` = ?,`total_playtime` = ?,`outdated` = ?,`revision` = ?,`podcastItems` = ?,`podcastIndex` = ?,`last_date_added` = ?,`typeString` = ?,`preRollEnabled` = ?,`partOfAudioGroup` = ?,`mixingEnabled` = ?,`isSponsored` = ? WHERE `id` = ?";
      }

      // Binds positions 1 to 28 the same way as the insert adapter; the two methods must stay in
      // step with their own SQL strings, since each adapter fills only its own statement.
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
        // The id is bound here as the new value and again at position 29 as the key, with the same
        // number both times, so an update never moves a row to a different id.
        statement.bindLong(17, entity.getId());
        statement.bindLong(18, (long)entity.getTotal_playtime());
        final int _tmp = entity.getOutdated() ? 1 : 0;
        statement.bindLong(19, _tmp);
        if (entity.getRevision() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getRevision());
        }
        final String _tmp_1 = TrackConverter.toJson(entity.getPodcastItems());
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_1);
        }
        statement.bindLong(22, (long)entity.getPodcastIndex());
        statement.bindLong(23, entity.getLast_date_added());
        if (entity.getTypeString() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getTypeString());
        }
        final int _tmp_2 = entity.getPreRollEnabled() ? 1 : 0;
        statement.bindLong(25, _tmp_2);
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
        // Position 29 is the WHERE id; without it the statement would fail for lack of a bound
        // value, or would match on a leftover binding.
        statement.bindLong(29, entity.getId());
      }
    };
  }

  // Inserts one Album and returns the SQLite row id that insertAndReturnId reports; a null Album
  // is rejected with NullPointerException before any connection is taken.
  @Override
  public long insert(final Album album) {
    if (album == null) throw new NullPointerException();
    // The false and true arguments request a writable connection and a transaction, so a failure
    // during binding or execution rolls the insert back as a whole.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfAlbum.insertAndReturnId(_connection, album);
    });
  }

  // Deletes the row whose id equals album's id; the count of affected rows that handle returns is
  // discarded, so the caller cannot tell whether any row matched.
  @Override
  public void delete(final Album album) {
    if (album == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle prepares, binds and runs the DELETE for this one entity; the lambda then returns
      // null only because performBlocking expects a value.
      __deleteAdapterOfAlbum.handle(_connection, album);
      return null;
    });
  }

  // Overwrites the row with album's id with all of album's fields, inside a transaction; as with
  // delete, the count of affected rows is dropped and a null Album throws before the database is
  // touched.
  @Override
  public void update(final Album album) {
    if (album == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfAlbum.handle(_connection, album);
      return null;
    });
  }

  // Returns every row of the table as a new list of Albums, in whatever order SQLite yields them
  // since there is no ORDER BY; an empty table gives an empty list, not null.
  @Override
  public List<Album> getAllAlbums() {
    final String _sql = "SELECT * FROM album";
    // true and false request a read-only connection with no transaction, unlike the write methods
    // above.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is prepared on the connection handed to the lambda and is closed in the
      // finally block below, even when a column lookup or a conversion throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indices are resolved once by name before the loop; getColumnIndexOrThrow throws
        // if the result lacks a column, for example when the table schema and this mapping
        // disagree.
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
        // A fresh ArrayList collects one Album per row and is owned by the caller once returned.
        final List<Album> _result = new ArrayList<Album>();
        // Each call to step advances to the next row and returns false once the rows run out; each
        // pass builds a new Album, so no object is shared between rows.
        while (_stmt.step()) {
          final Album _item;
          _item = new Album();
          final String _tmpCover_image_url;
          // Text columns are checked with isNull before getText, so a NULL cell becomes a null
          // field rather than a value from the statement.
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
          // The id and playtime are read as long and narrowed to int for their setters; a stored
          // value beyond the int range would keep only its low 32 bits.
          _item.setId((int)(_stmt.getLong(_columnIndexOfId)));
          _item.setTotal_playtime((int)(_stmt.getLong(_columnIndexOfTotalPlaytime)));
          // Integer columns without an isNull check rely on SQLite returning 0 for a NULL cell, so
          // a NULL outdated reads as false; a stored 1 gives true and 0 gives false.
          final boolean _tmpOutdated;
          final int _tmp;
          _tmp = (int)(_stmt.getLong(_columnIndexOfOutdated));
          _tmpOutdated = _tmp != 0;
          _item.setOutdated(_tmpOutdated);
          final String _tmpRevision;
          if (_stmt.isNull(_columnIndexOfRevision)) {
            _tmpRevision = null;
          } else {
            _tmpRevision = _stmt.getText(_columnIndexOfRevision);
          }
          _item.setRevision(_tmpRevision);
          // The stored text, or null for a NULL cell, goes to TrackConverter.fromJson, which alone
          // decides how missing or malformed text turns into a list.
          final List<TrackListItem> _tmpPodcastItems;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfPodcastItems)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPodcastItems);
          }
          _tmpPodcastItems = TrackConverter.fromJson(_tmp_1);
          _item.setPodcastItems(_tmpPodcastItems);
          _item.setPodcastIndex((int)(_stmt.getLong(_columnIndexOfPodcastIndex)));
          // last_date_added keeps its full 64-bit value, unlike the int fields above.
          _item.setLast_date_added(_stmt.getLong(_columnIndexOfLastDateAdded));
          final String _tmpTypeString;
          if (_stmt.isNull(_columnIndexOfTypeString)) {
            _tmpTypeString = null;
          } else {
            _tmpTypeString = _stmt.getText(_columnIndexOfTypeString);
          }
          _item.setTypeString(_tmpTypeString);
          // Any nonzero value counts as true, so a stored 2 would read back as true, the same as
          // 1.
          final boolean _tmpPreRollEnabled;
          final int _tmp_2;
          _tmp_2 = (int)(_stmt.getLong(_columnIndexOfPreRollEnabled));
          _tmpPreRollEnabled = _tmp_2 != 0;
          _item.setPreRollEnabled(_tmpPreRollEnabled);
          // Reverses the three-state write: NULL gives null, 0 gives false and any other value
          // gives true, so a missing flag stays distinct from false.
          final Boolean _tmpPartOfAudioGroup;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPartOfAudioGroup)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int)(_stmt.getLong(_columnIndexOfPartOfAudioGroup));
          }
          if (_tmp_3 == null) {
            _tmpPartOfAudioGroup = null;
          } else {
            _tmpPartOfAudioGroup = _tmp_3 != 0;
          }
          _item.setPartOfAudioGroup(_tmpPartOfAudioGroup);
          // mixingEnabled and isSponsored are read with the same nonzero test and no null state.
          final boolean _tmpMixingEnabled;
          final int _tmp_4;
          _tmp_4 = (int)(_stmt.getLong(_columnIndexOfMixingEnabled));
          _tmpMixingEnabled = _tmp_4 != 0;
          _item.setMixingEnabled(_tmpMixingEnabled);
          final boolean _tmpIsSponsored;
          final int _tmp_5;
          _tmp_5 = (int)(_stmt.getLong(_columnIndexOfIsSponsored));
          _tmpIsSponsored = _tmp_5 != 0;
          _item.setSponsored(_tmpIsSponsored);
          _result.add(_item);
        }
        // The list is returned from inside the lambda, so performBlocking hands it back to the
        // caller after the statement is closed.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of the table in one writable transaction and returns nothing; on an empty
  // table it simply deletes nothing.
  @Override
  public void deleteAllRecords() {
    // No WHERE clause, so the statement matches all rows.
    final String _sql = "DELETE FROM album";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE to completion; it yields no rows, so its boolean result is
        // ignored.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // Returned only to satisfy the lambda's result type; performBlocking's value is dropped by
      // this void method.
      return null;
    });
  }

  // Returns the Albums whose id is in albumIds; the SQL is built before any connection is taken,
  // so a null list throws NullPointerException from size() without touching the database.
  @Override
  public List<Album> getAlbumsById(final List<Integer> albumIds) {
    final StringBuilder _sb = new StringBuilder();
    // The IN list gets one placeholder per element: for [4, 9, 4] the SQL becomes `SELECT * FROM
    // album WHERE id IN (?,?,?)`, and the duplicate 4 still returns that row once, because IN only
    // tests membership.
    _sb.append("SELECT * FROM album WHERE id IN (");
    final int _inputSize = albumIds.size();
    // An empty list gives `IN ()`, which SQLite accepts and which matches no row, so the result is
    // an empty list; a list longer than SQLite's limit on bound parameters makes prepare fail.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // Read-only and without a transaction, like getAllAlbums.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Statement parameters are 1-based, so the first id goes to position 1.
        int _argIndex = 1;
        // Values are bound in list order, and the placeholder count came from the same list, so
        // the list must not change size between the size() call above and this loop.
        for (Integer _item : albumIds) {
          // A null element is bound as NULL; since NULL never equals a stored id, that position
          // matches no row instead of causing an error.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // From here the row mapping is identical to getAllAlbums, column by column, so a schema
        // change must be made in all three query methods.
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
        // Rows come back in SQLite's order, not the order of albumIds, and ids with no row are
        // simply absent from the list.
        final List<Album> _result = new ArrayList<Album>();
        while (_stmt.step()) {
          final Album _item_1;
          _item_1 = new Album();
          final String _tmpCover_image_url;
          if (_stmt.isNull(_columnIndexOfCoverImageUrl)) {
            _tmpCover_image_url = null;
          } else {
            _tmpCover_image_url = _stmt.getText(_columnIndexOfCoverImageUrl);
          }
          _item_1.setCover_image_url(_tmpCover_image_url);
          final String _tmpOg_image_url;
          if (_stmt.isNull(_columnIndexOfOgImageUrl)) {
            _tmpOg_image_url = null;
          } else {
            _tmpOg_image_url = _stmt.getText(_columnIndexOfOgImageUrl);
          }
          _item_1.setOg_image_url(_tmpOg_image_url);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item_1.setName(_tmpName);
          final String _tmpName_display;
          if (_stmt.isNull(_columnIndexOfNameDisplay)) {
            _tmpName_display = null;
          } else {
            _tmpName_display = _stmt.getText(_columnIndexOfNameDisplay);
          }
          _item_1.setName_display(_tmpName_display);
          final String _tmpSubtitle;
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null;
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          }
          _item_1.setSubtitle(_tmpSubtitle);
          final String _tmpSubtitle2;
          if (_stmt.isNull(_columnIndexOfSubtitle2)) {
            _tmpSubtitle2 = null;
          } else {
            _tmpSubtitle2 = _stmt.getText(_columnIndexOfSubtitle2);
          }
          _item_1.setSubtitle2(_tmpSubtitle2);
          final String _tmpMode;
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null;
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode);
          }
          _item_1.setMode(_tmpMode);
          final String _tmpPromoted_logo;
          if (_stmt.isNull(_columnIndexOfPromotedLogo)) {
            _tmpPromoted_logo = null;
          } else {
            _tmpPromoted_logo = _stmt.getText(_columnIndexOfPromotedLogo);
          }
          _item_1.setPromoted_logo(_tmpPromoted_logo);
          final String _tmpPromoted_link;
          if (_stmt.isNull(_columnIndexOfPromotedLink)) {
            _tmpPromoted_link = null;
          } else {
            _tmpPromoted_link = _stmt.getText(_columnIndexOfPromotedLink);
          }
          _item_1.setPromoted_link(_tmpPromoted_link);
          final String _tmpPromotedTitle;
          if (_stmt.isNull(_columnIndexOfPromotedTitle)) {
            _tmpPromotedTitle = null;
          } else {
            _tmpPromotedTitle = _stmt.getText(_columnIndexOfPromotedTitle);
          }
          _item_1.setPromotedTitle(_tmpPromotedTitle);
          final String _tmpColor_code;
          if (_stmt.isNull(_columnIndexOfColorCode)) {
            _tmpColor_code = null;
          } else {
            _tmpColor_code = _stmt.getText(_columnIndexOfColorCode);
          }
          _item_1.setColor_code(_tmpColor_code);
          final String _tmpPlaylist_url;
          if (_stmt.isNull(_columnIndexOfPlaylistUrl)) {
            _tmpPlaylist_url = null;
          } else {
            _tmpPlaylist_url = _stmt.getText(_columnIndexOfPlaylistUrl);
          }
          _item_1.setPlaylist_url(_tmpPlaylist_url);
          final String _tmpLivechannel_url;
          if (_stmt.isNull(_columnIndexOfLivechannelUrl)) {
            _tmpLivechannel_url = null;
          } else {
            _tmpLivechannel_url = _stmt.getText(_columnIndexOfLivechannelUrl);
          }
          _item_1.setLivechannel_url(_tmpLivechannel_url);
          final String _tmpLive_video_url;
          if (_stmt.isNull(_columnIndexOfLiveVideoUrl)) {
            _tmpLive_video_url = null;
          } else {
            _tmpLive_video_url = _stmt.getText(_columnIndexOfLiveVideoUrl);
          }
          _item_1.setLive_video_url(_tmpLive_video_url);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item_1.setDescription(_tmpDescription);
          final String _tmpDescriptionMd;
          if (_stmt.isNull(_columnIndexOfDescriptionMd)) {
            _tmpDescriptionMd = null;
          } else {
            _tmpDescriptionMd = _stmt.getText(_columnIndexOfDescriptionMd);
          }
          _item_1.setDescriptionMd(_tmpDescriptionMd);
          // Narrowed from long to int exactly as in getAllAlbums.
          _item_1.setId((int)(_stmt.getLong(_columnIndexOfId)));
          _item_1.setTotal_playtime((int)(_stmt.getLong(_columnIndexOfTotalPlaytime)));
          final boolean _tmpOutdated;
          final int _tmp;
          _tmp = (int)(_stmt.getLong(_columnIndexOfOutdated));
          _tmpOutdated = _tmp != 0;
          _item_1.setOutdated(_tmpOutdated);
          final String _tmpRevision;
          if (_stmt.isNull(_columnIndexOfRevision)) {
            _tmpRevision = null;
          } else {
            _tmpRevision = _stmt.getText(_columnIndexOfRevision);
          }
          _item_1.setRevision(_tmpRevision);
          final List<TrackListItem> _tmpPodcastItems;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfPodcastItems)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPodcastItems);
          }
          // As in getAllAlbums, the podcast items are rebuilt from stored text by
          // TrackConverter.fromJson.
          _tmpPodcastItems = TrackConverter.fromJson(_tmp_1);
          _item_1.setPodcastItems(_tmpPodcastItems);
          _item_1.setPodcastIndex((int)(_stmt.getLong(_columnIndexOfPodcastIndex)));
          _item_1.setLast_date_added(_stmt.getLong(_columnIndexOfLastDateAdded));
          final String _tmpTypeString;
          if (_stmt.isNull(_columnIndexOfTypeString)) {
            _tmpTypeString = null;
          } else {
            _tmpTypeString = _stmt.getText(_columnIndexOfTypeString);
          }
          _item_1.setTypeString(_tmpTypeString);
          final boolean _tmpPreRollEnabled;
          final int _tmp_2;
          _tmp_2 = (int)(_stmt.getLong(_columnIndexOfPreRollEnabled));
          _tmpPreRollEnabled = _tmp_2 != 0;
          _item_1.setPreRollEnabled(_tmpPreRollEnabled);
          // NULL, 0 and nonzero map to null, false and true, matching the three-state write.
          final Boolean _tmpPartOfAudioGroup;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPartOfAudioGroup)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int)(_stmt.getLong(_columnIndexOfPartOfAudioGroup));
          }
          if (_tmp_3 == null) {
            _tmpPartOfAudioGroup = null;
          } else {
            _tmpPartOfAudioGroup = _tmp_3 != 0;
          }
          _item_1.setPartOfAudioGroup(_tmpPartOfAudioGroup);
          final boolean _tmpMixingEnabled;
          final int _tmp_4;
          _tmp_4 = (int)(_stmt.getLong(_columnIndexOfMixingEnabled));
          _tmpMixingEnabled = _tmp_4 != 0;
          _item_1.setMixingEnabled(_tmpMixingEnabled);
          final boolean _tmpIsSponsored;
          final int _tmp_5;
          _tmp_5 = (int)(_stmt.getLong(_columnIndexOfIsSponsored));
          _tmpIsSponsored = _tmp_5 != 0;
          _item_1.setSponsored(_tmpIsSponsored);
          _result.add(_item_1);
        }
        // The list may be shorter than albumIds when some ids are absent, null or repeated.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the Albums whose name is in albumNames, compared with the name column's own collation;
  // the same null-list and empty-list behaviour as getAlbumsById applies.
  @Override
  public List<Album> getAlbumsByName(final List<String> albumNames) {
    final StringBuilder _sb = new StringBuilder();
    // For ["Jazz", "Rock"] the SQL becomes `SELECT * FROM album WHERE name IN (?,?)`; names travel
    // as bound text, so quotes or SQL keywords inside a name are never parsed as SQL.
    _sb.append("SELECT * FROM album WHERE name IN (");
    final int _inputSize = albumNames.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions start at 1 and follow the order of albumNames.
        int _argIndex = 1;
        for (String _item : albumNames) {
          // A null name binds NULL, which equals nothing, so rows whose name is NULL are never
          // returned by this method.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Same by-name column lookup and row mapping as the other two queries.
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
        final List<Album> _result = new ArrayList<Album>();
        // Names are not matched one to one with rows: several rows may share a name, so the list
        // can hold more entries than albumNames.
        while (_stmt.step()) {
          final Album _item_1;
          _item_1 = new Album();
          final String _tmpCover_image_url;
          if (_stmt.isNull(_columnIndexOfCoverImageUrl)) {
            _tmpCover_image_url = null;
          } else {
            _tmpCover_image_url = _stmt.getText(_columnIndexOfCoverImageUrl);
          }
          _item_1.setCover_image_url(_tmpCover_image_url);
          final String _tmpOg_image_url;
          if (_stmt.isNull(_columnIndexOfOgImageUrl)) {
            _tmpOg_image_url = null;
          } else {
            _tmpOg_image_url = _stmt.getText(_columnIndexOfOgImageUrl);
          }
          _item_1.setOg_image_url(_tmpOg_image_url);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item_1.setName(_tmpName);
          final String _tmpName_display;
          if (_stmt.isNull(_columnIndexOfNameDisplay)) {
            _tmpName_display = null;
          } else {
            _tmpName_display = _stmt.getText(_columnIndexOfNameDisplay);
          }
          _item_1.setName_display(_tmpName_display);
          final String _tmpSubtitle;
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null;
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          }
          _item_1.setSubtitle(_tmpSubtitle);
          final String _tmpSubtitle2;
          if (_stmt.isNull(_columnIndexOfSubtitle2)) {
            _tmpSubtitle2 = null;
          } else {
            _tmpSubtitle2 = _stmt.getText(_columnIndexOfSubtitle2);
          }
          _item_1.setSubtitle2(_tmpSubtitle2);
          final String _tmpMode;
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null;
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode);
          }
          _item_1.setMode(_tmpMode);
          final String _tmpPromoted_logo;
          if (_stmt.isNull(_columnIndexOfPromotedLogo)) {
            _tmpPromoted_logo = null;
          } else {
            _tmpPromoted_logo = _stmt.getText(_columnIndexOfPromotedLogo);
          }
          _item_1.setPromoted_logo(_tmpPromoted_logo);
          final String _tmpPromoted_link;
          if (_stmt.isNull(_columnIndexOfPromotedLink)) {
            _tmpPromoted_link = null;
          } else {
            _tmpPromoted_link = _stmt.getText(_columnIndexOfPromotedLink);
          }
          _item_1.setPromoted_link(_tmpPromoted_link);
          final String _tmpPromotedTitle;
          if (_stmt.isNull(_columnIndexOfPromotedTitle)) {
            _tmpPromotedTitle = null;
          } else {
            _tmpPromotedTitle = _stmt.getText(_columnIndexOfPromotedTitle);
          }
          _item_1.setPromotedTitle(_tmpPromotedTitle);
          final String _tmpColor_code;
          if (_stmt.isNull(_columnIndexOfColorCode)) {
            _tmpColor_code = null;
          } else {
            _tmpColor_code = _stmt.getText(_columnIndexOfColorCode);
          }
          _item_1.setColor_code(_tmpColor_code);
          final String _tmpPlaylist_url;
          if (_stmt.isNull(_columnIndexOfPlaylistUrl)) {
            _tmpPlaylist_url = null;
          } else {
            _tmpPlaylist_url = _stmt.getText(_columnIndexOfPlaylistUrl);
          }
          _item_1.setPlaylist_url(_tmpPlaylist_url);
          final String _tmpLivechannel_url;
          if (_stmt.isNull(_columnIndexOfLivechannelUrl)) {
            _tmpLivechannel_url = null;
          } else {
            _tmpLivechannel_url = _stmt.getText(_columnIndexOfLivechannelUrl);
          }
          _item_1.setLivechannel_url(_tmpLivechannel_url);
          final String _tmpLive_video_url;
          if (_stmt.isNull(_columnIndexOfLiveVideoUrl)) {
            _tmpLive_video_url = null;
          } else {
            _tmpLive_video_url = _stmt.getText(_columnIndexOfLiveVideoUrl);
          }
          _item_1.setLive_video_url(_tmpLive_video_url);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item_1.setDescription(_tmpDescription);
          final String _tmpDescriptionMd;
          if (_stmt.isNull(_columnIndexOfDescriptionMd)) {
            _tmpDescriptionMd = null;
          } else {
            _tmpDescriptionMd = _stmt.getText(_columnIndexOfDescriptionMd);
          }
          _item_1.setDescriptionMd(_tmpDescriptionMd);
          _item_1.setId((int)(_stmt.getLong(_columnIndexOfId)));
          _item_1.setTotal_playtime((int)(_stmt.getLong(_columnIndexOfTotalPlaytime)));
          final boolean _tmpOutdated;
          final int _tmp;
          _tmp = (int)(_stmt.getLong(_columnIndexOfOutdated));
          _tmpOutdated = _tmp != 0;
          _item_1.setOutdated(_tmpOutdated);
          final String _tmpRevision;
          if (_stmt.isNull(_columnIndexOfRevision)) {
            _tmpRevision = null;
          } else {
            _tmpRevision = _stmt.getText(_columnIndexOfRevision);
          }
          _item_1.setRevision(_tmpRevision);
          final List<TrackListItem> _tmpPodcastItems;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfPodcastItems)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPodcastItems);
          }
          // Podcast items are decoded by TrackConverter.fromJson, the same way as in the other
          // queries.
          _tmpPodcastItems = TrackConverter.fromJson(_tmp_1);
          _item_1.setPodcastItems(_tmpPodcastItems);
          _item_1.setPodcastIndex((int)(_stmt.getLong(_columnIndexOfPodcastIndex)));
          _item_1.setLast_date_added(_stmt.getLong(_columnIndexOfLastDateAdded));
          final String _tmpTypeString;
          if (_stmt.isNull(_columnIndexOfTypeString)) {
            _tmpTypeString = null;
          } else {
            _tmpTypeString = _stmt.getText(_columnIndexOfTypeString);
          }
          _item_1.setTypeString(_tmpTypeString);
          final boolean _tmpPreRollEnabled;
          final int _tmp_2;
          _tmp_2 = (int)(_stmt.getLong(_columnIndexOfPreRollEnabled));
          _tmpPreRollEnabled = _tmp_2 != 0;
          _item_1.setPreRollEnabled(_tmpPreRollEnabled);
          final Boolean _tmpPartOfAudioGroup;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfPartOfAudioGroup)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int)(_stmt.getLong(_columnIndexOfPartOfAudioGroup));
          }
          if (_tmp_3 == null) {
            _tmpPartOfAudioGroup = null;
          } else {
            _tmpPartOfAudioGroup = _tmp_3 != 0;
          }
          // Three-state read of partOfAudioGroup, as in the other two queries.
          _item_1.setPartOfAudioGroup(_tmpPartOfAudioGroup);
          final boolean _tmpMixingEnabled;
          final int _tmp_4;
          _tmp_4 = (int)(_stmt.getLong(_columnIndexOfMixingEnabled));
          _tmpMixingEnabled = _tmp_4 != 0;
          _item_1.setMixingEnabled(_tmpMixingEnabled);
          final boolean _tmpIsSponsored;
          final int _tmp_5;
          _tmp_5 = (int)(_stmt.getLong(_columnIndexOfIsSponsored));
          _tmpIsSponsored = _tmp_5 != 0;
          _item_1.setSponsored(_tmpIsSponsored);
          _result.add(_item_1);
        }
        // Returned through performBlocking after the finally block has closed the statement.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports that this DAO needs no converter instances supplied at runtime; TrackConverter is
  // reached here only through static calls, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
