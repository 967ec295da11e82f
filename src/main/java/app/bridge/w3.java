/*
 * A Kotlin Function1 that casts its argument to SQLiteConnection, passes it to
 * AdsTrackerDao_Impl.executeDeleteAll and returns that call's result. An argument of any other
 * type throws ClassCastException before the call is made.
 */
package app.bridge;

import androidx.sqlite.SQLiteConnection;

import com.talvafen.commons.db.AdsTrackerDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * Deletes every ads_tracker row through the given connection when invoked.
 */
public final class w3 implements Function1 {
    public w3() {}

    /**
     * The int argument is ignored.
     */
    public w3(int i) {}

    @Override
    public final Object invoke(Object db) {
        return AdsTrackerDao_Impl.executeDeleteAll((SQLiteConnection) db);
    }
}
