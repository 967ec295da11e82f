/*
 * A Kotlin function that casts its argument to an SQLiteConnection and returns the result of
 * OfflineContentDao_Impl.clearOfflineContent for it.
 */
package okhttp3;

import androidx.sqlite.SQLiteConnection;

import com.talvafen.commons.db.OfflineContentDao_Impl;

import kotlin.jvm.functions.Function1;

public final class Xc0 implements Function1 {
    public Xc0() {}

    @Override
    public final Object invoke(Object connection) {
        return OfflineContentDao_Impl.clearOfflineContent((SQLiteConnection) connection);
    }

    public Xc0(int variant) {}
}
