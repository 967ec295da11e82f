/*
 * Runs one account call through the Google API client framework. doExecute passes the scope string
 * and a callback that wraps this method to the bound service. The callback later completes the
 * call through setResult. If the call cannot run, createFailedResult supplies a result that
 * carries the failure status and no payload.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.auth.account.zze;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzal;
import com.google.android.gms.internal.auth.zzam;

public final class AccountApiMethod extends BaseImplementation.ApiMethodImpl {
   /**
    * Sent unchanged to the service on every doExecute call.
    */
   public final String accountScope;

   public AccountApiMethod(zzal apiMethod, Api api, GoogleApiClient googleApiClient, String accountScope) {
      super(api, googleApiClient);
      this.accountScope = accountScope;
   }

   @Override
   public final Result createFailedResult(Status status) {
      return new AccountStatusResult(status, null);
   }

   @Override
   public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
      ((zze)((zzam)anyClient).getService())
         .zzd(
            new AccountApiCallback(this), this.accountScope
         );
   }

   @Override
   @KeepForSdk
   public final void setResult(Object result) {
      // The cast picks the framework's Result overload at compile time, so this does not call
      // itself. An argument that is not a Result fails with ClassCastException.
      this.setResult((Result) result);
   }
}
