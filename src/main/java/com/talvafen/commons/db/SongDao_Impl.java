/*
 * Stores and loads DetailResponse objects in one SQLite table through Room. It supports
 * insert-or-replace, update-or-replace matched on id, reading one row by id, deleting every row,
 * and flagging rows for refresh. The constructor builds two adapters, and each adapter holds the
 * SQL text and binds every entity property to a numbered placeholder; insertSong and update pass
 * the entity to them on a connection supplied by DBUtil.performBlocking. List-valued properties
 * are written as text through the converters' toJson and rebuilt on read through fromJson.
 * Nullable Booleans are stored as 1, 0 or NULL. Every DAO method blocks the calling thread until
 * the database work ends.
 */
package com.talvafen.commons.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse;

import java.util.Collections;
import java.util.List;

public final class SongDao_Impl implements SongDao {
  /**
   * Database that every DAO method below runs its work against through DBUtil.performBlocking.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertSong call; holds the INSERT text and
   * the property-to-placeholder binding.
   */
  public final EntityInsertAdapter<DetailResponse> __insertAdapterOfDetailResponse;

  /**
   * Built once in the constructor and reused by every update call; binds the same 47 values as the
   * insert adapter plus the id used in the WHERE clause.
   */
  public final EntityDeleteOrUpdateAdapter<DetailResponse> __updateAdapterOfDetailResponse;

  /**
   * Builds both adapters up front, so each call only prepares and binds a statement. The column
   * lists in the two SQL strings and the bind orders below must stay in step: placeholder n always
   * receives the nth listed column.
   */
  public SongDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDetailResponse = new EntityInsertAdapter<DetailResponse>() {
      @Override
      @NonNull
      public String createQuery() {
        // Lists 47 columns and 47 placeholders. OR REPLACE means that a row which would break a
        // uniqueness constraint is deleted and this one is written in its place, so inserting an
        // entity whose key already exists overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `DetailResponse` (`file_url`,`cover_image_url`,`og_image_url`,`superhighlight_image_url`,`name_offline_display`,`dash_manifest_uri`,`description`,`nameDisplayHtml`,`track_list`,`offline_playlist_url`,`hls_manifest_uri`,`cover_image_preview_url`,`name`,`name_display`,`playlist_url`,`revision`,`refreshData`,`available_replay_time`,`id`,`article_list`,`total_playtime_crossfade`,`track_schedule`,`updated`,`promoted_logo`,`promoted_link`,`curator_name`,`curator_thumb`,`curator_article_id`,`partOfAudioGroup`,`articles`,`pdfs`,`highlight_items`,`share_url`,`persons`,`sections`,`preRollEnabled`,`accessLevel`,`live_video_url`,`slug`,`subtitle`,`descriptionMd`,`live_channel_url`,`promotedTitle`,`total_playtime`,`outdated`,`mode`,`mixingEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 47 in the column order of the INSERT text. For example, id is the
      // 19th listed column, so getId is bound at index 19, and mixingEnabled is the 47th and last.
      // Moving a column in the SQL without moving its bind call here would write values into the
      // wrong columns.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DetailResponse entity) {
        // Each nullable text property follows this shape: a null value becomes SQL NULL, and any
        // other value, including an empty string, is stored as text.
        if (entity.getFile_url() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getFile_url());
        }
        if (entity.getCover_image_url() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCover_image_url());
        }
        if (entity.getOg_image_url() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getOg_image_url());
        }
        if (entity.getSuperhighlight_image_url() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSuperhighlight_image_url());
        }
        if (entity.getName_offline_display() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName_offline_display());
        }
        if (entity.getDash_manifest_uri() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDash_manifest_uri());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDescription());
        }
        if (entity.getNameDisplayHtml() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getNameDisplayHtml());
        }
        // The track list is stored as one text column. TrackConverter.toJson turns it into a
        // string, and if the converter returns null the column gets NULL rather than text.
        final String _tmp = TrackConverter.toJson(entity.getTrack_list());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp);
        }
        if (entity.getOffline_playlist_url() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getOffline_playlist_url());
        }
        if (entity.getHls_manifest_uri() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getHls_manifest_uri());
        }
        if (entity.getCover_image_preview_url() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getCover_image_preview_url());
        }
        if (entity.getName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getName());
        }
        if (entity.getName_display() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getName_display());
        }
        if (entity.getPlaylist_url() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getPlaylist_url());
        }
        if (entity.getRevision() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getRevision());
        }
        // Integer properties are widened to long for binding, and a null Integer becomes NULL.
        // This keeps absent values distinct from 0.
        if (entity.getRefreshData() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getRefreshData());
        }
        if (entity.getAvailable_replay_time() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getAvailable_replay_time());
        }
        // id is bound here like any other column. The update adapter binds it a second time for
        // its WHERE clause.
        if (entity.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getId());
        }
        // The article list, the track schedule, and later the articles, pdfs, highlight items,
        // persons and sections all follow the same pattern: the matching converter's toJson
        // produces text, and a null result becomes NULL.
        final String _tmp_1 = ArticleNewsConverter.toJson(entity.getArticle_list());
        if (_tmp_1 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_1);
        }
        if (entity.getTotal_playtime_crossfade() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getTotal_playtime_crossfade());
        }
        final String _tmp_2 = ScheduleConverter.toJson(entity.getTrack_schedule());
        if (_tmp_2 == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp_2);
        }
        // updated is stored as plain text and not as a number, so any ordering or comparison on it
        // in SQL is by string.
        if (entity.getUpdated() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getUpdated());
        }
        if (entity.getPromoted_logo() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getPromoted_logo());
        }
        if (entity.getPromoted_link() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getPromoted_link());
        }
        if (entity.getCurator_name() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getCurator_name());
        }
        if (entity.getCurator_thumb() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getCurator_thumb());
        }
        // curator_article_id is an Integer, and it is bound as a long or as NULL like refreshData.
        if (entity.getCurator_article_id() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getCurator_article_id());
        }
        // partOfAudioGroup is a nullable Boolean that keeps three states in the column: null
        // becomes NULL, true becomes 1, and false becomes 0. getAllSongs undoes this mapping on
        // read.
        final Integer _tmp_3;
        if (entity.getPartOfAudioGroup() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getPartOfAudioGroup() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_3);
        }
        final String _tmp_4 = ArticleConverter.toJson(entity.getArticles());
        if (_tmp_4 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_4);
        }
        final String _tmp_5 = PDFConverter.toJson(entity.getPdfs());
        if (_tmp_5 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_5);
        }
        final String _tmp_6 = HighLightConverter.toJson(entity.getHighlight_items());
        if (_tmp_6 == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, _tmp_6);
        }
        if (entity.getShare_url() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getShare_url());
        }
        final String _tmp_7 = PersonConverter.toJson(entity.getPersons());
        if (_tmp_7 == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, _tmp_7);
        }
        final String _tmp_8 = SectionConverter.toJson(entity.getSections());
        if (_tmp_8 == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmp_8);
        }
        // preRollEnabled is bound without a null branch, so this column always receives 1 or 0 and
        // never NULL.
        statement.bindLong(36, entity.getPreRollEnabled() ? 1L : 0L);
        if (entity.getAccessLevel() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getAccessLevel());
        }
        if (entity.getLive_video_url() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getLive_video_url());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getSlug());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, entity.getSubtitle());
        }
        if (entity.getDescriptionMd() == null) {
          statement.bindNull(41);
        } else {
          statement.bindText(41, entity.getDescriptionMd());
        }
        if (entity.getLive_channel_url() == null) {
          statement.bindNull(42);
        } else {
          statement.bindText(42, entity.getLive_channel_url());
        }
        if (entity.getPromotedTitle() == null) {
          statement.bindNull(43);
        } else {
          statement.bindText(43, entity.getPromotedTitle());
        }
        // total_playtime is bound directly as a long with no null branch, so the column always
        // holds a number after an insert.
        statement.bindLong(44, entity.getTotal_playtime());
        // outdated and mixingEnabled below are stored as 1 or 0 in the same way as preRollEnabled.
        statement.bindLong(45, entity.getOutdated() ? 1L : 0L);
        if (entity.getMode() == null) {
          statement.bindNull(46);
        } else {
          statement.bindText(46, entity.getMode());
        }
        // This is the last of the 47 placeholders. Adding a column means adding it to the column
        // list, adding one more "?" to VALUES, and adding a bind call at the matching index.
        statement.bindLong(47, entity.getMixingEnabled() ? 1L : 0L);
      }
    };
    this.__updateAdapterOfDetailResponse = new EntityDeleteOrUpdateAdapter<DetailResponse>() {
      @Override
      @NonNull
      public String createQuery() {
        // The SET list matches the INSERT column order, so placeholders 1 to 47 mean the same
        // columns. Placeholder 48 is the id in the WHERE clause. OR REPLACE lets the update
        // overwrite a row that would otherwise break a uniqueness constraint.
        return "UPDATE OR REPLACE `DetailResponse` SET `file_url` = ?,`cover_image_url` = ?,`og_image_url` = ?,`superhighlight_image_url` = ?,`name_offline_display` = ?,`dash_manifest_uri` = ?,`description` = ?,`nameDisplayHtml` = ?,`track_list` = ?,`offline_playlist_url` = ?,`hls_manifest_uri` = ?,`cover_image_preview_url` = ?,`name` = ?,`name_display` = ?,`playlist_url` = ?,`revision` = ?,`refreshData` = ?,`available_replay_time` = ?,`id` = ?,`article_list` = ?,`total_playtime_crossfade` = ?,`track_schedule` = ?,`updated` = ?,`promoted_logo` = ?,`promoted_link` = ?,`curator_name` = ?,`curator_thumb` = ?,`curator_article_id` = ?,`partOfAudioGroup` = ?,`articles` = ?,`pdfs` = ?,`highlight_items` = ?,`share_url` = ?,`persons` = ?,`sections` = ?,`preRollEnabled` = ?,`accessLevel` = ?,`live_video_url` = ?,`slug` = ?,`subtitle` = ?,`descriptionMd` = ?,`live_channel_url` = ?,`promotedTitle` = ?,`total_playtime` = ?,`outdated` = ?,`mode` = ?,`mixingEnabled` = ? WHERE `id` = ?";
      }

      // Binds 1 to 47 exactly as the insert adapter does, then binds index 48 for the WHERE
      // clause. Both adapters must change together when a column is added or reordered.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DetailResponse entity) {
        if (entity.getFile_url() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getFile_url());
        }
        if (entity.getCover_image_url() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCover_image_url());
        }
        if (entity.getOg_image_url() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getOg_image_url());
        }
        if (entity.getSuperhighlight_image_url() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSuperhighlight_image_url());
        }
        if (entity.getName_offline_display() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName_offline_display());
        }
        if (entity.getDash_manifest_uri() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDash_manifest_uri());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDescription());
        }
        if (entity.getNameDisplayHtml() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getNameDisplayHtml());
        }
        final String _tmp = TrackConverter.toJson(entity.getTrack_list());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp);
        }
        if (entity.getOffline_playlist_url() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getOffline_playlist_url());
        }
        if (entity.getHls_manifest_uri() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getHls_manifest_uri());
        }
        if (entity.getCover_image_preview_url() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getCover_image_preview_url());
        }
        if (entity.getName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getName());
        }
        if (entity.getName_display() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getName_display());
        }
        if (entity.getPlaylist_url() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getPlaylist_url());
        }
        if (entity.getRevision() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getRevision());
        }
        if (entity.getRefreshData() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getRefreshData());
        }
        if (entity.getAvailable_replay_time() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getAvailable_replay_time());
        }
        // The new value for the id column comes from the same getId as the WHERE value at index
        // 48, so an update never changes a row's id.
        if (entity.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getId());
        }
        final String _tmp_1 = ArticleNewsConverter.toJson(entity.getArticle_list());
        if (_tmp_1 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_1);
        }
        if (entity.getTotal_playtime_crossfade() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getTotal_playtime_crossfade());
        }
        final String _tmp_2 = ScheduleConverter.toJson(entity.getTrack_schedule());
        if (_tmp_2 == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp_2);
        }
        if (entity.getUpdated() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getUpdated());
        }
        if (entity.getPromoted_logo() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getPromoted_logo());
        }
        if (entity.getPromoted_link() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getPromoted_link());
        }
        if (entity.getCurator_name() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getCurator_name());
        }
        if (entity.getCurator_thumb() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getCurator_thumb());
        }
        if (entity.getCurator_article_id() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getCurator_article_id());
        }
        final Integer _tmp_3;
        if (entity.getPartOfAudioGroup() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getPartOfAudioGroup() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_3);
        }
        final String _tmp_4 = ArticleConverter.toJson(entity.getArticles());
        if (_tmp_4 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_4);
        }
        final String _tmp_5 = PDFConverter.toJson(entity.getPdfs());
        if (_tmp_5 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_5);
        }
        final String _tmp_6 = HighLightConverter.toJson(entity.getHighlight_items());
        if (_tmp_6 == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, _tmp_6);
        }
        if (entity.getShare_url() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getShare_url());
        }
        final String _tmp_7 = PersonConverter.toJson(entity.getPersons());
        if (_tmp_7 == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, _tmp_7);
        }
        final String _tmp_8 = SectionConverter.toJson(entity.getSections());
        if (_tmp_8 == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmp_8);
        }
        statement.bindLong(36, entity.getPreRollEnabled() ? 1L : 0L);
        if (entity.getAccessLevel() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getAccessLevel());
        }
        if (entity.getLive_video_url() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getLive_video_url());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getSlug());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, entity.getSubtitle());
        }
        if (entity.getDescriptionMd() == null) {
          statement.bindNull(41);
        } else {
          statement.bindText(41, entity.getDescriptionMd());
        }
        if (entity.getLive_channel_url() == null) {
          statement.bindNull(42);
        } else {
          statement.bindText(42, entity.getLive_channel_url());
        }
        if (entity.getPromotedTitle() == null) {
          statement.bindNull(43);
        } else {
          statement.bindText(43, entity.getPromotedTitle());
        }
        statement.bindLong(44, entity.getTotal_playtime());
        statement.bindLong(45, entity.getOutdated() ? 1L : 0L);
        if (entity.getMode() == null) {
          statement.bindNull(46);
        } else {
          statement.bindText(46, entity.getMode());
        }
        statement.bindLong(47, entity.getMixingEnabled() ? 1L : 0L);
        // If getId is null, the clause becomes id = NULL. In SQL that is never true, so no row
        // matches and handle reports 0 changed rows.
        if (entity.getId() == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, entity.getId());
        }
      }
    };
  }

  /**
   * Runs the insert on a writable connection inside a transaction. It returns nothing, so the
   * caller gets no row id back.
   */
  @Override
  public void insertSong(final DetailResponse songs) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Because of INSERT OR REPLACE, a second insert of an entity with the same key overwrites
      // the stored row instead of raising a constraint error.
      __insertAdapterOfDetailResponse.insert(_connection, songs);
      return null;
    });
  }

  /**
   * Returns the number of rows the UPDATE changed. It is 0 when no row has the entity's id or when
   * that id is null, and typically 1 when the row exists.
   */
  @Override
  public int update(final DetailResponse songs) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = 0;
      // _result starts at 0 and adds the count from handle, which reports the changed rows for
      // this one entity.
      _result += __updateAdapterOfDetailResponse.handle(_connection, songs);
      return _result;
    });
  }

  /**
   * Returns at most one entity: the first row whose id equals the argument, or null when there is
   * none. It runs on a read-only connection without a transaction.
   */
  @Override
  public DetailResponse getAllSongs(final int id) {
    final String _sql = "SELECT * FROM DetailResponse WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The prepared statement is closed in the finally block, so it is released even if a
      // converter's fromJson throws while the row is being mapped.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is the only placeholder in the SELECT, so it is bound at index 1.
        _stmt.bindLong(_argIndex, id);
        // Column positions are looked up by name before the row is read, so the column order in
        // the table does not have to match this code. If a named column is missing from the
        // result, this throws instead of returning a partial object.
        final int _columnIndexOfFileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_url");
        final int _columnIndexOfCoverImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image_url");
        final int _columnIndexOfOgImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "og_image_url");
        final int _columnIndexOfSuperhighlightImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "superhighlight_image_url");
        final int _columnIndexOfNameOfflineDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_offline_display");
        final int _columnIndexOfDashManifestUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dash_manifest_uri");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfNameDisplayHtml = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameDisplayHtml");
        final int _columnIndexOfTrackList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_list");
        final int _columnIndexOfOfflinePlaylistUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_playlist_url");
        final int _columnIndexOfHlsManifestUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hls_manifest_uri");
        final int _columnIndexOfCoverImagePreviewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image_preview_url");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfNameDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_display");
        final int _columnIndexOfPlaylistUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlist_url");
        final int _columnIndexOfRevision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "revision");
        final int _columnIndexOfRefreshData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refreshData");
        final int _columnIndexOfAvailableReplayTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_replay_time");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfArticleList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_list");
        final int _columnIndexOfTotalPlaytimeCrossfade = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_playtime_crossfade");
        final int _columnIndexOfTrackSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_schedule");
        final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
        final int _columnIndexOfPromotedLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promoted_logo");
        final int _columnIndexOfPromotedLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promoted_link");
        final int _columnIndexOfCuratorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curator_name");
        final int _columnIndexOfCuratorThumb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curator_thumb");
        final int _columnIndexOfCuratorArticleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curator_article_id");
        final int _columnIndexOfPartOfAudioGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partOfAudioGroup");
        final int _columnIndexOfArticles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "articles");
        final int _columnIndexOfPdfs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pdfs");
        final int _columnIndexOfHighlightItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "highlight_items");
        final int _columnIndexOfShareUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "share_url");
        final int _columnIndexOfPersons = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "persons");
        final int _columnIndexOfSections = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sections");
        final int _columnIndexOfPreRollEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preRollEnabled");
        final int _columnIndexOfAccessLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accessLevel");
        final int _columnIndexOfLiveVideoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_video_url");
        final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
        final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
        final int _columnIndexOfDescriptionMd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descriptionMd");
        final int _columnIndexOfLiveChannelUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_channel_url");
        final int _columnIndexOfPromotedTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotedTitle");
        final int _columnIndexOfTotalPlaytime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_playtime");
        final int _columnIndexOfOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outdated");
        final int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _columnIndexOfMixingEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mixingEnabled");
        final DetailResponse _result;
        // step returns true when there is a row to read. Only the first matching row is mapped,
        // and any further matches are ignored.
        if (_stmt.step()) {
          _result = new DetailResponse();
          // Each text column becomes null when it holds NULL and a Java String otherwise. This
          // mirrors the null branch on the write side.
          _result.setFile_url(_stmt.isNull(_columnIndexOfFileUrl) ? null : _stmt.getText(_columnIndexOfFileUrl));
          _result.setCover_image_url(_stmt.isNull(_columnIndexOfCoverImageUrl) ? null : _stmt.getText(_columnIndexOfCoverImageUrl));
          _result.setOg_image_url(_stmt.isNull(_columnIndexOfOgImageUrl) ? null : _stmt.getText(_columnIndexOfOgImageUrl));
          _result.setSuperhighlight_image_url(_stmt.isNull(_columnIndexOfSuperhighlightImageUrl) ? null : _stmt.getText(_columnIndexOfSuperhighlightImageUrl));
          _result.setName_offline_display(_stmt.isNull(_columnIndexOfNameOfflineDisplay) ? null : _stmt.getText(_columnIndexOfNameOfflineDisplay));
          _result.setDash_manifest_uri(_stmt.isNull(_columnIndexOfDashManifestUri) ? null : _stmt.getText(_columnIndexOfDashManifestUri));
          _result.setDescription(_stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription));
          _result.setNameDisplayHtml(_stmt.isNull(_columnIndexOfNameDisplayHtml) ? null : _stmt.getText(_columnIndexOfNameDisplayHtml));
          // The NULL check comes first, so a NULL column reaches TrackConverter.fromJson as null;
          // what that call returns for null is decided by the converter.
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfTrackList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfTrackList);
          }
          _result.setTrack_list(TrackConverter.fromJson(_tmp));
          _result.setOffline_playlist_url(_stmt.isNull(_columnIndexOfOfflinePlaylistUrl) ? null : _stmt.getText(_columnIndexOfOfflinePlaylistUrl));
          _result.setHls_manifest_uri(_stmt.isNull(_columnIndexOfHlsManifestUri) ? null : _stmt.getText(_columnIndexOfHlsManifestUri));
          _result.setCover_image_preview_url(_stmt.isNull(_columnIndexOfCoverImagePreviewUrl) ? null : _stmt.getText(_columnIndexOfCoverImagePreviewUrl));
          _result.setName(_stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName));
          _result.setName_display(_stmt.isNull(_columnIndexOfNameDisplay) ? null : _stmt.getText(_columnIndexOfNameDisplay));
          _result.setPlaylist_url(_stmt.isNull(_columnIndexOfPlaylistUrl) ? null : _stmt.getText(_columnIndexOfPlaylistUrl));
          _result.setRevision(_stmt.isNull(_columnIndexOfRevision) ? null : _stmt.getText(_columnIndexOfRevision));
          // Integer columns are read as long and cast to int. A stored value beyond the int range
          // wraps, so 4294967301 (2^32 + 5) would come back as 5.
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfRefreshData)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfRefreshData));
          }
          _result.setRefreshData(_tmp_1);
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfAvailableReplayTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfAvailableReplayTime));
          }
          _result.setAvailable_replay_time(_tmp_2);
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp_3 = null;
          } else {
            // id is read back into a nullable Integer, so a row stored with a NULL id yields
            // getId() == null.
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmp_3);
          // The JSON text columns below follow the same shape as track_list: read the text or
          // null, then rebuild the value with the matching converter's fromJson.
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArticleList)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArticleList);
          }
          _result.setArticle_list(ArticleNewsConverter.fromJson(_tmp_4));
          final Integer _tmp_5;
          if (_stmt.isNull(_columnIndexOfTotalPlaytimeCrossfade)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfTotalPlaytimeCrossfade));
          }
          _result.setTotal_playtime_crossfade(_tmp_5);
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfTrackSchedule)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfTrackSchedule);
          }
          _result.setTrack_schedule(ScheduleConverter.fromJson(_tmp_6));
          _result.setUpdated(_stmt.isNull(_columnIndexOfUpdated) ? null : _stmt.getText(_columnIndexOfUpdated));
          _result.setPromoted_logo(_stmt.isNull(_columnIndexOfPromotedLogo) ? null : _stmt.getText(_columnIndexOfPromotedLogo));
          _result.setPromoted_link(_stmt.isNull(_columnIndexOfPromotedLink) ? null : _stmt.getText(_columnIndexOfPromotedLink));
          _result.setCurator_name(_stmt.isNull(_columnIndexOfCuratorName) ? null : _stmt.getText(_columnIndexOfCuratorName));
          _result.setCurator_thumb(_stmt.isNull(_columnIndexOfCuratorThumb) ? null : _stmt.getText(_columnIndexOfCuratorThumb));
          final Integer _tmp_7;
          if (_stmt.isNull(_columnIndexOfCuratorArticleId)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = (int) (_stmt.getLong(_columnIndexOfCuratorArticleId));
          }
          _result.setCurator_article_id(_tmp_7);
          // This undoes the three-state write mapping for partOfAudioGroup. NULL becomes null and
          // 0 becomes false; any other number becomes true, so a stored 2 would also read as true.
          final Boolean _tmp_8;
          final Integer _tmp_9;
          if (_stmt.isNull(_columnIndexOfPartOfAudioGroup)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfPartOfAudioGroup));
          }
          if (_tmp_9 == null) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _tmp_9 != 0;
          }
          _result.setPartOfAudioGroup(_tmp_8);
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfArticles)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfArticles);
          }
          _result.setArticles(ArticleConverter.fromJson(_tmp_10));
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfPdfs)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfPdfs);
          }
          _result.setPdfs(PDFConverter.fromJson(_tmp_11));
          final String _tmp_12;
          if (_stmt.isNull(_columnIndexOfHighlightItems)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfHighlightItems);
          }
          _result.setHighlight_items(HighLightConverter.fromJson(_tmp_12));
          _result.setShare_url(_stmt.isNull(_columnIndexOfShareUrl) ? null : _stmt.getText(_columnIndexOfShareUrl));
          final String _tmp_13;
          if (_stmt.isNull(_columnIndexOfPersons)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfPersons);
          }
          _result.setPersons(PersonConverter.fromJson(_tmp_13));
          final String _tmp_14;
          if (_stmt.isNull(_columnIndexOfSections)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _stmt.getText(_columnIndexOfSections);
          }
          _result.setSections(SectionConverter.fromJson(_tmp_14));
          // preRollEnabled is read without an isNull check because the write side always stores 1
          // or 0. Any nonzero value reads as true.
          final boolean _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfPreRollEnabled)) != 0;
          _result.setPreRollEnabled(_tmp_15);
          _result.setAccessLevel(_stmt.isNull(_columnIndexOfAccessLevel) ? null : _stmt.getText(_columnIndexOfAccessLevel));
          _result.setLive_video_url(_stmt.isNull(_columnIndexOfLiveVideoUrl) ? null : _stmt.getText(_columnIndexOfLiveVideoUrl));
          _result.setSlug(_stmt.isNull(_columnIndexOfSlug) ? null : _stmt.getText(_columnIndexOfSlug));
          _result.setSubtitle(_stmt.isNull(_columnIndexOfSubtitle) ? null : _stmt.getText(_columnIndexOfSubtitle));
          _result.setDescriptionMd(_stmt.isNull(_columnIndexOfDescriptionMd) ? null : _stmt.getText(_columnIndexOfDescriptionMd));
          _result.setLive_channel_url(_stmt.isNull(_columnIndexOfLiveChannelUrl) ? null : _stmt.getText(_columnIndexOfLiveChannelUrl));
          _result.setPromotedTitle(_stmt.isNull(_columnIndexOfPromotedTitle) ? null : _stmt.getText(_columnIndexOfPromotedTitle));
          // total_playtime is read without a null check and cast from long to int. The write side
          // always binds it, so a row written through this DAO holds a number here.
          _result.setTotal_playtime((int) (_stmt.getLong(_columnIndexOfTotalPlaytime)));
          final boolean _tmp_16;
          // outdated and mixingEnabled are decoded like preRollEnabled: nonzero means true.
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfOutdated)) != 0;
          _result.setOutdated(_tmp_16);
          _result.setMode(_stmt.isNull(_columnIndexOfMode) ? null : _stmt.getText(_columnIndexOfMode));
          final boolean _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfMixingEnabled)) != 0;
          _result.setMixingEnabled(_tmp_17);
        } else {
          // No row matched the id, so the caller receives null and must check for it before using
          // the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Removes every row of the table on a writable connection inside a transaction. It reports no
   * count, and running it on an empty table simply does nothing.
   */
  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM DetailResponse";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE to completion, because the statement returns no rows.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Sets refreshData to 1 on every row where it is currently 0. Rows holding NULL or any other
   * value are left alone, because NULL = 0 is not true in SQL. For example, rows holding 0, 1 and
   * NULL end as 1, 1 and NULL.
   */
  @Override
  public void refreshAllData() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE DetailResponse SET refreshData = 1 WHERE refreshData = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the UPDATE, and the number of changed rows is not returned to the
        // caller.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Returns an empty list, so no converter instances have to be supplied to the database for this
   * DAO. The converter classes used above are called through their static toJson and fromJson
   * methods.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
