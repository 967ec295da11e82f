/*
 * Runs one speech-recognition session on a worker thread and turns the session's callbacks into
 * calls on an EventListener. start() spawns a thread that runs runPhraseSpot(), which loads the
 * model or, in file mode, the debug template. It then registers this object as a handler and
 * blocks in session.run(). Every session callback lands in onEvent, which tracks sample counts for
 * the timeout, passes NLU slots and results on, and captures result audio into audioBytes. stop()
 * clears running so the next sample-count callback returns STOP, then joins the thread.
 */
package com.pelrorio.embedded.core;

import android.os.Bundle;

import com.sensory.speech.snsr.SnsrRC;
import com.sensory.speech.snsr.SnsrSession;
import com.sensory.speech.snsr.SnsrStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

public class PhraseSpot implements SnsrSession.Listener {
    public static final String RESET_TIMEOUT_AFTER_PHRASE = "resetTimeoutAfterPhrase";
    public static final String MODE_PHRASE_SPOT = "modePhraseSpot";

    public final String tag = "PhraseSpot";

    public String model;
    public double timeout = 0;

    /**
     * Sample count from the most recent ^sample-count callback; ^result copies it into
     * phraseStartSample when resetTimeoutAfterPhrase is set.
     */
    public double lastSampleCount;
    /**
     * Start of the timeout window in samples; it stays 0, the start of the session, unless
     * resetTimeoutAfterPhrase moves it at each result.
     */
    public double phraseStartSample;

    // debug options
    public String debugLogPath;
    public boolean fileMode = false; // audio from file
    public boolean phraseSpotTaskMode;

    /**
     * Volatile because stop() writes it on the caller's thread while the sample-count handler
     * reads it on the worker thread.
     */
    public volatile boolean running = false;
    public boolean resetTimeoutAfterPhrase;

    public EventListener eventListener;

    public Thread thread;
    public int sampleRate;
    public String debugTemplate;
    /**
     * 65 * 1024 = 66560, passed to the session as audio-stream-size.
     */
    public static final int SIZE_AUDIO_BUFF = 65 * 1024;
    public byte[] audioBytes;

    public PhraseSpot(String model, double timeout) {
        this.model = model;
        this.timeout = timeout;
        this.lastSampleCount = 0;
        this.phraseStartSample = 0;
        this.debugLogPath = null;
        this.fileMode = false;
        this.phraseSpotTaskMode = false;
        this.resetTimeoutAfterPhrase = false;
    }

    // reads audio from the model path instead of the audio device and loads the debug template
    public final void enableDebugLog(String templatePath,
                                     String debugLogPath) {
        this.fileMode = true;
        this.debugTemplate = templatePath;
        this.debugLogPath = debugLogPath;
    }

    /**
     * Only the two keys below are read; an absent key keeps the current value, and a null bundle
     * changes nothing.
     */
    public void setParameters(Bundle params) {
        if (params == null) {
            return;
        }

        // phraseSpot mode
        this.phraseSpotTaskMode =
                params.getBoolean(MODE_PHRASE_SPOT, this.phraseSpotTaskMode);

        // reset timeout after phrase
        this.resetTimeoutAfterPhrase =
                params.getBoolean(RESET_TIMEOUT_AFTER_PHRASE, this.resetTimeoutAfterPhrase);
    }

    public final byte[] getAudioBytes() {
        return this.audioBytes;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    /**
     * A second call while a worker exists does nothing; audioBytes is cleared so getAudioBytes
     * cannot return audio from an earlier run.
     */
    public synchronized void start() {
        if (this.thread != null) {
            return;
        }

        this.audioBytes = null;
        this.running = true;

        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runPhraseSpot();
            }
        });

        this.thread.start();
    }

    public synchronized void stop() {
        if (this.thread == null) {
            return;
        }

        // The flag has to be cleared before the join: the worker only leaves session.run() once a
        // sample-count callback sees running false and returns STOP.
        this.running = false;
        try {
            this.thread.join();
            this.thread = null;
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Runs on the worker thread; the Runnable in start() discards the returned code.
     */
    public final SnsrRC runPhraseSpot() {
        SnsrStream stream = SnsrStream.fromAudioDevice();
        SnsrSession session = new SnsrSession();

        // This name is kept when load or stream setup throws IOException; onEvent then routes it
        // to the default branch, so the listener gets onError with "Failed to implement handler
        // for: error_doPhraseSpot".
        String eventName = "error_doPhraseSpot";

        try {
            if (this.fileMode) {
                session.load(this.debugTemplate);

                SnsrStream streamAudioFile = SnsrStream.fromFileName(this.model, "r");

                session.setStream("0.", streamAudioFile);
                session.setString("debug-log-file", this.debugLogPath);

            } else {
                session.load(this.model);
            }

            // In task mode the model must be a phrasespot task and no ^nlu-slot handler is
            // registered, so onNLUEvent is never called.
            if (this.phraseSpotTaskMode) {
                session.require("task-type", "phrasespot");
            } else {
                session.setHandler("^nlu-slot", this);
            }

            session.setInt("audio-stream-size", SIZE_AUDIO_BUFF);

            session.setHandler("^result", this);
            session.setStream("->audio-pcm", stream);

            // Read after loading so that onEvent can convert the timeout from seconds into
            // samples.
            sampleRate = session.getInt("samples-per-second");
            session.setHandler("^sample-count", this);
            session.run();

            eventName = "stopped";
        } catch (IOException e) {
        }

        // Reports the end of the run through the same path as session callbacks, so the listener
        // always gets a final onEvent named "stopped" or carrying the error name.
        this.onEvent(session, eventName);

        // The return code is read before the session is released.
        final SnsrRC snsrRC = session.rC();
        session.release();
        stream.release();

        return snsrRC;
    }

    /**
     * Arrays.copyOf pads first with zeros to the combined length and arraycopy fills the tail;
     * [1,2] and [3] give [1,2,3].
     */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    /**
     * Drains the stream in 1024-byte chunks until read returns 0 or less, then replaces
     * audioBytes; 2500 bytes arrive as 1024, 1024 and 452. Each result's audio replaces the
     * previous one rather than adding to it.
     */
    public final void captureAudio(SnsrStream audioStream) {
        if (audioStream == null) {
            return;
        }

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] buff = new byte[1024];

            long count;
            while ((count = audioStream.read(buff)) > 0) {
                byteArrayOutputStream.write(buff, 0, (int) count);
            }

            this.audioBytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.reset();
        } catch (Exception ignored) {
        }
    }

    /**
     * Called by the session for each registered handler and once by runPhraseSpot at the end; only
     * the sample-count branch returns anything other than OK, which is how stop() and the timeout
     * end the run.
     */
    public SnsrRC onEvent(SnsrSession session, String eventName) {
        SnsrRC snsrRC = SnsrRC.OK;

        switch (eventName) {
            case "^sample-count":
                if (!this.running) {
                    snsrRC = SnsrRC.STOP;
                    break;
                }

                double sampleCount = session.getDouble("sample-count");
                this.lastSampleCount = sampleCount;

                // With timeout 2 and 16000 samples per second, timeoutSample is 32000; from
                // phraseStartSample 0, sample count 32001 returns TIMED_OUT. A timeout of 0 never
                // expires.
                double elapsedSample = sampleCount - this.phraseStartSample;
                double timeoutSample = this.timeout * this.sampleRate;

                if (this.eventListener != null) {
                    this.eventListener.onChangeProgress(session, elapsedSample, timeoutSample);
                }

                if (this.timeout != 0 && elapsedSample > timeoutSample) {
                    snsrRC = SnsrRC.TIMED_OUT;
                }
                break;
            case "^nlu-slot":
                final String slotName = session.getString("nlu-slot-name");
                final String slotValue = session.getString("nlu-slot-value.");

                String.format(Locale.US, "%s: name %s; value %s", eventName, slotName, slotValue);

                if (this.eventListener != null) {
                    this.eventListener.onNLUEvent(session, slotName, slotValue);
                }
                break;
            case "^result":
                // Moves the timeout window to start at the last sample count seen, so each
                // recognized phrase gets a full timeout again.
                if (this.resetTimeoutAfterPhrase) {
                    this.phraseStartSample = this.lastSampleCount;
                }

                final String text = session.getString("text");
                final int audioStreamSize = session.getInt("audio-stream-size");
                String.format(Locale.US, "result: %s, audioStreamSize: %d", text, audioStreamSize);

                // Audio is captured before onResult, so a listener calling getAudioBytes from
                // onResult sees this phrase's audio.
                if (audioStreamSize > 0) {
                    final SnsrStream outStream = session.getStream("audio-stream");
                    this.captureAudio(outStream);
                }

                if (this.eventListener != null) {
                    this.eventListener.onResult(session, text);
                }
                break;
            case "stopped":
                break;
            default:
                if (this.eventListener != null) {
                    this.eventListener.onError(session, "Failed to implement handler for: " + eventName);
                }
        }
        // Runs for every event, including the final "stopped" one, after any branch-specific
        // callback.
        if (this.eventListener != null) {
            this.eventListener.onEvent(session, eventName, snsrRC);
        }
        return snsrRC;
    }

    public interface EventListener {
        void onEvent(SnsrSession session, String name, SnsrRC code);

        void onError(SnsrSession session, String name);

        void onResult(SnsrSession session, String message);

        void onChangeProgress(SnsrSession session, double count, double total);

        void onNLUEvent(SnsrSession session, String result, String value);
    }
}
