/*
 * Empty final class with no fields or methods of its own.
 */
package okhttp3;

public final class Yf0 {}
