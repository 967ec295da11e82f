/*
 * Schema migration step whose upgrade passes the database to SchemaManager.a; the int constructor
 * argument is ignored.
 */
package okhttp3;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;

public final class Vs0 implements SchemaManager.Migration {
    public Vs0() {
    }

    @Override
    public final void upgrade(SQLiteDatabase sQLiteDatabase) {
        SchemaManager.a(sQLiteDatabase);
    }

    public Vs0(int i) {
    }
}
