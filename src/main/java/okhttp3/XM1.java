/*
 * Declares one method that takes a Class and returns a WM1.
 */
package okhttp3;

public interface XM1 {
    WM1 a(Class componentClass);
}
