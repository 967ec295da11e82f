/*
 * Bidirectional list iterator over positions 0 to a, with cursor b; subclasses implement a(int) to
 * fetch an element, and this class handles cursor movement and bounds. next returns the element at
 * b and then increments b, and previous decrements b and then returns the element there, so a
 * previous right after a next yields the same element.
 */
package okhttp3;

import com.google.android.gms.internal.location.zzer;
import com.google.android.gms.internal.location.zzfa;

import java.util.NoSuchElementException;

/**
 * List iterator over positions {@code 0} to {@link #a} that reads elements through {@link #a(int)}.
 */
public abstract class op1 extends zzfa {
  public final int a;
  /**
   * For example, with a at 2 and b at 2, hasNext is false, and previous reads index 1 and leaves b
   * at 1.
   */
  public int b;

  public abstract Object a(int index);

  public op1(int size, int position) {
    zzer.zzd(position, size, "index");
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
