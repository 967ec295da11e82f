/*
 * Keeps a map from language to model path and builds a PhraseSpot for the selected language on
 * demand. createSpot() looks up the model through currentModel(), then hands the hub's timeout,
 * parameters and listener to a new PhraseSpot. start() keeps it as activeSpot and starts it, and
 * stop() stops and detaches it. Settings changed after start() only take effect on the next
 * start().
 */
package com.pelrorio.embedded.core;

import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PhraseSpotHub {
    /**
     * Inner, non-static class, so each instance belongs to a hub.
     */
    public class VoiceModelBundle {
        public final Map<LanguageCode, String> models = new HashMap<>();

        /* Language Code methods */
        public boolean contains(LanguageCode key) {
            return models.containsKey(key);
        }

        public String get(LanguageCode key) {
            if (contains(key)) {
                return models.get(key);
            }
            return null;
        }

        /**
         * Both branches leave key mapped to value; on API levels up to N the plain put is used
         * instead of Map.replace. Returns the value passed in, not the old mapping.
         */
        public String put(LanguageCode key, String value) {
            if (contains(key)) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    models.put(key, value);
                } else {
                    models.replace(key, value);
                }
            } else {
                models.put(key, value);
            }
            return value;
        }

        public void fromMap(Map<LanguageCode, String> toModels) {
            for (Map.Entry<LanguageCode, String> toEntry : toModels.entrySet()) {
                put(toEntry.getKey(), toEntry.getValue());
            }
        }

        /* Language Code iso2 string methods */
        public boolean contains(String isoCode) {
            final LanguageCode code = LanguageCode.fromCode(isoCode);
            return code != null && contains(code);
        }

        public String get(String isoCode) {
            final LanguageCode code = LanguageCode.fromCode(isoCode);
            return (code == null) ? null : get(code);
        }

        public String put(String isoCode, String value) {
            final LanguageCode code = LanguageCode.fromCode(isoCode);
            return (code == null) ? null : put(code, value);
        }
    }

    public double timeout;
    public final VoiceModelBundle models = new VoiceModelBundle();

    public PhraseSpot activeSpot;
    public PhraseSpot.EventListener eventListener;
    public LanguageCode language;
    public Bundle parameters;

    /**
     * Throws PSHubLanguageException carrying the selected language when no model is stored for it,
     * which also covers a hub with no language selected.
     */
    public final String currentModel() throws PSHubLanguageException {
        final String model = this.models.get(this.language);
        if (model == null) {
            throw new PSHubLanguageException(this.language);
        }
        return model;
    }

    /**
     * A null parameters bundle leaves the spot's defaults, with both flags false.
     */
    public final PhraseSpot createSpot() throws PSHubException {
        final String model = this.currentModel();
        PhraseSpot spot = new PhraseSpot(model, this.timeout);
        spot.setParameters(this.parameters);
        spot.setEventListener(this.eventListener);

        return spot;
    }

    public PhraseSpotHub() {
        this(0);
    }

    public PhraseSpotHub(double timeout) {
        this.timeout = timeout;
    }

    public void addModels(Map<LanguageCode, String> toModels) {
        this.models.fromMap(toModels);
    }

    public void addModel(String path, LanguageCode language) {
        // The first language added becomes the selected one; later additions leave the selection
        // alone.
        if (this.language == null) {
            this.language = language;
        }
        this.models.put(language, path);
    }

    public void setEventListener(PhraseSpot.EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setLanguage(LanguageCode language) {
        this.language = language;
    }

    public void setTimeout(double timeout) {
        this.timeout = timeout;
    }

    public void setParameters(Bundle params) {
        this.parameters = params;
    }

    public void start() throws PSHubException {
        this.activeSpot = this.createSpot();
        this.activeSpot.start();
    }

    public void stop() {
        if (this.activeSpot != null) {
            // stop() joins the worker before the listener is detached and the reference dropped.
            this.activeSpot.stop();
            this.activeSpot.setEventListener(null);
            this.activeSpot = null;
        }
    }

    /**
     * Returns null once stop() has run, so audio has to be fetched while the spot is still active.
     */
    public final byte[] getAudioBytes() {
        if (this.activeSpot != null) {
            return this.activeSpot.getAudioBytes();
        }
        return null;
    }

    public static class PSHubException extends Exception {
    }

    public static class PSHubLanguageException extends PSHubException {
        public final LanguageCode languageCode;

        public PSHubLanguageException(final LanguageCode languageCode) {
            this.languageCode = languageCode;
        }
    }
}
