/*
 * Encrypts with ChaCha20 using a fresh random 12-byte nonce for each message, written ahead of the
 * ciphertext; decryption reads the nonce back from that position.
 */
package okhttp3;

import com.google.crypto.tink.aead.internal.InsecureNonceChaCha20;
import com.google.crypto.tink.subtle.IndCpaCipher;
import com.google.crypto.tink.subtle.Random;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Arrays;

/** An implementation of {@link IndCpaCipher} that uses ChaCha20 and a 12 byte nonce. */
public class Di implements IndCpaCipher {
  public static final int b = 12;
  public final InsecureNonceChaCha20 a;

  public Di(final byte[] key, int initialCounter) throws InvalidKeyException {
    a = new InsecureNonceChaCha20(key, initialCounter);
  }

  @Override
  public byte[] encrypt(final byte[] plaintext) throws GeneralSecurityException {
    // The output is the nonce followed by the ciphertext, so a 5-byte plaintext yields 17 bytes.
    ByteBuffer ct = ByteBuffer.allocate(plaintext.length + b);
    byte[] nonce = Random.randBytes(b);
    ct.put(nonce);
    a.encrypt(ct, nonce, plaintext);
    return ct.array();
  }

  @Override
  public byte[] decrypt(final byte[] ciphertext) throws GeneralSecurityException {
    // Input shorter than a nonce cannot be split into nonce and ciphertext, so it is rejected
    // before slicing.
    if (ciphertext.length < b) {
      throw new GeneralSecurityException("ciphertext too short");
    }
    byte[] nonce = Arrays.copyOf(ciphertext, b);
    // Wraps the bytes after the nonce without copying them; for 17 bytes, the view covers offsets
    // 12 to 16.
    ByteBuffer ct = ByteBuffer.wrap(ciphertext, b, ciphertext.length - b);
    return a.decrypt(nonce, ct);
  }
}
