/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package okhttp3;

public interface aH1 {
}
