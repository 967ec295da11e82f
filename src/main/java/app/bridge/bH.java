/*
 * A Function0 that returns FrameworkSQLiteDatabase.a() on every invoke.
 */
package app.bridge;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function0;

public final class bH implements Function0 {
    public bH() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return FrameworkSQLiteDatabase.a();
    }

    /**
     * The int argument is ignored.
     */
    public bH(int i) {
    }
}
