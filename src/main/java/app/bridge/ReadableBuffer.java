/*
 * Read-only byte view with typed getters at an index, a string read from two int arguments, the
 * raw array and a limit.
 */
package app.bridge;

public interface ReadableBuffer {
    byte[] data();

    byte get(int i);

    boolean getBoolean(int i);

    double getDouble(int i);

    float getFloat(int i);

    int getInt(int i);

    long getLong(int i);

    short getShort(int i);

    String getString(int i, int i2);

    int limit();
}
