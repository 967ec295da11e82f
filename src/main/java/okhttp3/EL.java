/*
 * Holds a shared secret and an encapsulated key as two byte arrays; the getters return the stored
 * arrays without copying them, so callers can change their contents.
 */
package okhttp3;

public final class EL {
    public final byte[] sharedSecret;
    public final byte[] encapsulatedKey;

    public EL(byte[] sharedSecret, byte[] encapsulatedKey) {
        this.sharedSecret = sharedSecret;
        this.encapsulatedKey = encapsulatedKey;
    }

    public byte[] getSharedSecret() {
        return sharedSecret;
    }

    public byte[] getEncapsulatedKey() {
        return encapsulatedKey;
    }
}
