package okhttp3;

public final class T10 {

  /**
   * Does nothing, so calls to it have no effect.
   */
  public static void a() {
    // Intentionally empty.
  }

}
