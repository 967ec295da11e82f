/*
 * Room data-access interface over stored Album records, used to add, change, remove and read them.
 */
package com.talvafen.commons.db;

import java.util.List;

@androidx.room.Dao
public interface RecentAlbumsDao {
    void delete(Album album);
    void deleteAlbumWithId(int id);
    void deleteAllRecords();
    List<Album> getAllAlbums();
    Album getLastAlbum();
    long insert(Album album);
    void update(Album album);
}
