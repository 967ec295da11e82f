/*
 * The thread must be started before getHandler or sendStopMessage, because the handler is built on
 * its looper. Chunks pass from the recorder to the encoder only through the synchronized task
 * list, and the encoder, output stream and mp3Buffer are used by the encoding calls until the stop
 * closes them.
 */
package com.garretor.androidmp3recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.naman14.androidlame.AndroidLame;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Encodes the recorded PCM chunks to MP3 on its own looper thread. The recorder queues each chunk
 * with addTask; every position notification from the AudioRecord encodes one queued chunk and
 * appends it to the output file. sendStopMessage encodes what is left, flushes the encoder,
 * closes the file and ends the thread.
 */
public class EncodeWorkerThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {
    private static final int MSG_STOP = 1;

    /**
     * Synchronized because addTask and the encoding calls can come from different threads; chunks
     * are encoded in the order they were added.
     */
    private final List<short[]> tasks = Collections.synchronizedList(new ArrayList<short[]>());
    private final FileOutputStream outputStream;
    private final AndroidLame encoder;
    /**
     * One buffer reused by every encode and by the final flush; e.g. a bufferSize of 4096 samples
     * gives 7200 + 5120 = 12320 bytes, so no chunk may hold more samples than bufferSize.
     */
    private final byte[] mp3Buffer;
    private Handler handler;

    public EncodeWorkerThread(File outputFile, int bufferSize, AndroidLame encoder) throws FileNotFoundException {
        super("EncodeWorkerThread");
        this.outputStream = new FileOutputStream(outputFile);
        this.encoder = encoder;
        // LAME's worst case for n samples is 1.25 * n + 7200 bytes.
        this.mp3Buffer = new byte[(int) (7200 + bufferSize * 1.25)];
    }

    /**
     * Built once on the first call; synchronized so two callers can't build two handlers.
     * getLooper waits for the looper only once the thread is running, so call this after start().
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            // The callback handles only MSG_STOP and returns true for it; other messages return
            // false and go on to the Handler's own handleMessage.
            handler = new Handler(getLooper(), msg -> {
                if (msg.what == MSG_STOP) {
                    finish();
                    return true;
                }
                return false;
            });
        }
        return handler;
    }

    /** Queues a copy of the first readSize samples, since the recorder reuses its buffer. */
    public void addTask(short[] data, int readSize) {
        // readSize must not exceed data.length, or arraycopy throws.
        short[] chunk = new short[readSize];
        System.arraycopy(data, 0, chunk, 0, readSize);
        tasks.add(chunk);
    }

    public void sendStopMessage() {
        getHandler().sendEmptyMessage(MSG_STOP);
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        // Encodes at most one chunk per notification; chunks that pile up wait for later
        // notifications or for the drain in finish.
        encodeNextTask();
    }

    private boolean encodeNextTask() {
        if (tasks.isEmpty()) {
            return false;
        }
        short[] chunk = tasks.remove(0);
        // The same samples go in as both channel inputs, and the byte count the encoder returns
        // decides how much of mp3Buffer is written.
        int encoded = encoder.encode(chunk, chunk, chunk.length, mp3Buffer);
        write(encoded);
        return true;
    }

    private void finish() {
        while (encodeNextTask()) {
            // drain the chunks queued before the stop
        }
        // The flush puts the encoder's buffered remainder into mp3Buffer before the file and the
        // encoder close; chunks added after this point are never written.
        write(encoder.flush(mp3Buffer));
        try {
            outputStream.close();
        } catch (IOException ignored) {
        }
        encoder.close();
        // quitSafely lets messages that are already due run before the looper stops.
        quitSafely();
    }

    private void write(int length) {
        // Zero or negative counts write nothing; an IOException on write is swallowed and encoding
        // carries on.
        if (length <= 0) {
            return;
        }
        try {
            outputStream.write(mp3Buffer, 0, length);
        } catch (IOException ignored) {
        }
    }
}
