package app.bridge;

/**
 * No fields or methods; it carries no state or behavior.
 */
public final class EmptyMarker {
}
