/*
 * A Kotlin Function1 that runs OfflineContentDao_Impl.c on the SQLiteConnection it is given and
 * returns that result.
 */
package okhttp3;

import androidx.sqlite.SQLiteConnection;

import com.talvafen.commons.db.OfflineContentDao_Impl;

import kotlin.jvm.functions.Function1;

public final class Tc0 implements Function1 {
    public Tc0() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final java.lang.Object invoke(Object obj) {
        return OfflineContentDao_Impl.c((SQLiteConnection) obj);
    }

    public Tc0(int i) {
    }
}
