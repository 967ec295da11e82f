/*
 * Function that runs ConfigDao_Impl.clearConfig on the SQLiteConnection it receives and returns
 * its result; the int constructor ignores its argument.
 */
package okhttp3;

import androidx.sqlite.SQLiteConnection;

import com.talvafen.commons.db.ConfigDao_Impl;

import kotlin.jvm.functions.Function1;

public final class Rl implements Function1 {
    public Rl() {
    }

    @Override
    public final Object invoke(Object connection) {
        return ConfigDao_Impl.clearConfig((SQLiteConnection) connection);
    }

    public Rl(int i) {
    }
}
