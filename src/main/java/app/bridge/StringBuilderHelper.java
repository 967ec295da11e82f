/*
 * Appends an int, a string, an int and a string in that order; for example, 3, "x", 4, "y" gives
 * 3x4y.
 */
package app.bridge;

public final class StringBuilderHelper {
    public static void appendParts(final StringBuilder builder, final int i, final String str, final int i2, final String str2) {
        builder.append(i);
        builder.append(str);
        builder.append(i2);
        builder.append(str2);
    }
}
