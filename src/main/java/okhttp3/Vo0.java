/*
 * Wraps a LockFreeLinkedListNode as a marker whose text form puts the node's own text inside
 * Removed[...].
 */
package okhttp3;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

import org.jetbrains.annotations.NotNull;

public final class Vo0 {
    @JvmField
    @NotNull
    public final LockFreeLinkedListNode node;

    public Vo0(@NotNull LockFreeLinkedListNode node) {
        super();
        this.node = node;
    }

    @Override
    @NotNull
    public String toString() {
        // For example, a node whose toString is N gives Removed[N].
        return "Removed[" + this.node + ']';
    }
}
