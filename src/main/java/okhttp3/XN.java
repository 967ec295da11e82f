/*
 * A coroutine job node that hands the completion cause, either null or a Throwable, to a stored
 * Kotlin handler. The node adds nothing else.
 */
package okhttp3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.JobNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class XN extends JobNode {
    @NotNull
    public final Function1<Throwable, Unit> d;

    public XN(@NotNull Function1<? super Throwable, Unit> handler) {
        // This unchecked cast narrows the generic type. The handler accepts any Throwable, so each
        // cause passed in fits.
        this.d = (Function1<Throwable, Unit>) handler;
    }

    @Override
    public boolean getOnCancelling() {
        return false;
    }

    @Override
    public void invoke(@Nullable Throwable cause) {
        d.invoke(cause);
    }
}
