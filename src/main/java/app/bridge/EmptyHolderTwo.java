package app.bridge;

/**
 * A final class with no members and no behavior of its own.
 */
public final class EmptyHolderTwo {
}
