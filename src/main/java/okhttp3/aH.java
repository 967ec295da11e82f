/*
 * A stateless Kotlin no-argument function whose invoke delegates to a static
 * FrameworkSQLiteDatabase call, and whose constructors do nothing.
 */
package okhttp3;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function0;

// Returns the result of FrameworkSQLiteDatabase.d()
public final class aH implements Function0 {
   public aH() {}

   @Override
   public final Object invoke() {
      return FrameworkSQLiteDatabase.d();
   }

   public aH(int ignored) {}
}
