/*
 * Hands out zzii loggers by tag. Once a zzjb backend is stored in loaderRef, getLogger returns
 * that backend's logger directly. Before then it builds a CastLogger whose delegate is picked at
 * construction from device flags read once in the static block, and queues it in
 * PendingLoggers.queue. If the backend turns up while a logger is being created, the queued
 * loggers are drained and each gets a delegate from the backend for its own tag. The delegate
 * field is volatile, so a delegate set by the draining thread is seen by other threads.
 */
package app.bridge;

import android.os.Build;

import com.google.android.gms.internal.cast.zzii;
import com.google.android.gms.internal.cast.zziz;
import com.google.android.gms.internal.cast.zzja;
import com.google.android.gms.internal.cast.zzjb;
import com.google.android.gms.internal.cast.zzjl;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class CastLogger extends zziz {
    public static final boolean isEmulator;
    public static final boolean isRobolectric;
    public static final boolean isDebugBuild;
    /**
     * Stays empty until a zzjb backend is stored; getLogger checks it both before and after
     * queueing a new logger.
     */
    public static final AtomicReference loaderRef;
    public static final AtomicLong pendingCount;
    public static final ConcurrentLinkedQueue pendingQueue;
    public volatile zzii delegate;

    public static zzii getLogger(String tag) {
        AtomicReference atomicReference = loaderRef;
        if (atomicReference.get() != null) {
            return ((zzjb) atomicReference.get()).zza(tag);
        }
        // Scan back to the last '.'; a '$' found first turns every '$' in the tag into '.'
        int lastDot = tag.length() - 1;
        // Example: "a.b.Outer$Inner" meets '$' before any '.', so it becomes "a.b.Outer.Inner";
        // "a$b.C" meets '.' first and is left as is.
        while (lastDot >= 0) {
            char innerClassMarker = tag.charAt(lastDot);
            if (innerClassMarker == '$') {
                tag = tag.replace('$', '.');
                break;
            }
            if (innerClassMarker == '.') {
                break;
            }
            lastDot--;
        }
        CastLogger logger = new CastLogger(tag);
        ConcurrentLinkedQueue queue = PendingLoggers.queue;
        queue.offer(logger);
        // This second check catches a backend stored after the first check, so the loggers already
        // queued, including the one just added, get backend delegates.
        if (atomicReference.get() != null) {
            while (true) {
                CastLogger pending = (CastLogger) queue.poll();
                if (pending == null) {
                    break;
                }
                pending.delegate = ((zzjb) atomicReference.get()).zza(pending.zza());
            }
            PendingLogRecord buffered = (PendingLogRecord) pendingQueue.poll();
            if (buffered != null) {
                pendingCount.getAndDecrement();
                throw null;
            }
        }
        return logger;
    }

    /**
     * Robolectric or an emulator takes precedence over a debug build; on any other device the
     * delegate starts out null.
     */
    public CastLogger(String tag) {
        super(tag);
        if (isRobolectric || isEmulator) {
            this.delegate = new zzja().zza(zza());
        } else if (isDebugBuild) {
            this.delegate = zzjl.zzc().zzb(false).zza(zza());
        } else {
            this.delegate = null;
        }
    }

    static {
        // A null fingerprint is counted as Robolectric as well.
        isRobolectric = Build.FINGERPRINT == null || "robolectric".equals(Build.FINGERPRINT);
        String hardware = Build.HARDWARE;
        isEmulator = "goldfish".equals(hardware) || "ranchu".equals(hardware);
        String type = Build.TYPE;
        isDebugBuild = "eng".equals(type) || "userdebug".equals(type);
        loaderRef = new AtomicReference();
        pendingCount = new AtomicLong();
        pendingQueue = new ConcurrentLinkedQueue();
    }
}
