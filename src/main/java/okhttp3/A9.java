/*
 * Function1 that passes a SupportSQLiteStatement to AutoClosingSupportSQLiteStatement.f and
 * returns its result. The int constructor is ignored.
 */
package okhttp3;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class A9 implements Function1 {
    public A9() {}

    @Override
    public final Object invoke(Object statement) {
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteStatement.f((SupportSQLiteStatement) statement);
    }

    public A9(int i) {}
}
