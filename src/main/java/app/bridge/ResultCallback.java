/*
 * Callback interface with a single method that receives one ResultValue.
 */
package app.bridge;

public interface ResultCallback {
    void onResult(ResultValue result);
}
