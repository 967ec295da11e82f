/*
 * Concatenates left, leftPad, right, rightPad and suffix in that order, printing the ints in
 * decimal; for example ("a",1,"b",2,"c") gives "a1b2c".
 */
package app.bridge;

public final class StringConcatUtil {
    public static String concat(String left, int leftPad, String right, int rightPad, String suffix) {
        return new StringBuilder(left).append(leftPad).append(right).append(rightPad).append(suffix).toString();
    }
}
