/*
 * Room data-access interface that stores whole DetailResponse objects and reads one back by its
 * int id.
 */
package com.talvafen.commons.db;

import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse;

@androidx.room.Dao
public interface SongDao {
    void insertSong(DetailResponse songs);
    int update(DetailResponse songs);
    DetailResponse getAllSongs(int id);
    void deleteAll();
    void refreshAllData();
}
