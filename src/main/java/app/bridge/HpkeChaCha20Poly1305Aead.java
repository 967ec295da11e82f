/*
 * Supplies ChaCha20-Poly1305 as the HPKE AEAD, with a 32-byte key and a 12-byte nonce. encrypt2
 * and decrypt2 build a Tink InsecureNonceChaCha20Poly1305 from the key and pass the caller's nonce
 * and associated data straight through.
 */
package app.bridge;

import com.google.crypto.tink.aead.internal.InsecureNonceChaCha20Poly1305;
import com.google.crypto.tink.hybrid.internal.HpkeUtil;
import com.google.errorprone.annotations.Immutable;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

@Immutable
public final class HpkeChaCha20Poly1305Aead implements HpkeAead {
    public HpkeChaCha20Poly1305Aead() {
    }

    @Override
    public byte[] getAeadId() {
        return HpkeUtil.CHACHA20_POLY1305_AEAD_ID;
    }

    @Override
    public int getKeyLength() {
        return 32;
    }

    @Override
    public int getNonceLength() {
        return 12;
    }

    @Override
    public byte[] decrypt2(byte[] key, byte[] nonce, byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // The key length is checked before the cipher is built. Any key that is not 32 bytes
        // throws InvalidAlgorithmParameterException.
        if (key.length != 32) {
            throw new InvalidAlgorithmParameterException("Unexpected key length: 32");
        }
        // A new cipher object is created on each call, so the instance stores no key. The caller
        // supplies the nonce and must not reuse it with the same key.
        return new InsecureNonceChaCha20Poly1305(key).decrypt(nonce, ciphertext, associatedData);
    }

    @Override
    public byte[] encrypt2(byte[] key, byte[] nonce, byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        if (key.length != 32) {
            throw new InvalidAlgorithmParameterException("Unexpected key length: 32");
        }
        return new InsecureNonceChaCha20Poly1305(key).encrypt(nonce, plaintext, associatedData);
    }

    public HpkeChaCha20Poly1305Aead(int i) {
    }
}
