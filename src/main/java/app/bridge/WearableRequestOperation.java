/*
 * An ApiCallOperation that, when executed, calls zzj on the wearable client's service with a
 * WearableCallbackAdapter, the path and the flags. If the call fails, createFailedResult supplies
 * a zzai carrying the status and a null second field.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.wearable.internal.zzai;
import com.google.android.gms.wearable.internal.zzal;
import com.google.android.gms.wearable.internal.zzft;
import com.google.android.gms.wearable.internal.zzjj;

public final class WearableRequestOperation extends ApiCallOperation {

  /**
   * The zzal argument is not stored.
   */
  public WearableRequestOperation(
      zzal api, GoogleApiClient googleApiClient, String str, int i) {
    super(googleApiClient);
    // path and flags are assigned after super returns, so the superclass constructor must not rely
    // on them.
    this.path = str;
    this.flags = i;
  }

  public final String path;
  public final int flags;

  @Override
  public final Result createFailedResult(Status status) {
    return new zzai(status, null);
  }

  @Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
    // A client that is not a zzjj throws ClassCastException here.
    BaseGmsClient gmsClient = (zzjj) anyClient;
    final String str = this.path;
    final int i = this.flags;
    ((zzft) gmsClient.getService()).zzj(new WearableCallbackAdapter(this, 0), str, i);
  }
}
