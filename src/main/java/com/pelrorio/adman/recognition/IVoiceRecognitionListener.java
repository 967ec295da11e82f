/*
 * Callbacks a recognizer sends: recording start and stop, abort, error, the final intent with its
 * value, and interim transcription text.
 */
package com.pelrorio.adman.recognition;

public interface IVoiceRecognitionListener {
    void onRecordingStarted();

    void onRecordingStopped();

    void onAbort();

    void onError(Throwable throwable);

    void onResponse(String intent, String value);

    void onTranscriptionUpdate(String text);
}
