/*
 * Concatenates prefix and value in a builder presized to capacity; a(8, "ab", "cd") gives "abcd".
 */
package okhttp3;

public final class Ri {
    public static String a(int capacity, String prefix, String value) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }
}
