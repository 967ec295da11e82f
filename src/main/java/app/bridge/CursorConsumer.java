/*
 * Adapts SQLiteEventStore's static f to the store's Function interface: apply casts its argument
 * to a Cursor, passes it to f with the held store, and returns null.
 */
package app.bridge;

import android.database.Cursor;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class CursorConsumer implements SQLiteEventStore.Function {
    public final SQLiteEventStore store;

    public CursorConsumer(SQLiteEventStore store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore.f(this.store, (Cursor) obj);
        return null;
    }
}
