/*
 * Decodes a bitmap from an optional file descriptor off the main thread and then hands the outcome
 * back to the ImageManager. It builds a b_2 from the manager, the Uri, the bitmap, an
 * out-of-memory flag and a one-count latch. It posts that b_2 through the object returned by
 * ImageManager.b, then waits on the latch. The Uri is used only to identify the result and in
 * messages; decoding reads the descriptor alone.
 */
package okhttp3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.common.internal.Asserts;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public final class OX0 implements Runnable {
    public final Uri a;
    public final ImageManager c;
    @Nullable
    public final ParcelFileDescriptor b;

    public OX0(ImageManager imageManager, Uri uri, ParcelFileDescriptor parcelFileDescriptor) {
        this.c = imageManager;
        this.a = uri;
        this.b = parcelFileDescriptor;
    }

    @Override
    public final void run() {
        // Asserts.checkNotMainThread throws when run on the main thread, so the decode and the
        // blocking wait below never happen there.
        Asserts.checkNotMainThread("LoadBitmapFromDiskRunnable can't be executed in the main thread");
        ParcelFileDescriptor parcelFileDescriptor = this.b;
        // The bitmap stays null when there is no descriptor, when decoding runs out of memory, or
        // when BitmapFactory cannot decode the data and returns null.
        Bitmap bitmap = null;
        boolean outOfMemory = false;
        if (parcelFileDescriptor != null) {
            try {
                bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            } catch (OutOfMemoryError e) {
                // the log message is built but never written
                "OOM while loading bitmap for uri: ".concat(String.valueOf(this.a));
                // Only an OutOfMemoryError is caught here; it is reported downstream through this
                // flag together with a null bitmap.
                outOfMemory = true;
            }
            // The descriptor is closed after the decode attempt, including after an
            // OutOfMemoryError, and a failure to close does not stop delivery.
            try {
                this.b.close();
            } catch (IOException e) {
                // a failed close is ignored
            }
        }
        // With a count of 1, the await below returns after a single countDown on this latch.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        ImageManager imageManager = this.c;
        ImageManager.b(imageManager).post(new com.google.android.gms.common.images.b_2(imageManager, this.a, bitmap, outOfMemory, countDownLatch));
        try {
            // Blocks this worker thread until the latch is counted down. An interrupt ends the
            // wait, and the method returns after building a message that is then discarded.
            countDownLatch.await();
        } catch (InterruptedException e) {
            "Latch interrupted while posting ".concat(String.valueOf(this.a));
        }
    }
}
