package app.bridge;

import android.content.Context;

import com.google.android.gms.internal.auth.zzdj;

import javax.annotation.Nullable;

// Context provider: exposes a Context and optional session info.
public abstract class ContextProvider {
    /**
     * Subclasses supply the Context and session info; this class holds no state.
     */
    public ContextProvider() {}

    /**
     * Returns the Context.
     */
    public abstract Context getContext();

    /**
     * Returns the session info, or null.
     */
    @Nullable
    public abstract zzdj getSessionInfo();

    /**
     * The int argument is ignored.
     */
    public ContextProvider(int i) {}
}
