/*
 * Joins prefix, value, count and suffix in that order; a null string appears as "null".
 */
package app.bridge;

public final class StringUtils3 {
    public static String concat(
            String prefix,
            String value,
            int varargCount,
            String suffix
    ) {
        return prefix + value + varargCount + suffix;
    }
}
