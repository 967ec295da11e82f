package app.bridge;

/**
 * Has no members or behaviour; it exists only as a type.
 */
public final class ReservedPlaceholder {
}
