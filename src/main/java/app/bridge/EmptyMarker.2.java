package app.bridge;

/**
 * Has no members.
 */
public final class EmptyMarker {}
