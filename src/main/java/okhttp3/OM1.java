/*
 * Declares two lookups keyed by a Class: a yields an NM1 and b a boolean.
 */
package okhttp3;

public interface OM1 {
    NM1 a(Class<?> cls);

    boolean b(Class<?> cls);
}
