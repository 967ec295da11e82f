package app.bridge;

/**
 * Class with no members; it carries no state and has no behaviour of its own.
 */
public final class EmptyStub {
}
