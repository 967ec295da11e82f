/*
 * Adapts TimeLineDao_Impl.deleteAllRows to a Kotlin Function1: invoke casts its argument to
 * SQLiteConnection, passes it on and returns that call's result.
 */
package app.bridge;

import androidx.sqlite.SQLiteConnection;

import com.talvafen.commons.db.TimeLineDao_Impl;

import kotlin.jvm.functions.Function1;

public final class TimeLineQueryFunction implements Function1 {
    public TimeLineQueryFunction() {
    }

    /**
     * The int argument is ignored.
     */
    public TimeLineQueryFunction(int i) {
    }

    @Override
    public final Object invoke(Object _connection) {
        // A non-null argument of any other type throws ClassCastException here.
        Object result = TimeLineDao_Impl.deleteAllRows((SQLiteConnection) _connection);
        return result;
    }
}
