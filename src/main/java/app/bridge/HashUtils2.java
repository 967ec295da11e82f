/*
 * Combines a string's hash with an offset and a multiplier.
 */
package app.bridge;

public final class HashUtils2 {
    public static int combineHash(String str, int offset, int multiplier) {
        // Int arithmetic wraps on overflow; e.g. "a" hashes to 97, so offset 3 and multiplier 31
        // give (97 + 3) * 31 = 3100.
        return (str.hashCode() + offset) * multiplier;
    }
}
