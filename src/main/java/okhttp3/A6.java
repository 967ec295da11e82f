/*
 * Appends a boolean and a suffix to a builder and returns the builder's full text.
 */
package okhttp3;

public final class A6 {
    public static String a(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
