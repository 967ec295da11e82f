/*
 * Encrypts byte data into a string signal. encodeSignal asks buildSignal to split the input into
 * 255-byte chunks, encrypt each into a 256-byte block with encryptPayload, and add those blocks
 * and a digest of the whole input to a zzaty builder. For empty input it encrypts a generated
 * zzath payload instead. Every digest comes from one shared MessageDigest in a static field. That
 * digest is guarded by digestLock and read only after the digestReady latch opens, and
 * startSeedThread first launches a single Md5Preloader thread.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzask;
import com.google.android.gms.internal.ads.zzath;
import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzaty;
import com.google.android.gms.internal.ads.zzaua;
import com.google.android.gms.internal.ads.zzauc;
import com.google.android.gms.internal.ads.zzauy;
import com.google.android.gms.internal.ads.zzgxk;
import com.google.android.gms.internal.ads.zzgym;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdSignalCrypto {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Serializes computeDigest so that the reset, update and digest steps on the shared digest
     * never interleave between threads.
     */
    public static final Object digestLock = new Object();
    /**
     * Guarded by threadLock. Once it is true it stays true, so startSeedThread starts at most one
     * thread.
     */
    public static boolean seedStarted = false;
    public static final Object threadLock = new Object();

    /**
     * Shared digest, set through setDigest and read by computeDigest only after digestReady has
     * opened.
     */
    public static MessageDigest digest = null;
    /**
     * Count of one. computeDigest reads digest only when await returns true, which happens once
     * countDown has been called.
     */
    public static final CountDownLatch digestReady = new CountDownLatch(1);

    public static zzatx buildSignal(byte[] input, String fn) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Example: 600 input bytes give three chunks of 255, 255 and 90 bytes. Empty input gives
        // null here, and the method then returns null.
        Vector chunks = splitIntoChunks(input, 255);
        if (chunks == null || chunks.isEmpty()) {
            return null;
        }
        zzatx builder = zzaty.zza();
        int count = chunks.size();
        for (int i = 0; i < count; i++) {
            byte[] chunk = (byte[]) chunks.get(i);
            // Without padding, each chunk becomes a 256-byte block (a length byte, up to 255 data
            // bytes, then random fill), which matches the fixed length of 256 below.
            byte[] enc = encryptPayload(chunk, fn, false);
            zzgxk borrowed = zzgxk.zzv(enc, 0, 256);
            builder.zza(borrowed);
        }
        // The digest covers the whole unsplit input, not each chunk. It throws
        // NoSuchAlgorithmException if the digest is not ready within two seconds.
        byte[] digest = computeDigest(input);
        zzgxk borrowed = zzgxk.zzv(digest, 0, digest.length);
        builder.zzb(borrowed);
        return builder;
    }

    public static String encodeSignal(byte[] data, String fn) throws GeneralSecurityException, UnsupportedEncodingException {
        byte [] cipher = null;
        zzgym built = buildSignal(data, fn);
        // Null means the input was empty. In that case a generated zzath payload is serialized and
        // encrypted with padding in its place.
        if (built == null) {
            cipher = createRandomPayload(4096).zzaV();
            cipher = encryptPayload(cipher, fn, true);
        } else {
            zzaty proto = (zzaty) built.zzbn();
            cipher = proto.zzaV();
        }

        // Both branches end with a byte array, which is handed to zzauc.zza with true to form the
        // returned string.
        return zzauc.zza(cipher, true);
    }

    // chunks are always 255 bytes long (the last one may be shorter); size is not used
    public static Vector splitIntoChunks(byte[] data, int size) {
        int dataLen = data.length;

        if (dataLen <= 0) {
            return null;
        }
        // Ceiling division: adding 254 before dividing by 255 also counts a partial last chunk,
        // e.g. 256 bytes give 510 / 255 = 2 chunks.
        int capPlusIndex = dataLen + 254;
        int chunkCount = capPlusIndex / 255;
        Vector result = new Vector();
        for (int i = 0; i < chunkCount; i++) {
            int startPos = i * 255;
            try {
                byte[] chunk;
                int segmentEnd = startPos + 255;
                // The test is strictly greater. Data that exactly fills this chunk takes the else
                // branch, which copies up to data.length and yields the same 255 bytes.
                if (data.length > segmentEnd) {
                    chunk = Arrays.copyOfRange(data, startPos, segmentEnd);
                } else {
                    chunk = Arrays.copyOfRange(data, startPos, startPos + (data.length - startPos));
                }
                result.add(chunk);
            } catch (IndexOutOfBoundsException ex) {
                return null;
            }
        }
        return result;
    }

    public static void setDigest(MessageDigest messagedigest) {
        digest = messagedigest;
    }

    public static void startSeedThread() {
        // Holding threadLock makes the check and the set one step, so concurrent callers cannot
        // start two threads.
        synchronized (threadLock) {
            if (!seedStarted) {
                seedStarted = true;
                new Thread(new Md5Preloader(0)).start();
            }
        }
    }

    public static byte[] computeDigest(byte[] data) throws NoSuchAlgorithmException {
        synchronized (digestLock) {
            // Called on every digest request, so the first caller starts the thread and later
            // calls only take threadLock and return.
            startSeedThread();
            MessageDigest current = null;
            boolean signaled = false;
            // waits up to two seconds for the digest to be set
            try {
                signaled = digestReady.await(2L, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }

            // A timeout, or an interrupt that was swallowed, leaves signaled false, so current
            // stays null and the exception below is thrown. Once the latch is open, later waits
            // return at once.
            if (signaled) {
                current = digest;
            }
            if (current == null) {
                throw new NoSuchAlgorithmException("Cannot compute hash");
            }

            // reset clears any state left by an earlier caller before data is hashed.
            current.reset();
            current.update(data);
            return digest.digest();
        }
    }

    public static zzath createRandomPayload(int size) {
        // Builds a zzath with zzB set to 4096 and returns the built message. Callers serialize it
        // with zzaV.
        zzask builder = zzath.zza();
        builder.zzB(4096L);
        return (zzath) builder.zzbn();
    }

    public static byte[] encryptPayload(byte[] input, String funcNameLiteral, boolean withPadding) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        int maxSize;
        byte[] payload;

        // Without padding the block is 1 + 255 = 256 bytes. With padding it is 1 + 239 = 240
        // bytes, which leaves 16 of the final 256 bytes for the digest that is prepended below.
        if (true != withPadding) {
            maxSize = 255;
        } else {
            maxSize = 239;
        }

        // oversized input is replaced by a generated payload
        if (input.length > maxSize) {
            payload = AdSignalCrypto.createRandomPayload(4096).zzaV();
        } else {
            payload = input;
        }

        // 1 + maxSize: length byte + message
        byte[] paddedData;
        int dataLen = payload.length;
        // Example: a 90-byte chunk without padding gets 165 random bytes, so the block is 256
        // bytes and its length byte holds 90.
        if (dataLen < maxSize) {
            // length byte + message + random padding
            byte[] padding = new byte[maxSize - dataLen];
            new SecureRandom().nextBytes(padding);
            paddedData = ByteBuffer.allocate(1 + maxSize)
                    .put((byte) dataLen).put(payload).put(padding)
                    .array();
        } else {
            // length byte + message
            paddedData = ByteBuffer.allocate(1 + maxSize)
                    .put((byte) dataLen).put(payload)
                    .array();
        }

        byte[] toProcess;
        if (withPadding) {
            // ByteBuffer.put throws BufferOverflowException unless the digest is at most 16 bytes,
            // because the 240 padded bytes fill the rest of the 256.
            byte[] digest = computeDigest(paddedData);
            // digest + length byte + message + padding
            toProcess = ByteBuffer.allocate(256).put(digest).put(paddedData).array();
        } else {
            toProcess = paddedData;
        }

        // twelve rounds write into the 256-byte result
        byte[] result = new byte[256];
        // G2 must hold at least twelve entries. Each round is applied in order, with the same
        // input and the same result array.
        CipherRound[] rounds = new zzauy().G2;
        for (int i = 0; i < 12; i++) {
            rounds[i].apply(toProcess, result);
        }

        // the first 32 characters of the string key a final pass over the result
        if (funcNameLiteral != null && funcNameLiteral.length() > 0) {
            // Truncation counts characters, so the UTF-8 key is 32 bytes only for ASCII text; e.g.
            // a 40-character ASCII string yields a 32-byte key.
            if (funcNameLiteral.length() > 32) {
                funcNameLiteral = funcNameLiteral.substring(0, 32);
            }

            byte[] aesKey = funcNameLiteral.getBytes("UTF-8");
            zzaua aes = new zzaua(aesKey);
            aes.zza(result);
        }

        // With a null or empty string, the output of the rounds is returned without the final
        // pass.
        return result;
    }
}
