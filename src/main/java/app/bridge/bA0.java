/*
 * Wraps the song table's clearTable operation as a Function1 that runs it on the SQLiteConnection
 * it receives.
 */
package app.bridge;

import androidx.sqlite.SQLiteConnection;

import com.talvafen.commons.db.SongDao_Impl;

import kotlin.jvm.functions.Function1;

public final class bA0 implements Function1 {
    public bA0() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        return SongDao_Impl.clearTable((SQLiteConnection) connection);
    }

    /**
     * The int argument is ignored.
     */
    public bA0(int i) {
    }
}
