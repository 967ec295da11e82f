package okhttp3;

import com.google.android.gms.internal.cast.zzxk;

/** A no-op implementation of the zzxk interface */
@SuppressWarnings("UnusedReturnValue")
public final class AI1 implements zzxk {

  /**
   * No state is held, so callers can share this one instance.
   */
  public static final zzxk INSTANCE = new AI1();

  public AI1() {}
}
