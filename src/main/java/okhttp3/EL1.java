package okhttp3;

import libcore.io.Memory;

/**
 * Touching Memory.class in the static block ties this class's initialization to loading Memory.
 */
public final class EL1 {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Refers to libcore.io.Memory when this class is initialized.
        Class<Memory> memoryClass = Memory.class;
    }
}
