/*
 * Bidirectional list iterator whose cursor b runs from 0 to size a; subclasses supply element
 * lookup through a(int), while this class moves the cursor and checks bounds. next reads at the
 * cursor and then advances, and previous steps back first and then reads, so a next followed by a
 * previous returns the same element.
 */
package okhttp3;

import com.google.android.gms.internal.consent_sdk.zzcx;
import com.google.android.gms.internal.consent_sdk.zzdl;

import java.util.NoSuchElementException;

/**
 * List iterator over positions {@code 0} to {@link #a} that reads elements through {@link #a(int)}.
 */
public abstract class oi1 extends zzdl {
  public final int a;
  /**
   * The cursor sits between elements: with b at 3, next reads index 3 and previous reads index 2.
   */
  public int b;

  public abstract Object a(int index);

  public oi1(int size, int position) {
    zzcx.zzb(position, size, "index");
    this.a = size;
    this.b = position;
  }

  @Override
  public final boolean hasNext() {
    return this.b < this.a;
  }

  @Override
  public final boolean hasPrevious() {
    return this.b > 0;
  }

  @Override
  public final int nextIndex() {
    return this.b;
  }

  @Override
  public final int previousIndex() {
    return this.b - 1;
  }

  @Override
  public final Object next() {
    if (!this.hasNext()) {
      throw new NoSuchElementException();
    } else {
      return this.a(this.b++);
    }
  }

  @Override
  public final Object previous() {
    if (!this.hasPrevious()) {
      throw new NoSuchElementException();
    } else {
      return this.a(--this.b);
    }
  }
}
