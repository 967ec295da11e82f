/*
 * Abstract ApiMethodImpl base whose constructor fixes the target API to Common.API for the given
 * client.
 */
package okhttp3;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.Common;

public abstract class YY0 extends BaseImplementation.ApiMethodImpl {

  public YY0(GoogleApiClient googleApiClient) {
    super(Common.API, googleApiClient);
  }
}
