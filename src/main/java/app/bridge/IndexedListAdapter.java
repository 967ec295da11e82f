package app.bridge;

import com.google.android.gms.internal.play_billing.zzco;

/** Indexed iterator over the elements of a zzco list. */
public final class IndexedListAdapter extends IndexedIteratorBase {
  public final zzco values;

  public IndexedListAdapter(zzco values, int start) {
    super(values.size(), start);
    this.values = values;
  }

  @Override
  public final Object get(int index) {
    return values.get(index);
  }
}
