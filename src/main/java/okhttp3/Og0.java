/*
 * Empty final class that has no members, state or behaviour.
 */
package okhttp3;

public final class Og0 {
}
