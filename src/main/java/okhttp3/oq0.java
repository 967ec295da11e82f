/*
 * Kotlin one-argument function that casts its argument to SQLiteStatement and returns
 * RoomRawQuery.c applied to it.
 */
package okhttp3;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Passes a {@link SQLiteStatement} to {@code RoomRawQuery.c}.
 */
public final class oq0 implements Function1 {

  public oq0() {}

  public oq0(int i) {}

  @Override
  public Object invoke(Object p0) {
    SQLiteStatement statement = (SQLiteStatement) p0;
    return RoomRawQuery.c(statement);
  }
}
