/*
 * DataSource wrapper that decrypts an upstream stream with AES in CBC mode, using the key and IV
 * given at construction. open builds and initialises the cipher, wraps the upstream in a
 * DataSourceInputStream and then a CipherInputStream, and opens it. read then pulls decrypted
 * bytes from that cipher stream, and close drops the stream and closes the upstream. read must
 * follow a successful open, because the cipher stream only exists between open and close. The URI
 * and response headers come straight from the upstream.
 */
package app.bridge;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Deprecated
public class DecryptingDataSource implements DataSource {
    public final DataSource upstream;
    public final byte[] key;
    public final byte[] iv;

    @Nullable public CipherInputStream cipherInputStream;

    public DecryptingDataSource(DataSource upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        Assertions.checkNotNull(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        Cipher cipher;
        try {
            // createCipher is public and not final, so a subclass can supply its own Cipher; its
            // checked exceptions are rethrown unchecked.
            cipher = this.createCipher();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }

        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        try {
            // For AES the key must be 16, 24 or 32 bytes and the CBC IV 16 bytes; otherwise init
            // throws and the error is rethrown as a RuntimeException.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
        DataSourceInputStream inputStream = new DataSourceInputStream(upstream, dataSpec);
        cipherInputStream = new CipherInputStream(inputStream, cipher);
        // The cipher stream field is set before the upstream is opened, so if opening throws,
        // close still sees a non-null field and closes the upstream.
        inputStream.open();

        // Assume the data is infinite, because we're not able to work out its length from the
        // underlying input stream.
        return C.LENGTH_UNSET;
    }

    public Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        Assertions.checkNotNull(cipherInputStream);
        int bytesRead = cipherInputStream.read(buffer, offset, readLength);
        // CipherInputStream reports end of stream as -1, which becomes the DataSource end-of-input
        // constant; any other count passes through unchanged.
        return (bytesRead < 0) ? C.RESULT_END_OF_INPUT : bytesRead;
    }

    @Override
    @Nullable
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        // The null check makes a repeated close, or a close without open, leave the upstream
        // untouched.
        if (cipherInputStream != null) {
            cipherInputStream = null;
            upstream.close();
        }
    }
}
