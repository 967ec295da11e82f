package okhttp3;

import com.google.android.gms.internal.ads.zzbjw;
import com.google.android.gms.internal.ads.zzdnr;
import com.google.android.gms.internal.ads.zzdns;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * A {@link zzbjw} decorator that uses a {@link WeakReference} to look up the actual target.
 * The target is checked for existence before forwarding the event. If it has been garbage
 * collected, this listener is removed.
 */
public final class ok1 implements zzbjw {

  public final WeakReference a;
  public final zzbjw c;
  public final String b;
  public final zzdns d;

  public ok1(
      zzdns webViewMessageHandler, WeakReference target,
      String urlString, zzbjw listener, zzdnr unusedProxy
  ) {
    this.d = webViewMessageHandler;
    this.a = target;
    this.b = urlString;
    this.c = listener;
  }

  @Override
  public void zza(Object target, Map params) {
    // Only a weak reference is held, so the target can be collected while this listener is still
    // registered.
    Object target1 = a.get();
    if (target1 == null) {
      // Unregisters this listener for the URL once the target is gone, so later events stop
      // arriving here.
      this.d.zzn(this.b, this);
      return;
    }
    // The target argument passed in is ignored; the referenced target is forwarded instead.
    c.zza(target1, params);
  }
}
