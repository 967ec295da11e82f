package app.bridge;

/**
 * A final class with no members, holding no state or behavior.
 */
public final class EmptyHolderFour {
}
