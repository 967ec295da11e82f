/*
 * Mixes an int by multiplying, rotating left 15 bits and multiplying again, with int overflow
 * wrapping around.
 */
package app.bridge;

public final class Murmur3Hash {
    public static int scramble(int input) {
        return Integer.rotateLeft(input * (-862048943), 15) * 461845907;
    }
}
