/*
 * Inserts, clears and reads back the cached remote Config.
 */
package com.talvafen.commons.db;

import com.talvafen.commons.api.pojo.response.timeline.Config;

@androidx.room.Dao
public interface ConfigDao {
    long insert(Config config);
    void deleteAll();
    Config get();
}
