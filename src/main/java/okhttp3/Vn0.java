/*
 * Kotlin function that runs RecentAlbumsDao_Impl.queryAllAlbums on the SQLiteConnection it
 * receives and returns the result.
 */
package okhttp3;

import androidx.sqlite.SQLiteConnection;

import com.talvafen.commons.db.RecentAlbumsDao_Impl;

import kotlin.jvm.functions.Function1;

public final class Vn0 implements Function1 {
    public Vn0() {
    }

    @Override
    public final Object invoke(Object obj) {
        return RecentAlbumsDao_Impl.queryAllAlbums((SQLiteConnection) obj);
    }

    /**
     * The int argument is ignored.
     */
    public Vn0(int i) {
    }
}
