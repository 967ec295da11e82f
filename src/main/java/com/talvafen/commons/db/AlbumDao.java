/*
 * Room access to album rows: insert returning the row id, update, clear, and list all.
 */
package com.talvafen.commons.db;

import java.util.List;

@androidx.room.Dao
public interface AlbumDao {
    long insert(Album album);
    void update(Album album);
    void deleteAll();
    List<Album> getAllAlbums();
}
