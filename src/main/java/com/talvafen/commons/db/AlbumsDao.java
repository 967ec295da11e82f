/*
 * Room access to album rows: insert, delete or update one, clear all, list all, or fetch those
 * matching given ids or names.
 */
package com.talvafen.commons.db;

import java.util.List;

@androidx.room.Dao
public interface AlbumsDao {
    long insert(Album album);
    void delete(Album album);
    void update(Album album);
    List<Album> getAllAlbums();
    void deleteAllRecords();
    List<Album> getAlbumsById(List<Integer> albumIds);
    List<Album> getAlbumsByName(List<String> albumNames);
}
