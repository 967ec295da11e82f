/*
 * Declares no members, so implementing it adds no methods.
 */
package app.bridge;

public interface MarkerInterface {
}
