/*
 * Room access to favourite tracks: single-row insert, delete and update, clearing, resetting
 * recent marks, and listing all tracks, the recent ones, or those with given modes.
 */
package com.talvafen.commons.db;

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem;
import java.util.List;

@androidx.room.Dao
public interface FavoritesDao {
    long insert(TrackListItem track);
    void delete(TrackListItem track);
    void update(TrackListItem track);
    void deleteAllRecords();
    void updateRecent();
    List<TrackListItem> getAllFavorites();
    List<TrackListItem> getRecentFavorites();
    List<TrackListItem> getAllFavorites(List<String> modes);
}
