/*
 * Contract for an object that exposes an int mask and an int value.
 */
package app.bridge;

public interface MaskValue {
    int getMask();

    int getValue();
}
