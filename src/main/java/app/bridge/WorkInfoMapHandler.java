/*
 * Function1 that hands the HashMap it receives to the DAO's d method and returns Unit, so it fits
 * where a Kotlin lambda returning nothing is expected.
 */
package app.bridge;

import androidx.work.impl.model.RawWorkInfoDao_Impl;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkInfoMapHandler implements Function1 {
    public final RawWorkInfoDao_Impl dao;

    public WorkInfoMapHandler(RawWorkInfoDao_Impl dao) {
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object map) {
        this.dao.d((HashMap)map);
        return Unit.INSTANCE;
    }
}
