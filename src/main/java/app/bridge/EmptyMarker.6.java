package app.bridge;

/**
 * Empty type with no members.
 */
public final class EmptyMarker {
}
