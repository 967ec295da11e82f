/*
 * Gives the app one Room database file, favorites_database, holding the album and favorites
 * tables, and exposes its three DAOs. Every caller, including the two static clearing helpers,
 * obtains it through getDatabase, which builds it once under a class lock.
 */
package com.talvafen.commons.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem;

@Database(entities = {Album.class, TrackListItem.class}, version = 1, exportSchema = false)
public abstract class FavoritesDb extends RoomDatabase {

    // Volatile, so the double-checked creation in getDatabase publishes a fully built instance to
    // other threads.
    private static volatile FavoritesDb INSTANCE;

    public abstract AlbumsDao getAlbumsDao();

    public abstract RecentAlbumsDao getRecentAlbumsDao();

    public abstract FavoritesDao getFavoritesDao();

    public static FavoritesDb getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (FavoritesDb.class) {
                if (INSTANCE == null) {
                    // The application context keeps the database from holding an activity. Queries
                    // may run on the main thread. A version change without a migration drops and
                    // recreates all tables, losing the stored data.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), FavoritesDb.class, "favorites_database")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration(true)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /** Removes the favourite and recently played albums and tracks. */
    public static void deleteAll(Context context) {
        FavoritesDb db = getDatabase(context);
        db.getAlbumsDao().deleteAllRecords();
        db.getFavoritesDao().deleteAllRecords();
    }

    /** Forgets the recently played albums and unmarks the recently played tracks. */
    public static void deleteRecentlyPlayed(Context context) {
        FavoritesDb db = getDatabase(context);
        db.getRecentAlbumsDao().deleteAllRecords();
        db.getFavoritesDao().updateRecent();
    }
}
