/*
 * Wraps a string in a new StringBuilder; a null argument appends the text null.
 */
package app.bridge;

/**
 * Starts a StringBuilder with the given text.
 */
public final class K60 {
    private K60() {}

    public static StringBuilder a(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }
}
