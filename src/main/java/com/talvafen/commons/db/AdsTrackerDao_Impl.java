/*
 * Implements data access for the ads_tracker table on a Room database: one insert, two deletes and
 * two reads scoped to a placement. Every public method runs its work through
 * DBUtil.performBlocking, so callers wait until the database work is done. Writes pass read-only
 * false and in-transaction true, while reads pass read-only true and no transaction. Inserts reuse
 * one EntityInsertAdapter built in the constructor; each read prepares its own SQLiteStatement and
 * closes it in a finally block.
 */
package com.talvafen.commons.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import okhttp3.A3;
import app.bridge.w3;

public final class AdsTrackerDao_Impl implements AdsTrackerDao {
    public final RoomDatabase __db;
    /**
     * Built once and shared by every insert; its query and bind order must stay aligned on
     * positions 1 to 5.
     */
    public final EntityInsertAdapter<AdsTracker> __insertAdapterOfAdsTracker;

    public AdsTrackerDao_Impl(@NonNull final RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfAdsTracker = new EntityInsertAdapter<AdsTracker>() {
            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE overwrites any row with the same key, and nullif(?, 0) binds
                // NULL for an id of 0, so a new entity with id 0 gets a database-assigned id when
                // id is an integer primary key, while id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `ads_tracker` (`id`,`placement_id`,`created_at`,`is_shown`,`adsType`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull AdsTracker entity) {
                // Positions follow the column list in createQuery: id, placement_id, created_at,
                // is_shown, adsType.
                statement.bindLong(1, entity.getId());
                if (entity.getPlacement_id() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getPlacement_id());
                }
                statement.bindLong(3, entity.getCreated_at());
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                statement.bindLong(4, entity.is_shown() ? 1L : 0L);
                if (entity.getAdsType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getAdsType());
                }
            }
        };
    }

    @Override // com.talvafen.commons.db.AdsTrackerDao
    public void insert(final AdsTracker adsTracker) {
        // The block must yield a value, so it returns null after the insert.
        DBUtil.performBlocking(this.__db, false, true, connection -> {
            this.__insertAdapterOfAdsTracker.insert(connection, adsTracker);
            return null;
        });
    }

    @Override // com.talvafen.commons.db.AdsTrackerDao
    public void deletePreRollAdsTracker() {
        // Uses the same write-transaction flags as insert.
        DBUtil.performBlocking(this.__db, false, true, new A3(0));
    }

    @Override // com.talvafen.commons.db.AdsTrackerDao
    public void deleteAll() {
        DBUtil.performBlocking(this.__db, false, true, new w3(0));
    }

    @Override // com.talvafen.commons.db.AdsTrackerDao
    public AdsTracker getLatestShownAd(final String placementId) {
        return DBUtil.performBlocking(this.__db, true, false, connection -> {
            // Rows come newest first and only the first is read, so the result is the most
            // recently created shown ad for the placement.
            SQLiteStatement prepare = connection.prepare("SELECT * FROM ads_tracker where is_shown = 1 AND placement_id = ? ORDER BY created_at DESC");
            try {
                // A null placementId binds NULL, and placement_id = NULL is never true in SQL, so
                // no row matches and the method returns null.
                if (placementId == null) {
                    prepare.bindNull(1);
                } else {
                    prepare.bindText(1, placementId);
                }
                // Columns are looked up by name; a missing column throws instead of reading a
                // wrong index.
                int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "placement_id");
                int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "created_at");
                int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_shown");
                int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "adsType");
                AdsTracker adsTracker = null;
                if (prepare.step()) {
                    // Nullable text columns map to null, and is_shown counts as true for any
                    // nonzero value.
                    adsTracker = new AdsTracker(prepare.getLong(columnIndexOrThrow), prepare.isNull(columnIndexOrThrow2) ? null : prepare.getText(columnIndexOrThrow2), prepare.getLong(columnIndexOrThrow3), ((int) prepare.getLong(columnIndexOrThrow4)) != 0, prepare.isNull(columnIndexOrThrow5) ? null : prepare.getText(columnIndexOrThrow5));
                }
                return adsTracker;
            } finally {
                prepare.close();
            }
        });
    }

    @Override // com.talvafen.commons.db.AdsTrackerDao
    public int countAfterLastShownAd(final long timestamp, final String placementId) {
        return (Integer) DBUtil.performBlocking(this.__db, true, false, connection -> {
            // Counts rows for the placement created strictly after timestamp, shown or not; rows
            // at 100, 200 and 300 with timestamp 200 give 1.
            SQLiteStatement prepare = connection.prepare("SELECT COUNT(*) FROM ads_tracker where created_at > ? AND placement_id = ?");
            try {
                prepare.bindLong(1, timestamp);
                if (placementId == null) {
                    prepare.bindNull(2);
                } else {
                    prepare.bindText(2, placementId);
                }
                // COUNT(*) returns a single row, so the 0 fallback only applies when step finds
                // none.
                return prepare.step() ? (int) prepare.getLong(0) : 0;
            } finally {
                prepare.close();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // None of this table's columns needs a type converter.
        return Collections.emptyList();
    }

    public static Object executeDeletePreRoll(SQLiteConnection sQLiteConnection) {
        // Deletes only rows whose adsType equals 'preroll'; rows with a NULL adsType stay, since
        // NULL never compares equal.
        SQLiteStatement prepare = sQLiteConnection.prepare("DELETE FROM ads_tracker where adsType == 'preroll'");
        try {
            prepare.step();
        } finally {
            prepare.close();
        }
        // Returns null so the method fits a block that must produce a value.
        return null;
    }

    public static Object executeDeleteAll(SQLiteConnection sQLiteConnection) {
        // Has no WHERE clause, so every row of the table is removed.
        SQLiteStatement prepare = sQLiteConnection.prepare("DELETE FROM ads_tracker");
        try {
            prepare.step();
        } finally {
            prepare.close();
        }
        return null;
    }
}
