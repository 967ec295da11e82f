/*
 * Schema migration step whose upgrade passes the database it receives to SchemaManager.f. The int
 * constructor ignores its argument, so both constructors build the same object.
 */
package okhttp3;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;

public final class Ws0 implements SchemaManager.Migration {
    public Ws0() {
    }

    public Ws0(int i) {
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager.Migration
    public final void upgrade(SQLiteDatabase sQLiteDatabase) {
        SchemaManager.f(sQLiteDatabase);
    }
}
