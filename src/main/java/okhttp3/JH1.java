package okhttp3;

import com.google.android.gms.internal.cast.zzxk;

/**
 * Implementation of {@link zzxk} that does nothing.
 */
public final class JH1 implements zzxk {

  /**
   * Shared instance; with no state, every instance behaves the same.
   */
  public static final zzxk DEFAULT = new JH1(0);

  public JH1() {}

  public JH1(int i) {}
}
