/*
 * Appends a long and then a suffix to the caller's StringBuilder, mutating it, and returns the
 * builder's whole text.
 */
package app.bridge;

public final class StringBuilderHelper2 {
    public static String appendAndToString(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
