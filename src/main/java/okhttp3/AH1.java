package okhttp3;

import com.google.android.gms.internal.cast.zzxk;

/** A no-op implementation of the zzxk interface */
@SuppressWarnings("UnusedReturnValue")
public final class AH1 implements zzxk {

  /**
   * The class has no state, so this single instance can be shared.
   */
  public static final zzxk INSTANCE = new AH1();

  public AH1() {}
}
