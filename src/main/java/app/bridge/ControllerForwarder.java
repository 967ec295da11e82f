/*
 * Adapter that forwards each zzae callback to the held zzay controller: zza calls zzd, and zzb
 * calls a.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzae;
import com.google.android.gms.internal.cast.zzay;

public final class ControllerForwarder implements zzae {
   public final zzay controller;

   public ControllerForwarder(zzay controller) {
      this.controller = controller;
   }

   @Override
   public final void zza() {
      this.controller.zzd();
   }

   @Override
   public final void zzb() {
      this.controller.a();
   }
}
