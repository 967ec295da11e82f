/*
 * A task whose run calls the static oe.b(); it holds no state.
 */
package okhttp3;

import com.inmobi.media.oe;

public final class aU0 implements Runnable {

  public aU0() {
  }

  @Override
  public final void run() {
    oe.b();
  }

  public aU0(int ignored) {
  }

}
