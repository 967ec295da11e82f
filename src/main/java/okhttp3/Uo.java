package okhttp3;

/**
 * Empty class with no members or behaviour.
 */
public final class Uo {}
