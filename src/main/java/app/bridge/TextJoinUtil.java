package app.bridge;

import java.util.List;

// Appends a list and a trailing character, then returns the builder's contents
public final class TextJoinUtil {
    
    /**
     * Append list to StringBuilder, add separator, return all as String
     * @param sb   StringBuilder to modify
     * @param list Collection with toString()
     * @param separator Separator character
     * @return Resulting String
     */
    public static String appendSeparated(StringBuilder sb, List list, char separator) {
        // Appends the list's toString form, e.g. [a, b], so an empty list adds [].
        sb.append(list);
        sb.append(separator);
        // The builder keeps the appended text; callers reusing it see the growth.
        return sb.toString();
    }
}
