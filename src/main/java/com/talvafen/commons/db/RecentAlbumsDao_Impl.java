/*
 * Stores Album objects as rows of the `album` table through Room and turns rows back into Album
 * objects. The write methods (insert, update, delete and the two bulk deletes) call
 * DBUtil.performBlocking with read-only false and in-transaction true. The two read methods run
 * read-only and outside a transaction. The three adapters built in the constructor hold the SQL
 * and the binding for whole-entity writes. The other methods prepare their own statements on the
 * connection they are given and close them in finally blocks. The column order in the insert and
 * update SQL must match their bind calls, and both read methods look columns up by name, so a new
 * column has to be added in each of these places.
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

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem;

/**
 * Turns off unchecked and deprecation warnings for the whole class; it has no effect on runtime
 * behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentAlbumsDao_Impl implements RecentAlbumsDao {
  // The database that every method passes to DBUtil.performBlocking, which then supplies the
  // connection that each lambda uses to prepare and run its statements.
  public final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binding; insert returns the row id this adapter
  // reports.
  public final EntityInsertAdapter<Album> __insertAdapterOfAlbum;

  // Deletes a row matched on id alone; it reads no other field of the Album passed in.
  public final EntityDeleteOrUpdateAdapter<Album> __deleteAdapterOfAlbum;

  // Rewrites all 28 columns of the row whose id equals the entity's id.
  public final EntityDeleteOrUpdateAdapter<Album> __updateAdapterOfAlbum;

  // Only stores the database and creates the three adapters. No statement is prepared and the
  // database is not touched until a DAO method runs.
  public RecentAlbumsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter pairs the SQL below with a bind step that fills placeholders by position,
    // so both halves must change together.
    this.__insertAdapterOfAlbum = new EntityInsertAdapter<Album>() {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that would break a uniqueness constraint is deleted and this row
        // is written in its place, so the insert does not fail. The SQL lists 28 columns with 28
        // placeholders, numbered 1 to 28 in this order.
        return "INSERT OR REPLACE INTO `album` (`cover_image_url`,`og_image_url`,`name`,`name_display`,`subtitle`,`subtitle2`,`mode`,`promoted_logo`,`promoted_link`,`promotedTitle`,`color_code`,`playlist_url`,`livechannel_url`,`live_video_url`,`description`,`descriptionMd`,`id`,`total_playtime`,`outdated`,`revision`,`podcastItems`,`podcastIndex`,`last_date_added`,`typeString`,`preRollEnabled`,`partOfAudioGroup`,`mixingEnabled`,`isSponsored`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders strictly by position, so each bind index must match the column's place
      // in the list above. For example, binding the name getter to index 4 instead of 3 would
      // store the name under name_display, with no error.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Album entity) {
        // Every nullable text field follows this pattern: a null getter result binds SQL NULL, and
        // any other string is bound unchanged. An empty string is therefore stored as an empty
        // string, not as NULL.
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
        // id and total_playtime come from primitive getters, so they are bound directly and have
        // no null branch.
        statement.bindLong(17, entity.getId());
        statement.bindLong(18, entity.getTotal_playtime());
        // Booleans are stored as integers, with true as 1 and false as 0. The read methods turn
        // any non-zero value back into true.
        final int _tmp = entity.getOutdated() ? 1 : 0;
        statement.bindLong(19, _tmp);
        if (entity.getRevision() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getRevision());
        }
        // TrackConverter.toJson turns the podcast item list into a string before binding. If it
        // returns null, the column gets SQL NULL, and on read that NULL reaches
        // TrackConverter.fromJson as a Java null.
        final String _tmp_1 = TrackConverter.toJson(entity.getPodcastItems());
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_1);
        }
        // podcastIndex and last_date_added are bound as longs. getLastAlbum sorts on
        // last_date_added, so the value written here decides which album counts as the latest.
        statement.bindLong(22, entity.getPodcastIndex());
        statement.bindLong(23, entity.getLast_date_added());
        if (entity.getTypeString() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getTypeString());
        }
        // preRollEnabled is a primitive boolean, so it is always 0 or 1 and is never NULL.
        final int _tmp_2 = entity.getPreRollEnabled() ? 1 : 0;
        statement.bindLong(25, _tmp_2);
        // partOfAudioGroup is a nullable Boolean and is converted in two steps. Null stays null
        // and binds SQL NULL, while TRUE and FALSE become 1 and 0. This column can therefore hold
        // three states, where the other flags hold only two.
        final Boolean _tmp_3 = entity.getPartOfAudioGroup();
        final Integer _tmp_4;
        if (_tmp_3 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_3 ? 1 : 0;
        }
        // The second null check acts on the Integer produced above. It is null only when the
        // Boolean was null.
        if (_tmp_4 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_4);
        }
        // mixingEnabled and isSponsored fill positions 27 and 28, the last placeholders of the
        // insert.
        final int _tmp_5 = entity.getMixingEnabled() ? 1 : 0;
        statement.bindLong(27, _tmp_5);
        final int _tmp_6 = entity.isSponsored() ? 1 : 0;
        statement.bindLong(28, _tmp_6);
      }
    };
    // The delete adapter holds a single-placeholder statement; delete runs it through handle.
    this.__deleteAdapterOfAlbum = new EntityDeleteOrUpdateAdapter<Album>() {
      @Override
      @NonNull
      public String createQuery() {
        // The match is on id only. If no row has that id, the statement changes nothing and raises
        // no error.
        return "DELETE FROM `album` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Album entity) {
        // Only the id is bound, so an Album whose other fields differ from the stored row still
        // deletes that row.
        statement.bindLong(1, entity.getId());
      }
    };
    // The update adapter writes every field of the entity back to the row that has the entity's
    // id.
    this.__updateAdapterOfAlbum = new EntityDeleteOrUpdateAdapter<Album>() {
      @Override
      @NonNull
      public String createQuery() {
        // The SET list names the same 28 columns in the same order as the insert, followed by a
        // 29th placeholder for the WHERE clause. With OR REPLACE, if the new values clash with a
        // uniqueness constraint held by another row, that row is deleted so the update can go
        // through.
        return "UPDATE OR REPLACE `album` SET `cover_image_url` = ?,`og_image_url` = ?,`name` = ?,`name_display` = ?,`subtitle` = ?,`subtitle2` = ?,`mode` = ?,`promoted_logo` = ?,`promoted_link` = ?,`promotedTitle` = ?,`color_code` = ?,`playlist_url` = ?,`livechannel_url` = ?,`live_video_url` = ?,`description` = ?,`descriptionMd` = ?,`id` = ?,`total_playtime` = ?,`outdated` = ?,`revision` = ?,`podcastItems` = ?,`podcastIndex` = ?,`last_date_added` = ?,`typeString` = ?,`preRollEnabled` = ?,`partOfAudioGroup` = ?,`mixingEnabled` = ?,`isSponsored` = ? WHERE `id` = ?";
      }

      // Positions 1 to 28 are bound exactly as in the insert adapter, so a change to either bind
      // body must be copied to the other.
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
        // Position 17 sets id in the SET clause. Position 29 binds the same getter, so the matched
        // row keeps its id and is updated in place.
        statement.bindLong(17, entity.getId());
        statement.bindLong(18, entity.getTotal_playtime());
        // Flags are stored as 0 or 1 here as well, which matches what the read methods decode.
        final int _tmp = entity.getOutdated() ? 1 : 0;
        statement.bindLong(19, _tmp);
        if (entity.getRevision() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getRevision());
        }
        // The same JSON conversion as on insert, so rows written by update and by insert are read
        // back the same way.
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
        // As on insert, a null partOfAudioGroup is written as SQL NULL and not as 0, so an update
        // can clear this flag back to unknown.
        final Boolean _tmp_3 = entity.getPartOfAudioGroup();
        final Integer _tmp_4;
        if (_tmp_3 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_4);
        }
        final int _tmp_5 = entity.getMixingEnabled() ? 1 : 0;
        statement.bindLong(27, _tmp_5);
        final int _tmp_6 = entity.isSponsored() ? 1 : 0;
        statement.bindLong(28, _tmp_6);
        // Placeholder 29 is the WHERE id = ? value. For example, an Album with id 42 binds 42 at
        // positions 17 and 29, giving SET id = 42 ... WHERE id = 42. If no row has id 42, nothing
        // changes and no row is inserted.
        statement.bindLong(29, entity.getId());
      }
    };
  }

  // Deletes the row whose id matches album's id inside a write transaction. The adapter's count of
  // affected rows is discarded, so the caller cannot tell whether such a row existed.
  @Override
  public void delete(final Album album) {
    // The flags false, true make the block writable and run it inside a transaction. The lambda
    // returns null because the method has no result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfAlbum.handle(_connection, album);
      return null;
    });
  }

  // Has the same effect as delete but takes the id directly, using a statement prepared here
  // rather than an adapter.
  @Override
  public void deleteAlbumWithId(final int id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The statement is prepared on every call and closed in the finally block, so it is released
      // even if binding or step throws.
      final String _sql = "DELETE FROM album WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Statement parameters are 1-based; index 1 is the single id placeholder.
        _stmt.bindLong(_argIndex, id);
        // One step runs the DELETE. A DELETE returns no rows, so the boolean from step is not
        // used.
        _stmt.step();
        return null;
      } finally {
        // Closing here runs on both the normal and the exception path, before performBlocking
        // finishes the transaction.
        _stmt.close();
      }
    });
  }

  // Empties the album table in a single write transaction. Afterwards getAllAlbums returns an
  // empty list and getLastAlbum returns null.
  @Override
  public void deleteAllRecords() {
    // Uses the same writable, in-transaction flags as the other deletes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM album";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // With no WHERE clause, this one step removes every row; an already empty table is not an
        // error.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads every row into a new ArrayList, in whatever order SQLite returns them because the query
  // has no ORDER BY. An empty table gives an empty list, never null.
  @Override
  public List<Album> getAllAlbums() {
    // The flags true, false are the reverse of the write methods: read-only, with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM album";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, and reused for every row.
        // If any of these names is missing from the result, getColumnIndexOrThrow throws, so the
        // method fails before it reads a single row.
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
        // The list is created before stepping, so a query that returns no rows still yields an
        // empty, non-null list.
        final List<Album> _result = new ArrayList<Album>();
        // step moves to the next row and returns false once no rows remain. Each pass builds a new
        // Album and fills it through its setters.
        while (_stmt.step()) {
          final Album _item;
          _item = new Album();
          final String _tmpCover_image_url;
          // For each nullable text column, isNull is checked first and SQL NULL becomes a Java
          // null. Otherwise getText returns the stored string.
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
          final int _tmpId;
          // id is read as a 64-bit long and cast to int because the setter takes an int.
          // total_playtime and podcastIndex are read the same way below.
          _tmpId = (int)(_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final int _tmpTotal_playtime;
          _tmpTotal_playtime = (int)(_stmt.getLong(_columnIndexOfTotalPlaytime));
          _item.setTotal_playtime(_tmpTotal_playtime);
          final boolean _tmpOutdated;
          final int _tmp;
          // Flag columns are read as integers and compared with zero. 0 gives false, and 1 or any
          // other non-zero value gives true.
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
          final List<TrackListItem> _tmpPodcastItems;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfPodcastItems)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPodcastItems);
          }
          // The JSON text, or null when the column is NULL, goes to TrackConverter.fromJson, and
          // its result becomes the podcast item list.
          _tmpPodcastItems = TrackConverter.fromJson(_tmp_1);
          _item.setPodcastItems(_tmpPodcastItems);
          final int _tmpPodcastIndex;
          _tmpPodcastIndex = (int)(_stmt.getLong(_columnIndexOfPodcastIndex));
          _item.setPodcastIndex(_tmpPodcastIndex);
          final long _tmpLast_date_added;
          // last_date_added stays a long and is not cast, unlike id. It keeps the same value that
          // getLastAlbum sorts on.
          _tmpLast_date_added = _stmt.getLong(_columnIndexOfLastDateAdded);
          _item.setLast_date_added(_tmpLast_date_added);
          final String _tmpTypeString;
          if (_stmt.isNull(_columnIndexOfTypeString)) {
            _tmpTypeString = null;
          } else {
            _tmpTypeString = _stmt.getText(_columnIndexOfTypeString);
          }
          _item.setTypeString(_tmpTypeString);
          final boolean _tmpPreRollEnabled;
          final int _tmp_2;
          _tmp_2 = (int)(_stmt.getLong(_columnIndexOfPreRollEnabled));
          _tmpPreRollEnabled = _tmp_2 != 0;
          _item.setPreRollEnabled(_tmpPreRollEnabled);
          final Boolean _tmpPartOfAudioGroup;
          final Integer _tmp_3;
          // partOfAudioGroup keeps its three states when read. NULL gives a null Boolean, 0 gives
          // false, and any other value gives true.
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
          final boolean _tmpMixingEnabled;
          final int _tmp_4;
          _tmp_4 = (int)(_stmt.getLong(_columnIndexOfMixingEnabled));
          _tmpMixingEnabled = _tmp_4 != 0;
          _item.setMixingEnabled(_tmpMixingEnabled);
          final boolean _tmpIsSponsored;
          final int _tmp_5;
          _tmp_5 = (int)(_stmt.getLong(_columnIndexOfIsSponsored));
          _tmpIsSponsored = _tmp_5 != 0;
          // The column is isSponsored and the setter is setSponsored; this explicit call is what
          // links the two.
          _item.setSponsored(_tmpIsSponsored);
          // Each finished Album is added to the list before step moves to the next row.
          _result.add(_item);
        }
        // The list is returned once step reports no more rows, and the finally block then closes
        // the statement.
        return _result;
      } finally {
        // The statement is closed whether the loop finishes or a read throws part way through.
        _stmt.close();
      }
    });
  }

  // Returns the album with the largest last_date_added, or null when the table is empty. If
  // several rows share that largest value, this query does not fix which one is returned.
  @Override
  public Album getLastAlbum() {
    // The SQL string is built outside the lambda but used only inside it. LIMIT 1 keeps at most
    // one row in the result.
    final String _sql = "SELECT * FROM album ORDER BY last_date_added DESC LIMIT 1";
    // Runs read-only with no transaction, the same as getAllAlbums.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
        final Album _result;
        // One step is enough. If it returns true, the single row is decoded field by field exactly
        // as in getAllAlbums.
        if (_stmt.step()) {
          _result = new Album();
          final String _tmpCover_image_url;
          if (_stmt.isNull(_columnIndexOfCoverImageUrl)) {
            _tmpCover_image_url = null;
          } else {
            _tmpCover_image_url = _stmt.getText(_columnIndexOfCoverImageUrl);
          }
          _result.setCover_image_url(_tmpCover_image_url);
          final String _tmpOg_image_url;
          if (_stmt.isNull(_columnIndexOfOgImageUrl)) {
            _tmpOg_image_url = null;
          } else {
            _tmpOg_image_url = _stmt.getText(_columnIndexOfOgImageUrl);
          }
          _result.setOg_image_url(_tmpOg_image_url);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpName_display;
          if (_stmt.isNull(_columnIndexOfNameDisplay)) {
            _tmpName_display = null;
          } else {
            _tmpName_display = _stmt.getText(_columnIndexOfNameDisplay);
          }
          _result.setName_display(_tmpName_display);
          final String _tmpSubtitle;
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null;
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          }
          _result.setSubtitle(_tmpSubtitle);
          final String _tmpSubtitle2;
          if (_stmt.isNull(_columnIndexOfSubtitle2)) {
            _tmpSubtitle2 = null;
          } else {
            _tmpSubtitle2 = _stmt.getText(_columnIndexOfSubtitle2);
          }
          _result.setSubtitle2(_tmpSubtitle2);
          final String _tmpMode;
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null;
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode);
          }
          _result.setMode(_tmpMode);
          final String _tmpPromoted_logo;
          if (_stmt.isNull(_columnIndexOfPromotedLogo)) {
            _tmpPromoted_logo = null;
          } else {
            _tmpPromoted_logo = _stmt.getText(_columnIndexOfPromotedLogo);
          }
          _result.setPromoted_logo(_tmpPromoted_logo);
          final String _tmpPromoted_link;
          if (_stmt.isNull(_columnIndexOfPromotedLink)) {
            _tmpPromoted_link = null;
          } else {
            _tmpPromoted_link = _stmt.getText(_columnIndexOfPromotedLink);
          }
          _result.setPromoted_link(_tmpPromoted_link);
          final String _tmpPromotedTitle;
          if (_stmt.isNull(_columnIndexOfPromotedTitle)) {
            _tmpPromotedTitle = null;
          } else {
            _tmpPromotedTitle = _stmt.getText(_columnIndexOfPromotedTitle);
          }
          _result.setPromotedTitle(_tmpPromotedTitle);
          final String _tmpColor_code;
          if (_stmt.isNull(_columnIndexOfColorCode)) {
            _tmpColor_code = null;
          } else {
            _tmpColor_code = _stmt.getText(_columnIndexOfColorCode);
          }
          _result.setColor_code(_tmpColor_code);
          final String _tmpPlaylist_url;
          if (_stmt.isNull(_columnIndexOfPlaylistUrl)) {
            _tmpPlaylist_url = null;
          } else {
            _tmpPlaylist_url = _stmt.getText(_columnIndexOfPlaylistUrl);
          }
          _result.setPlaylist_url(_tmpPlaylist_url);
          final String _tmpLivechannel_url;
          if (_stmt.isNull(_columnIndexOfLivechannelUrl)) {
            _tmpLivechannel_url = null;
          } else {
            _tmpLivechannel_url = _stmt.getText(_columnIndexOfLivechannelUrl);
          }
          _result.setLivechannel_url(_tmpLivechannel_url);
          final String _tmpLive_video_url;
          if (_stmt.isNull(_columnIndexOfLiveVideoUrl)) {
            _tmpLive_video_url = null;
          } else {
            _tmpLive_video_url = _stmt.getText(_columnIndexOfLiveVideoUrl);
          }
          _result.setLive_video_url(_tmpLive_video_url);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _result.setDescription(_tmpDescription);
          final String _tmpDescriptionMd;
          if (_stmt.isNull(_columnIndexOfDescriptionMd)) {
            _tmpDescriptionMd = null;
          } else {
            _tmpDescriptionMd = _stmt.getText(_columnIndexOfDescriptionMd);
          }
          _result.setDescriptionMd(_tmpDescriptionMd);
          final int _tmpId;
          // id is cast from long to int here as well, matching getAllAlbums.
          _tmpId = (int)(_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final int _tmpTotal_playtime;
          _tmpTotal_playtime = (int)(_stmt.getLong(_columnIndexOfTotalPlaytime));
          _result.setTotal_playtime(_tmpTotal_playtime);
          final boolean _tmpOutdated;
          final int _tmp;
          _tmp = (int)(_stmt.getLong(_columnIndexOfOutdated));
          _tmpOutdated = _tmp != 0;
          _result.setOutdated(_tmpOutdated);
          final String _tmpRevision;
          if (_stmt.isNull(_columnIndexOfRevision)) {
            _tmpRevision = null;
          } else {
            _tmpRevision = _stmt.getText(_columnIndexOfRevision);
          }
          _result.setRevision(_tmpRevision);
          final List<TrackListItem> _tmpPodcastItems;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfPodcastItems)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPodcastItems);
          }
          // The podcast items come back through the same TrackConverter.fromJson path as in
          // getAllAlbums.
          _tmpPodcastItems = TrackConverter.fromJson(_tmp_1);
          _result.setPodcastItems(_tmpPodcastItems);
          final int _tmpPodcastIndex;
          _tmpPodcastIndex = (int)(_stmt.getLong(_columnIndexOfPodcastIndex));
          _result.setPodcastIndex(_tmpPodcastIndex);
          final long _tmpLast_date_added;
          _tmpLast_date_added = _stmt.getLong(_columnIndexOfLastDateAdded);
          _result.setLast_date_added(_tmpLast_date_added);
          final String _tmpTypeString;
          if (_stmt.isNull(_columnIndexOfTypeString)) {
            _tmpTypeString = null;
          } else {
            _tmpTypeString = _stmt.getText(_columnIndexOfTypeString);
          }
          _result.setTypeString(_tmpTypeString);
          final boolean _tmpPreRollEnabled;
          final int _tmp_2;
          _tmp_2 = (int)(_stmt.getLong(_columnIndexOfPreRollEnabled));
          _tmpPreRollEnabled = _tmp_2 != 0;
          _result.setPreRollEnabled(_tmpPreRollEnabled);
          final Boolean _tmpPartOfAudioGroup;
          final Integer _tmp_3;
          // As in getAllAlbums, a NULL partOfAudioGroup stays a null Boolean rather than becoming
          // false.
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
          _result.setPartOfAudioGroup(_tmpPartOfAudioGroup);
          final boolean _tmpMixingEnabled;
          final int _tmp_4;
          _tmp_4 = (int)(_stmt.getLong(_columnIndexOfMixingEnabled));
          _tmpMixingEnabled = _tmp_4 != 0;
          _result.setMixingEnabled(_tmpMixingEnabled);
          final boolean _tmpIsSponsored;
          final int _tmp_5;
          _tmp_5 = (int)(_stmt.getLong(_columnIndexOfIsSponsored));
          _tmpIsSponsored = _tmp_5 != 0;
          _result.setSponsored(_tmpIsSponsored);
        } else {
          // No row means the table is empty, so the method returns null rather than an empty
          // Album.
          _result = null;
        }
        // The statement is closed in the finally block before this value reaches the caller.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Writes album inside a transaction and returns the row id SQLite reports for the written row.
  // Because the SQL uses OR REPLACE, an album that clashes with a uniqueness constraint replaces
  // the existing row instead of throwing.
  @Override
  public long insert(final Album album) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // insertAndReturnId binds the 28 fields through the insert adapter, runs the statement, and
      // returns the resulting row id as a long.
      return __insertAdapterOfAlbum.insertAndReturnId(_connection, album);
    });
  }

  // Overwrites the stored row whose id matches album's id with all of album's fields. The
  // affected-row count from handle is dropped, so updating an id that does not exist passes
  // without notice.
  @Override
  public void update(final Album album) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle binds placeholders 1 to 29 through the update adapter and runs the statement once.
      __updateAdapterOfAlbum.handle(_connection, album);
      return null;
    });
  }

  // Lists the converter classes whose instances the database must provide for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because the only converter this class uses, TrackConverter, is called through static
    // methods.
    return Collections.emptyList();
  }
}
