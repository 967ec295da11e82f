/*
 * Stores booleans unboxed in array b, with c counting the used slots; b may be longer than c.
 * Every mutating method calls the inherited a() before it changes anything. The shared empty
 * instance e passes false to the superclass constructor, while the no-arg constructor passes true.
 * Growth of a full array goes through e(int), and addAll copies arrays straight across when its
 * argument is another Sw1.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzgyu;
import com.google.android.gms.internal.ads.zzgzf;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

// List of primitive booleans backed by a growable array
public final class Sw1 extends Jw1 implements RandomAccess, zzgyu, Rx1 {
  public static final boolean[] d = new boolean[0];
  public static final Sw1 e = new Sw1(d, 0, false);
  public boolean[] b;
  public int c;

  public Sw1() {
    this(d, 0, true);
  }

  public static Sw1 b() {
    return e;
  }

  // Next capacity for a full backing array
  public static int e(int oldCapacity) {
    return Rw1.a(oldCapacity, 3, 2, 1, 10);
  }

  // Appends the value via c(boolean)
  @Override
  public boolean add(Object value) {
    c((Boolean) value);
    return true;
  }

  // Inserts value at index
  @Override
  public void add(int index, Object value) {
    boolean boolValue = (Boolean) value;
    a();

    if (index < 0 || index > c) {
      throw new IndexOutOfBoundsException(f(index));
    }

    if (c < b.length) {
      // There is still room, so [index, c) is shifted one slot right in place. For example, with
      // c=3 and index=1, two elements move.
      System.arraycopy(b, index, b, index + 1, c - index);
    } else {
      // The array is full, so a larger one is allocated and the parts before and after index are
      // copied around the gap in one pass.
      boolean[] newArray = new boolean[e(b.length)];
      System.arraycopy(b, 0, newArray, 0, index);
      System.arraycopy(b, index, newArray, index + 1, c - index);
      b = newArray;
    }

    b[index] = boolValue;
    c++;
    modCount++;
  }

  // Bulk add, copying arrays directly when the input is also an Sw1
  @Override
  public boolean addAll(Collection collection) {
    a();
    if (!(collection instanceof Sw1)) {
      return super.addAll(collection);
    }
    Sw1 other = (Sw1) collection;
    int otherSize = other.c;
    if (otherSize == 0) {
      return false;
    }
    // Checks that the int sum c + otherSize cannot overflow before the new size is computed.
    if (Integer.MAX_VALUE - c < otherSize) {
      throw new OutOfMemoryError();
    }
    int newSize = c + otherSize;
    if (newSize > b.length) {
      // Grows to exactly newSize rather than through e(), so the very next single add has to grow
      // again.
      b = Arrays.copyOf(b, newSize);
    }
    System.arraycopy(other.b, 0, b, c, other.c);
    c = newSize;
    modCount++;
    return true;
  }

  // Appends a boolean element
  public void c(boolean value) {
    a();
    // A zero-length array such as d also grows here, via e(0), and the new capacity has to exceed
    // c for the store below to fit.
    if (c == b.length) {
      boolean[] newArray = new boolean[e(b.length)];
      System.arraycopy(b, 0, newArray, 0, c);
      b = newArray;
    }
    b[c++] = value;
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) != -1;
  }

  // Typed getter avoiding boxing
  public boolean d(int index) {
    g(index);
    return b[index];
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Lists that are not Sw1 defer to the superclass equals.
    if (!(o instanceof Sw1)) return super.equals(o);
    Sw1 other = (Sw1) o;
    if (c != other.c) return false;
    boolean[] otherArray = other.b;
    for (int i = 0; i < c; i++) {
      if (b[i] != otherArray[i]) return false;
    }
    return true;
  }

  // Message for an index-out-of-bounds error
  public String f(int index) {
    return dT0.a("Index:", index, ", Size:", c);
  }

  // Bounds check helper
  public void g(int index) {
    if (index < 0 || index >= c) {
      throw new IndexOutOfBoundsException(f(index));
    }
  }

  @Override
  public Object get(int index) {
    g(index);
    return b[index];
  }

  @Override
  public int hashCode() {
    int result = 1;
    for (int i = 0; i < c; i++) {
      // Folds with multiplier 31 over the first c slots only, so spare capacity beyond c never
      // affects the hash.
      result = 31 * result + zzgzf.zza(b[i]);
    }
    return result;
  }

  // Linear scan for matching boolean
  @Override
  public int indexOf(Object o) {
    // Null and non-Boolean arguments never match, so contains() is also false for them.
    if (!(o instanceof Boolean)) return -1;
    boolean target = (Boolean) o;
    int count = c;
    for (int i = 0; i < count; i++) {
      if (b[i] == target) return i;
    }
    return -1;
  }

  // Removes element at index and returns it
  @Override
  public Object remove(int index) {
    a();
    g(index);
    boolean[] arr = b;
    boolean old = arr[index];
    // Removing the last element needs no shift, because the old value left at slot c lies outside
    // the size.
    if (index < c - 1) {
      System.arraycopy(arr, index + 1, arr, index, c - index - 1);
    }
    c--;
    modCount++;
    return old;
  }

  // Shifts tail left to remove a range
  @Override
  public void removeRange(int fromIndex, int toIndex) {
    a();
    if (toIndex < fromIndex) {
      throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }
    boolean[] arr = b;
    // Closes the gap by moving [toIndex, c) down to fromIndex. For example, with c=5, fromIndex=1
    // and toIndex=3, two elements move and c becomes 3.
    System.arraycopy(arr, toIndex, arr, fromIndex, c - toIndex);
    c -= toIndex - fromIndex;
    modCount++;
  }

  // Replaces element at index and returns previous value
  @Override
  public Object set(int index, Object value) {
    boolean boolValue = (Boolean) value;
    a();
    g(index);
    boolean[] arr = b;
    boolean old = arr[index];
    arr[index] = boolValue;
    return old;
  }

  @Override
  public int size() {
    return c;
  }

  // Mutable copy whose backing array has the given capacity
  @Override
  public zzgyu zzf(int newSize) {
    // A capacity below c would drop elements, so it is refused. A capacity of zero can only occur
    // when c is 0, and then the shared empty array d is reused.
    if (newSize < c) {
      throw new IllegalArgumentException();
    }
    boolean[] newArray;
    if (newSize == 0) {
      newArray = d;
    } else {
      newArray = Arrays.copyOf(b, newSize);
    }
    return new Sw1(newArray, c, true);
  }

  public Sw1(boolean[] array, int size, boolean isMutable) {
    super(isMutable);
    this.b = array;
    this.c = size;
  }
}
