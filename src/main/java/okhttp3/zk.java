/*
 * Offers one static method, a, whose empty body makes any call a no-op.
 */
package okhttp3;

public final class zk {

    public static void a() {
    }
}
