/*
 * Function1 that takes an SQLiteConnection, runs the DAO's pre-roll delete with it and returns
 * that result. Both constructors do nothing.
 */
package okhttp3;

import androidx.sqlite.SQLiteConnection;

import com.talvafen.commons.db.AdsTrackerDao_Impl;

import kotlin.jvm.functions.Function1;

public final class A3 implements Function1 {
    public A3() {}

    @Override
    public final Object invoke(Object db) {
        return AdsTrackerDao_Impl.executeDeletePreRoll((SQLiteConnection) db);
    }

    public A3(int i) {}
}
