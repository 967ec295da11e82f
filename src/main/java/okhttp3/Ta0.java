/*
 * An empty final class with no members.
 */
package okhttp3;

public final class Ta0 {
}
