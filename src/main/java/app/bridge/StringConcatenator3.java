/*
 * Builds a StringBuilder presized to capacity and appends the four strings in order; a null string
 * is appended as the text null.
 */
package app.bridge;

public final class StringConcatenator3 {
    public static StringBuilder concatenate(int capacity, String string1, String string2, String string3, String string4) {
        return new StringBuilder(capacity).append(string1).append(string2).append(string3).append(string4);
    }
}
