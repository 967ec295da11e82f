/*
 * Runnable that passes the stored list to onConnectedNodes on the b field of its q21 owner.
 */
package okhttp3;

import java.util.List;

public final class D01 implements Runnable {
    public final q21 b;
    public final List a;

    public D01(q21 owner, List list) {
        this.b = owner;
        this.a = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.b.b.onConnectedNodes(this.a);
    }
}
