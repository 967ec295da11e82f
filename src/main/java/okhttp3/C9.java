/*
 * Adapts a one-argument function to the Room auto-closing statement helper. It casts its argument
 * to a SQLite statement and returns whatever that helper's a method returns.
 */
package okhttp3;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class C9 implements Function1 {
    public C9() {
    }

    @Override
    public final Object invoke(Object statement) {
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteStatement.a((SupportSQLiteStatement) statement);
    }

    public C9(int marker) {
    }
}
