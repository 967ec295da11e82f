/*
 * Lists named event kinds covering ad requests, playback milestones, user actions and
 * interaction-detector states. Each constant can give a lowercase-named form of itself through
 * toLowerCaseName.
 */
package com.obleno.mercury.events;

import java.util.Locale;

import app.bridge.Qh0;

public enum EventType {
    REQUEST,
    CODE_SERVE,
    REQUEST_ERROR,
    EMPTY,
    CREATIVE_VIEW,
    AD_BREAK_START,
    IMPRESSION,
    SKIP,
    PAUSE,
    RESUME,
    RESET,
    CLICK,
    PLAYBACK_ERROR,
    COMPANION_ERROR,
    MUTE,
    UNMUTE,
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE,
    DISCARD,
    INTERACTION_DETECTOR_STARTED,
    INTERACTION_DETECTOR_STOPPED,
    INTERACTION_DETECTOR_PAUSED,
    INTERACTION_DETECTOR_RESUMED,
    INTERACTION_DETECTOR_ACTION_EVENT,
    INTERACTION_DETECTOR_ACTION_FINISHED,
    INTERACTION_DETECTOR_EVENT,
    INTERACTION_DETECTOR_FINISHED,
    INTERACTION_DETECTOR_ERROR,
    INTERACTION_DETECTOR_DETECTED,
    INTERACTION_DETECTOR_NOT_DETECTED,
    INTERACTION_MANAGER_PRECACHE_ERROR;

    /**
     * Passes the constant's name, Locale.ROOT and two fixed strings to Qh0.a and returns its
     * result; Locale.ROOT keeps the device locale out of the call.
     */
    public final String toLowerCaseName() {
        String name = name();
        Locale locale = Locale.ROOT;
        return Qh0.a(locale, "ROOT", name, locale, "this as java.lang.String).toLowerCase(locale)");
    }
}
