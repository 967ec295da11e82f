package app.bridge;

public final class HashUtil {
    public static int hashObject(final Object o) {
        int hashCode;
        if (o == null) {
            // Null hashes as 0, so it still gets mixed.
            hashCode = 0;
        } else {
            hashCode = o.hashCode();
        }
        return mixK1(hashCode);
    }

    // Murmur3 mixing step for a single 32-bit block
    public static int mixK1(int n) {
        // Multiplies by one constant, rotates left 15 bits, then multiplies by a second constant,
        // in int arithmetic that wraps.
        return Integer.rotateLeft(n * -862048943, 15) * 461845907;
    }
}
