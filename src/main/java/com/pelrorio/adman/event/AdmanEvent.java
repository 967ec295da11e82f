/*
 * Wraps one state-change type in an immutable event that listeners receive. Every instance reports
 * the ADMAN category, which modules compare against their eventTypes() to filter.
 */
package com.pelrorio.adman.event;

/** A state change of Adman's ad. */
public final class AdmanEvent {
    public enum Type {
        NONE, PRELOADING, READY, FAILED, STARTED, PAUSED, RESUMED, ALMOST_COMPLETE, COMPLETED, SKIPPED
    }

    public interface Listener {
        void onAdmanEvent(AdmanEvent event);
    }

    private final Type type;

    public AdmanEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public EventType getEventType() {
        return EventType.ADMAN;
    }

    @Override
    public String toString() {
        return "AdmanEvent(" + type + ")";
    }
}
