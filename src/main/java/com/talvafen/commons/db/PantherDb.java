/*
 * Gives the app one Room database file, panther_database. It caches the timeline, playlist
 * details, remote Config, offline items and ad impressions, with one DAO getter for each.
 * getDatabase creates it lazily under a class lock, and deleteAll clears the caches through those
 * DAOs.
 */
package com.talvafen.commons.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse;
import com.talvafen.commons.api.pojo.response.timeline.Config;

@Database(entities = {TimeLine.class, DetailResponse.class, Config.class, OfflineContent.class, AdsTracker.class}, version = 1, exportSchema = false)
public abstract class PantherDb extends RoomDatabase {

    // Volatile, so other threads see the instance built inside the synchronized block.
    private static volatile PantherDb INSTANCE;

    public abstract TimeLineDao getTimeLineDao();

    public abstract SongDao getSongDao();

    public abstract ConfigDao getConfigDao();

    public abstract OfflineContentDao getOfflineContentDao();

    public abstract AdsTrackerDao getAdsTrackerDao();

    public static PantherDb getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (PantherDb.class) {
                if (INSTANCE == null) {
                    // Built from the application context. Main-thread queries are permitted, and a
                    // version change with no migration wipes and rebuilds every cached table.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), PantherDb.class, "panther_database")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration(true)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Empties the cached content. After a login the remote config is kept, as it is the same for
     * every user.
     */
    public static void deleteAll(Context context, boolean isFromLogin) {
        PantherDb db = getDatabase(context);
        db.getTimeLineDao().deleteAll();
        db.getSongDao().deleteAll();
        db.getOfflineContentDao().deleteAll();
        db.getAdsTrackerDao().deleteAll();
        // Example: deleteAll(context, true) runs the four clears above and skips ConfigDao, so
        // get() still returns the cached Config. With false, ConfigDao is cleared as well.
        if (!isFromLogin) {
            db.getConfigDao().deleteAll();
        }
    }
}
