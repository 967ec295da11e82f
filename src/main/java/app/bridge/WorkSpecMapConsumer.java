/*
 * A Function1 that hands each HashMap it receives to the stored WorkSpecDao_Impl's method d and
 * returns Unit, so it fits callers that expect a Unit-returning function.
 */
package app.bridge;

import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecMapConsumer implements Function1 {
    public final WorkSpecDao_Impl dao;

    public WorkSpecMapConsumer(WorkSpecDao_Impl dao) {
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        this.dao.d((HashMap) obj);
        return Unit.INSTANCE;
    }
}
