/*
 * Declares an interface with no members, so implementing it adds no obligations.
 */
package okhttp3;

public interface zl0 {
}
