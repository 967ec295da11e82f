/*
 * Supplies one static method that returns immediately doing nothing.
 */
package okhttp3;

public final class AE1 {
  public static void noOp() {}
}
