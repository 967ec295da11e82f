/*
 * Adapts a javax.crypto Mac to a hash function. The constructor builds and keys a prototype Mac,
 * records its output size in bits and checks once whether it can be cloned. newHasher gives each
 * hasher its own Mac, either cloned from the prototype or created fresh from the algorithm name
 * and key, so the prototype itself is never updated. Each MacHasher feeds bytes into its Mac and
 * finishes once with hash.
 */
package app.bridge;

import com.google.common.base.Preconditions;
import com.google.common.hash.HashCode;
import com.google.common.hash.Hasher;
import com.google.errorprone.annotations.Immutable;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

@Immutable
@NonnullByDefault
public final class MacHashFunction extends AbstractHashFunction {
    public final int bits;
    public final Key key;
    public final Mac mac;
    public final String name;
    public final boolean supportsClone;

    public static final class MacHasher extends AbstractHasher {
        /**
         * Set by hash. After that, every update or hash call fails the checkState in ensureNotDone
         * with IllegalStateException.
         */
        public boolean done;
        public final Mac mac;

        public MacHasher(Mac mac) {
            this.mac = mac;
        }

        public final void ensureNotDone() {
            boolean notDone;
            if (!this.done) {
                notDone = true;
            } else {
                notDone = false;
            }
            Preconditions.checkState(notDone, "Cannot re-use a Hasher after calling hash() on it");
        }

        @Override
        public HashCode hash() {
            ensureNotDone();
            this.done = true;
            // doFinal returns a fresh array on each call, and that array goes into the HashCode
            // without a copy. done stays true, so the hasher cannot be reused.
            return HashCode.fromBytesNoCopy(this.mac.doFinal());
        }

        @Override
        public void update(byte b) {
            ensureNotDone();
            this.mac.update(b);
        }

        @Override
        public void update(ByteBuffer byteBuffer) {
            ensureNotDone();
            // A null buffer is rejected with NullPointerException before it reaches the Mac.
            Preconditions.checkNotNull(byteBuffer);
            this.mac.update(byteBuffer);
        }

        @Override
        public void update(byte[] bytes, int offset, int length) {
            ensureNotDone();
            this.mac.update(bytes, offset, length);
        }

        @Override
        public void update(byte[] bytes) {
            ensureNotDone();
            this.mac.update(bytes);
        }
    }

    public MacHashFunction(String str, Key key, String str2) {
        Mac createMac = createMac(str, key);
        this.mac = createMac;
        this.key = Preconditions.checkNotNull(key);
        this.name = Preconditions.checkNotNull(str2);
        // getMacLength is in bytes, so a Mac with a 32-byte output gives bits = 256.
        this.bits = createMac.getMacLength() * 8;
        this.supportsClone = supportsClone(createMac);
    }

    public static Mac createMac(String str, Key key) {
        try {
            Mac mac = Mac.getInstance(str);
            mac.init(key);
            return mac;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The clone is made only to test for support and is then discarded; the constructor caches the
     * answer so that newHasher skips cloning where it would fail.
     */
    public static boolean supportsClone(Mac mac) {
        try {
            mac.clone();
            return true;
        } catch (CloneNotSupportedException unused) {
            return false;
        }
    }

    @Override
    public int bits() {
        return this.bits;
    }

    @Override
    public Hasher newHasher() {
        if (this.supportsClone) {
            try {
                // Cloning copies the keyed prototype without a new provider lookup or key init. If
                // clone still fails, the code falls through to creating a fresh Mac.
                return new MacHasher((Mac) this.mac.clone());
            } catch (CloneNotSupportedException unused) {
            }
        }
        // Uses the prototype's algorithm name and the stored key, so the new Mac is set up the
        // same way as the prototype.
        return new MacHasher(createMac(this.mac.getAlgorithm(), this.key));
    }

    @Override
    public String toString() {
        return this.name;
    }
}
