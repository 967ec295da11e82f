/*
 * Binder that holds a CastRemoteDisplayLocalService reference. Whoever receives this binder reads
 * the service field to reach that service object.
 */
package app.bridge;

import android.os.Binder;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

@VisibleForTesting
public final class CastDisplayBinder extends Binder {
   public final CastRemoteDisplayLocalService service;

   public CastDisplayBinder(CastRemoteDisplayLocalService service) {
      super();
      this.service = service;
   }
}
