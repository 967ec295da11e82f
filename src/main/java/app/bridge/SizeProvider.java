/*
 * Interface giving width, height and rotation as three int getters.
 */
package app.bridge;

public interface SizeProvider {
    int getWidth();
    int getHeight();
    int getRotation();
}
