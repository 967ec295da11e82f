/*
 * Runnable that creates an MD5 MessageDigest and stores it in DigestHolder, then counts down
 * digestReady in a finally block so that waiters are released even when MD5 is unavailable.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzaui;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Preloader implements Runnable {
    public Md5Preloader() {
        throw null;
    }

    @Override
    public final void run() {
        try {
            DigestHolder.setDigest(MessageDigest.getInstance("MD5"));
        } catch (NoSuchAlgorithmException ignored) {
        } finally {
            DigestHolder.digestReady.countDown();
        }
    }

    public Md5Preloader(zzaui source) {}

    public Md5Preloader(int i) {}
}
