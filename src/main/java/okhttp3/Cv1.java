package okhttp3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

public final class Cv1 {
    // ChaCha constant words
    public static final int[] a = e(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    // ChaCha quarter round on the state words at the given indexes
    public static void a(int[] state, int ia, int ib, int ic, int id) {
        // Shift counts are taken mod 32, so >>> -16 equals >>> 16. Combined with << 16, that is a
        // left rotation by 16. Likewise -12, -8 and -7 give rotations by 12, 8 and 7.
        int mixedD = (state[ia] += state[ib]) ^ state[id];
        int rotatedD = state[id] = mixedD >>> -16 | mixedD << 16;
        int sumC = state[ic] += rotatedD;
        int mixedB = state[ib] ^ sumC;
        int rotatedB = state[ib] = mixedB >>> -12 | mixedB << 12;
        int sumA = state[ia] += rotatedB;
        int mixedD2 = state[id] ^ sumA;
        int rotatedD2 = state[id] = mixedD2 >>> -8 | mixedD2 << 8;
        int sumC2 = state[ic] += rotatedD2;
        int mixedB2 = state[ib] ^ sumC2;
        state[ib] = mixedB2 >>> -7 | mixedB2 << 7;
    }

    // Fills the state with the constant words followed by the 8 key words
    public static void b(int[] state, int[] key) {
        int[] constants = Cv1.a;
        int length = constants.length;
        // The 16 constant bytes give 4 words in slots 0-3. The key fills slots 4-11 and needs at
        // least 8 words.
        System.arraycopy(constants, 0, state, 0, length);
        System.arraycopy(key, 0, state, length, 8);
    }

    // Runs 10 double rounds (column and diagonal rounds)
    public static void c(int[] state) {
        // Ten column-plus-diagonal passes give 20 rounds, and the state is changed in place.
        for (int i = 0; i < 10; i++) {
            a(state, 0, 4, 8, 12);
            a(state, 1, 5, 9, 13);
            a(state, 2, 6, 10, 14);
            a(state, 3, 7, 11, 15);
            a(state, 0, 5, 10, 15);
            a(state, 1, 6, 11, 12);
            a(state, 2, 7, 8, 13);
            a(state, 3, 4, 9, 14);
        }
    }

    // Derives an 8-word subkey from the key and 4 nonce words
    public static int[] d(int[] key, int[] nonce) {
        int[] state = new int[16];
        b(state, key);
        state[12] = nonce[0];
        state[13] = nonce[1];
        state[14] = nonce[2];
        state[15] = nonce[3];
        // The result is words 0-3 and 12-15 of the permuted state, without adding the input state
        // back in.
        c(state);
        state[4] = state[12];
        state[5] = state[13];
        state[6] = state[14];
        state[7] = state[15];
        return Arrays.copyOf(state, 8);
    }

    // Reads the bytes as little-endian 32-bit words
    public static int[] e(byte[] bytes) {
        // For example, 16 bytes give 4 words, with byte 0 as the lowest byte of word 0.
        if ((bytes.length & 3) != 0) {
            throw new IllegalArgumentException("invalid input length");
        }
        IntBuffer asIntBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] words = new int[asIntBuffer.remaining()];
        asIntBuffer.get(words);
        return words;
    }
}
