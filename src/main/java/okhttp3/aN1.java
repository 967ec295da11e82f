/*
 * A task that reports peer a to the listener inside b.
 */
package okhttp3;

import com.google.android.gms.wearable.internal.zzhg;

/**
 * Notifies a listener when a node disconnects.
 */
public final class aN1 implements Runnable {

  public final q21 b;
  public final zzhg a;

  public aN1(final q21 listener, final zzhg peer) {
    this.b = listener;
    this.a = peer;
  }

  @Override
  public final void run() {
    // b.b is read only when run executes, not at construction.
    b.b.onPeerDisconnected(this.a);
  }
}
