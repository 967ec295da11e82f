/*
 * Room data-access interface that stores and reads TimeLine records.
 */
package com.talvafen.commons.db;

import java.util.List;

@androidx.room.Dao
public interface TimeLineDao {
    void deleteAll();
    List<TimeLine> getAll();
    long insert(TimeLine timeLine);
    void update(TimeLine album);
}
