package app.bridge;

/**
 * Declares no members.
 */
public final class EmptyShell {}
