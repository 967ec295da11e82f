package okhttp3;

/**
 * Has no state and no members other than a no-op.
 */
public final class oc0 {

  /**
   * Does nothing.
   */
  public static void a() {}
}
