/*
 * An f_2 request bound to a RemoteMediaClient. d sends this request's e() value through the
 * client's zzI.
 */
package okhttp3;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.f_2;
import com.google.android.gms.cast.internal.zzap;

public final class aM1 extends f_2 {

  public final RemoteMediaClient r;

  public aM1(RemoteMediaClient client) {
    // The false flag is passed through to f_2.
    super(client, false);
    this.r = client;
  }

  @Override
  public final void d() throws zzap {
    // Any zzap thrown by zzI propagates to the caller.
    RemoteMediaClient.d(r).zzI(this.e());
  }

}
