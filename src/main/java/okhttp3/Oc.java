/*
 * Appends an int and then a separator char to the builder, and returns the builder's whole
 * contents as a string.
 */
package okhttp3;

public final class Oc {
    public static String a(StringBuilder builder, int value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }
}
