/*
 * Adapts PhraseSpotHub to the IVoiceRecognition interface. start() and stop() post work to a
 * main-looper Handler, which creates or tears down a hub built from the stored models, language
 * and response time. The hub's PhraseSpot worker thread calls RecognitionEventListener, which
 * keeps per-recording state (recording flag, last text, whether an NLU slot matched) and posts
 * each listener callback back to the main thread. Result audio copied out of the hub is kept in
 * audioStream for getStreamAudio().
 */
package com.pelrorio.embedded.recognition;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pelrorio.adman.recognition.IVoiceRecognition;
import com.pelrorio.adman.recognition.IVoiceRecognitionListener;
import com.pelrorio.embedded.core.LanguageCode;
import com.pelrorio.embedded.core.PhraseSpot;
import com.pelrorio.embedded.core.PhraseSpotHub;
import com.sensory.speech.snsr.Snsr;
import com.sensory.speech.snsr.SnsrRC;
import com.sensory.speech.snsr.SnsrSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class VoiceRecognitionEmbedded implements IVoiceRecognition {
    public static final String TAG = "VoiceRecognitionEmbedded";
    /**
     * Response time in seconds when none is set; start() turns it into the hub timeout.
     */
    public final Integer defaultResponseTime = 1;

    public Map<LanguageCode, String> models;
    public IVoiceRecognitionListener listener;
    public RecognitionEventListener recognitionListener = new RecognitionEventListener();

    public PhraseSpotHub spotHub = null;
    public LanguageCode language;
    public Integer responseTime;

    public Handler handler;

    public ByteArrayOutputStream audioStream;

    /**
     * Snsr.init runs here, before any hub or session can be created.
     */
    public VoiceRecognitionEmbedded(final Context context) {
        this.models = new HashMap<>();
        // Initialize our connection to snsr library code
        // load library and init objects
        Snsr.init(context);

        responseTime = this.defaultResponseTime;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Replaces the stored audio with a fresh stream holding audioBytes; null leaves the previous
     * audio in place.
     */
    public final void storeAudio(final byte[] audioBytes) {
        if (audioBytes == null) {
            return;
        }

        try {
            audioStream = new ByteArrayOutputStream();
            audioStream.write(audioBytes);
        } catch (Exception ex) {
        }
    }

    /**
     * Runs on the main thread and does nothing while a hub exists. The models map is copied into
     * the new hub here, so models added later apply from the next start. A failure in start, such
     * as PSHubLanguageException when the selected language has no model, drops the hub and reaches
     * the listener as onError.
     */
    public final void startSpotHub(double timeout) {
        if (spotHub != null) {
            return;
        }

        spotHub = new PhraseSpotHub(timeout);
        spotHub.setEventListener(recognitionListener);
        spotHub.setLanguage(language);
        spotHub.addModels(models);

        try {
            spotHub.start();
        } catch (Exception ex) {
            spotHub = null;
            if (listener != null) {
                listener.onError(ex);
            }
        }
    }

    /**
     * recording is cleared before the stop, so the first progress callback of a later hub starts a
     * fresh recording.
     */
    public final void stopSpotHub(PhraseSpotHub phraseSpot, boolean abort) {
        if (phraseSpot != null) {
            recognitionListener.recording = false;
            phraseSpot.stop();

            if (abort) {
                if (listener != null) {
                    listener.onAbort();
                }
            } else {
                if (listener != null) {
                    listener.onRecordingStopped();
                }
            }
        }
    }

    @Override
    public void setParameters(Bundle arg) {
        if (arg == null) {
            return;
        }

        this.responseTime = arg.getInt("adman.vast.ResponseTime", this.responseTime);
        final String srcCode = arg.getString("adman.vast.ResponseLanguage");
        final LanguageCode src = (srcCode != null) ? LanguageCode.fromCode(srcCode) : null;

        if (src != null) {
            this.language = src;
        }
    }

    @Override
    public void setStreamAudio(InputStream stream) {
    }

    @Override
    public void setListener(final IVoiceRecognitionListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // Clears audio from the previous run, so getStreamAudio returns null until a new result
        // arrives.
        this.audioStream = null;

        handler.post(new Runnable() {
            @Override
            public void run() {
                // One second is taken off response times above 1: 5 gives a 4-second timeout,
                // while 1 stays 1 and 0 stays 0, which PhraseSpot treats as no timeout.
                startSpotHub(responseTime > 1 ?
                        responseTime - 1 : responseTime);
            }
        });
    }

    @Override
    public void stop(final boolean abort) {
        // The posted task runs after any start posted before it, clears spotHub so a following
        // start can build a new hub, and stops the old one; PhraseSpot.stop joins its worker on
        // the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (spotHub == null) {
                    return;
                }
                final PhraseSpotHub phraseSpot = spotHub;
                spotHub = null;
                stopSpotHub(phraseSpot, abort);
            }
        });
    }

    public void addModel(String path, LanguageCode language) {
        if (this.language == null) {
            this.language = language;
        }
        this.models.put(language, path);
    }

    @Override
    public InputStream getStreamAudio() {
        if (audioStream == null) {
            return null;
        }
        final byte[] bytes = audioStream.toByteArray();
        return new ByteArrayInputStream(bytes);
    }

    public void setLanguage(LanguageCode language) {
        this.language = language;
    }

    public void setResponseTime(Integer seconds) {
        this.responseTime = seconds;
    }

    public LanguageCode getLanguage() {
        return this.language;
    }

    public Integer getResponseTime() {
        return this.responseTime;
    }

    /**
     * Its callbacks run on the PhraseSpot worker thread; only the posted runnables touch the
     * external listener.
     */
    public class RecognitionEventListener implements PhraseSpot.EventListener {
        public final String silenceLabel = "silence";
        public final String unknownLabel = "unknown";

        public String text;
        /**
         * True from the first progress callback of a run until STOP, TIMED_OUT, an error or
         * stopSpotHub.
         */
        public boolean recording = false;
        public boolean nluMatched = false;

        @Override
        public void onChangeProgress(SnsrSession session, double curSecond, double timeoutSecond) {

            // The first sample-count callback of a run resets the per-recording state and
            // announces the recording once; later callbacks find recording already true.
            if (!recording) {
                nluMatched = false;
                recording = true;
                text = "";
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRecordingStarted();
                        }
                    }
                });
            }
        }

        @Override
        public void onError(SnsrSession session, final String message) {
            recording = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        final Throwable t = new Throwable(message);
                        listener.onError(t);
                    }
                }
            });
        }

        @Override
        public void onEvent(SnsrSession session, String name, SnsrRC code) {
            // Only the sample-count branch of PhraseSpot produces these codes; "stopped", results
            // and slots arrive with OK and are ignored here.
            if (code == SnsrRC.STOP || code == SnsrRC.TIMED_OUT) {
                recording = false;

                // no NLU slot matched: report silence or the unrecognized text
                if (!nluMatched) {
                    // With result text "hello" and no slot the listener gets ("unknown", "hello");
                    // with no text it gets ("silence", "").
                    String slotName = (text != null && !text.isEmpty()) ? unknownLabel : silenceLabel;

                    final String finalSlotName = slotName;
                    final String finalText = (text != null && !text.isEmpty()) ? text : "";

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResponse(finalSlotName, finalText);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onNLUEvent(final SnsrSession session, final String result, final String value) {
            // Set on the worker thread so the end-of-run check in onEvent skips the fallback
            // response.
            nluMatched = true;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null slot name is sent as the literal string "null".
                    final String intent = result != null ? result.toLowerCase() : "null";
                    if (listener != null) {
                        listener.onResponse(intent, value);
                    }
                }
            });
        }

        @Override
        public void onResult(SnsrSession session, final String result) {
            // An empty or null result keeps the earlier text, which onEvent later reports as
            // unknown.
            if (result != null && !result.isEmpty()) {
                text = result;
            }

            // Read once into a local because stop() may clear spotHub on the main thread, in which
            // case the audio and the transcription update are skipped. PhraseSpot captures the
            // result audio before calling onResult, so getAudioBytes returns this result's bytes.
            PhraseSpotHub hub = spotHub;
            if (hub == null)
                return;
            storeAudio(hub.getAudioBytes());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // Passes the raw result, even when it is empty.
                        listener.onTranscriptionUpdate(result);
                    }
                }
            });
        }
    }
}
