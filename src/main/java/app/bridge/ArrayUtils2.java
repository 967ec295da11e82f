/*
 * Wraps an array as a fixed-size List backed by that same array.
 */
package app.bridge;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils2 {

    public static <T> List<T> toList(final T[] elements) {
        return Arrays.asList(elements);
    }

}
