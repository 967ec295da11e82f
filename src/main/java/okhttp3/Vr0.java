/*
 * Database callback that calls SQLiteEventStore.g with the store, the first stored string, a fixed
 * count query and the database it receives. It then returns null.
 */
package okhttp3;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class Vr0 implements SQLiteEventStore.b_2 {
    public final SQLiteEventStore store;
    public final String query;
    public final String secondQuery;

    public Vr0(SQLiteEventStore sQLiteEventStore, String str, String str2) {
        this.store = sQLiteEventStore;
        this.query = str;
        this.secondQuery = str2;
    }

    @Override
    public final Object apply(Object obj) {
        // The query returns, for each transport_name, the count of events whose num_attempts is 16
        // or more.
        SQLiteEventStore.g(this.store, this.query, "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", (SQLiteDatabase) obj);
        return null;
    }
}
