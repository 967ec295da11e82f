/*
 * Contract for a recognizer: it takes parameters, an audio input stream and a listener, runs from
 * start, and ends on stop, which takes a flag for aborting.
 */
package com.pelrorio.adman.recognition;

import android.os.Bundle;

import java.io.InputStream;

/** A speech recognizer for a voice ad's response. */
public interface IVoiceRecognition {
    void setParameters(Bundle parameters);

    void setStreamAudio(InputStream stream);

    InputStream getStreamAudio();

    void setListener(IVoiceRecognitionListener listener);

    void start();

    void stop(boolean abort);
}
