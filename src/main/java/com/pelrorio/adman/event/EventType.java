/*
 * Categories that modules return from eventTypes() to choose which events they receive.
 */
package com.pelrorio.adman.event;

/** The kinds of events that Adman sends; modules name the ones they want. */
public enum EventType {
    ADMAN, PLAYER, VOICE, CONTROL
}
