package app.bridge;

import com.google.android.gms.internal.common.zzal;
import com.google.android.gms.internal.common.zzr;

import java.util.NoSuchElementException;

/**
 * This class provides a skeletal implementation of the {@link java.util.ListIterator} interface
 * across a fixed number of elements that may be retrieved by position.
 */
public abstract class IndexedListIterator extends zzal {
	public final int size;

	public int index;

	public IndexedListIterator(int size, int position) {
		// Position must lie in 0..size inclusive; size itself is allowed and starts at the end.
		zzr.zzc(position, size, "index");
		this.size = size;
		this.index = position;
	}

	/**
	 * Returns the element with the specified index. This method is called by {@link #next()}.
	 */
	public abstract Object elementAt(int index);

	@Override
	public final boolean hasNext() {
		return index < size;
	}

	@Override
	public final boolean hasPrevious() {
		return index > 0;
	}

	@Override
	public final Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		// Post-increment returns the element at the cursor, then moves past it.
		return elementAt(index++);
	}

	@Override
	public final int nextIndex() {
		return index;
	}

	@Override
	public final Object previous() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		// Pre-decrement moves back first, then returns that element.
		return elementAt(--index);
	}

	@Override
	public final int previousIndex() {
		return index - 1;
	}
}
