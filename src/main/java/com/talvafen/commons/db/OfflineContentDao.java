/*
 * Saves, looks up by id and deletes offline items. The LiveData queries re-emit when
 * offline_content changes, while getRowCountInt answers immediately.
 */
package com.talvafen.commons.db;

import androidx.lifecycle.LiveData;
import java.util.List;

@androidx.room.Dao
public interface OfflineContentDao {
    void saveOfflineContent(OfflineContent offlineContent);
    OfflineContent checkOfflineContentAvailable(int id);
    LiveData<List<OfflineContent>> getAllOfflineData();
    void deleteOfflineContent(int id);
    void deleteAll();
    LiveData<Integer> getRowCount();
    int getRowCountInt();
}
