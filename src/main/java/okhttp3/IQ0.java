/*
 * Performs X25519 key encapsulation for HPKE with a supplied tK derivation object. Encapsulation
 * (b and e) runs Diffie-Hellman between a sender private key and the recipient public key, and
 * returns the derived secret with the sender public key. Decapsulation (a) repeats the exchange
 * from the recipient side, treating the encapsulated key as the sender public key. Both paths
 * derive the result in d from the DH output and a context of sender key then recipient key, so
 * matching keys on both sides yield identical secrets.
 */
package okhttp3;

import com.google.crypto.tink.hybrid.internal.HpkeUtil;
import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.X25519;
import com.google.errorprone.annotations.Immutable;

import java.security.GeneralSecurityException;
import java.util.Arrays;

@Immutable
public final class IQ0 implements DL {
    public final tK a;

    public IQ0(tK hkdf) {
        this.a = hkdf;
    }

    private byte[] d(byte[] dhSharedSecret, byte[] senderPublicKey, byte[] recipientPublicKey) throws GeneralSecurityException {
        byte[] kemContext = Bytes.concat(senderPublicKey, recipientPublicKey);
        byte[] labeledIkm = HpkeUtil.b(HpkeUtil.X25519_HKDF_SHA256_KEM_ID);
        tK hkdf = this.a;
        // Sends the DH output, the labels eae_prk and shared_secret, the key context and the value
        // built from the KEM id to hkdf.b, with hkdf.g() as the final argument.
        return hkdf.b(null, dhSharedSecret, "eae_prk", kemContext, "shared_secret", labeledIkm, hkdf.g());
    }

    @Override
    public byte[] a(byte[] encapsulatedKey, GL recipientPrivateKey) throws GeneralSecurityException {
        // The recipient private key plus the sender's public key reproduce the DH value the sender
        // computed in e.
        byte[] dhSharedSecret = X25519.computeSharedSecret(recipientPrivateKey.b().toByteArray(), encapsulatedKey);
        byte[] senderPublicKey = encapsulatedKey;
        return d(dhSharedSecret, senderPublicKey, recipientPrivateKey.a().toByteArray());
    }

    @Override
    public EL b(byte[] recipientPublicKey) throws GeneralSecurityException {
        return e(recipientPublicKey, X25519.generatePrivateKey());
    }

    @Override
    public byte[] c() throws GeneralSecurityException {
        // Only an HKDF-SHA256 KDF id maps to the X25519 KEM id; any other id throws.
        if (Arrays.equals(this.a.a(), HpkeUtil.HKDF_SHA256_KDF_ID)) {
            return HpkeUtil.X25519_HKDF_SHA256_KEM_ID;
        }
        throw new GeneralSecurityException("Could not determine HPKE KEM ID");
    }

    /**
     * Takes the sender private key as an argument so callers can fix it; b passes a freshly
     * generated key.
     */
    public EL e(byte[] recipientPublicKey, byte[] senderPrivateKey) throws GeneralSecurityException {
        byte[] dhSharedSecret = X25519.computeSharedSecret(senderPrivateKey, recipientPublicKey);
        byte[] senderPublicKey = X25519.publicFromPrivate(senderPrivateKey);
        byte[] kemSharedSecret = d(dhSharedSecret, senderPublicKey, recipientPublicKey);
        return new EL(kemSharedSecret, senderPublicKey);
    }
}
