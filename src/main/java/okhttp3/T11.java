/*
 * Forwards each capability change to the wrapped listener a, and compares wrappers by both a and
 * b. Two wrappers of one listener with different strings therefore stay distinct, for example as
 * keys in a set.
 */
package okhttp3;

import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;

// Forwards capability changes to a wrapped listener; equality covers the listener and the string
public final class T11 implements CapabilityApi.CapabilityListener {
  public final CapabilityApi.CapabilityListener a;
  public final String b;

  public T11(CapabilityApi.CapabilityListener listener, String path) {
    this.a = listener;
    this.b = path;
  }

  @Override
  public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
    a.onCapabilityChanged(capabilityInfo);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The exact-class test keeps equals symmetric. Both a and b must be non-null, since equals and
    // hashCode dereference them.
    if (obj == null || T11.class != obj.getClass()) {
      return false;
    }
    T11 that = (T11) obj;
    return this.a.equals(that.a) && this.b.equals(that.b);
  }

  @Override
  public int hashCode() {
    int result = a.hashCode();
    result = 31 * result + b.hashCode();
    return result;
  }
}
