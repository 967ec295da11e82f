package app.bridge;

/**
 * Declares no members, and instances carry no state.
 */
public final class EmptyMarker {}
