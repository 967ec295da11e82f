/*
 * Returns a new StringBuilder that already holds the given string. A null argument appends the
 * text "null".
 */
package app.bridge;

public final class StringBuilderFactory {
    public static StringBuilder newStringBuilder(String substring) {
        return new StringBuilder().append(substring);
    }
}
