/*
 * Immutable value holding two ints and a boolean. The exact factory sets the flag to true and
 * approximate sets it to false, while the constructor accepts either.
 */
package app.bridge;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class IntPairFlag {
    public final int first;
    public final int second;
    public final boolean flag;

    public IntPairFlag(int first, int second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public static IntPairFlag exact(int first, int second) {
        return new IntPairFlag(first, second, true);
    }

    public static IntPairFlag approximate(int first, int second) {
        return new IntPairFlag(first, second, false);
    }
}
