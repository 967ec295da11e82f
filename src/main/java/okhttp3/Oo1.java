/*
 * Abstract base with no state whose methods all take untyped Objects. Subclasses define each
 * operation, and only i, which writes to an or1 output, may throw IOException.
 */
package okhttp3;

import java.io.IOException;

public abstract class Oo1 {
	public Oo1() {
	}

	public abstract void h(Object obj, Object other);

	public abstract void g(Object obj);

	public abstract void f(Object obj, int index, long value);

	public abstract int a(Object obj);

	public abstract int b(Object obj);

	public abstract Object c(Object obj);

	public abstract Object d(Object obj);

	public abstract Object e(Object obj, Object other);

	public abstract void i(Object obj, or1 output) throws IOException;

	public Oo1(int i) {
	}
}
