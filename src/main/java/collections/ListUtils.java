/*
 * Static entry point that forwards a list and two int bounds to a shared helper and returns its
 * int.
 */
package collections;

import java.util.List;

import app.bridge.ve0;

public abstract class ListUtils {
    public static int indexOfRange(List list, int left, int right) {
        return ve0.a(list, left, right);
    }
}
