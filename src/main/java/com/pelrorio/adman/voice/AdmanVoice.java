/*
 * Tracks whether speech recognition is recording by installing its own listener on the recognizer
 * passed to setRecognition. The flag turns true on recording start and false on stop, abort, error
 * or a response; transcription updates leave it unchanged. The module subscribes to VOICE events
 * but keeps the base onAdmanEvent, so those events change nothing here.
 */
package com.pelrorio.adman.voice;

import android.content.Context;

import com.pelrorio.adman.event.EventType;
import com.pelrorio.adman.module.BaseAdmanModule;
import com.pelrorio.adman.recognition.IVoiceRecognition;
import com.pelrorio.adman.recognition.IVoiceRecognitionListener;

/**
 * The voice-response module of a voice ad: while a recognizer is set and listening, Adman reports
 * that the microphone records. Without a recognizer no response is taken.
 */
public class AdmanVoice extends BaseAdmanModule {
    public static final String ID = "adman_voice";

    private final Context context;
    private IVoiceRecognition recognition;
    private boolean recording;

    public AdmanVoice(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setRecognition(IVoiceRecognition recognition) {
        // Passing null or a new recognizer leaves recording at its current value; the flag changes
        // only through recognizer callbacks.
        this.recognition = recognition;
        if (recognition != null) {
            recognition.setListener(new IVoiceRecognitionListener() {
                @Override
                public void onRecordingStarted() {
                    recording = true;
                }

                @Override
                public void onRecordingStopped() {
                    recording = false;
                }

                @Override
                public void onAbort() {
                    recording = false;
                }

                @Override
                public void onError(Throwable throwable) {
                    recording = false;
                }

                @Override
                public void onResponse(String intent, String value) {
                    recording = false;
                }

                @Override
                public void onTranscriptionUpdate(String text) {
                }
            });
        }
    }

    /**
     * Reflects the latest callback. It is false until the first onRecordingStarted and false again
     * after any ending callback.
     */
    public boolean isRecording() {
        return recording;
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public EventType[] eventTypes() {
        return new EventType[]{EventType.VOICE};
    }
}
