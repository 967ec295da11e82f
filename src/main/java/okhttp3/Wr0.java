/*
 * Packages a transport name, a drop reason and a count so they can be applied to a database later.
 * apply casts its argument to SQLiteDatabase and passes all four values to SQLiteEventStore.s. It
 * returns null because the step yields no value.
 */
package okhttp3;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class Wr0 implements SQLiteEventStore.b_2 {
    public final long c;
    public final String a;
    public final LogEventDropped.Reason b;

    public Wr0(String transportName, LogEventDropped.Reason reason, long count) {
        this.a = transportName;
        this.b = reason;
        this.c = count;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.b_2
    public final Object apply(Object obj) {
        String transportName = this.a;
        LogEventDropped.Reason reason = this.b;
        long count = this.c;
        SQLiteEventStore.s(transportName, reason, count, (SQLiteDatabase) obj);
        return null;
    }
}
