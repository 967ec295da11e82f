/*
 * Declares an empty final class ok0 with no members at all.
 */
package okhttp3;

public final class ok0 {}
