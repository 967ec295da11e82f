/*
 * Holds one int constant, which is set to zero when the class initializes.
 */
package okhttp3;

import libcore.io.Memory;

public final class Uk1 {
    public static final int a;

    static {
        a = 0;
        Class<Memory> memoryClass = Memory.class;
    }
}
