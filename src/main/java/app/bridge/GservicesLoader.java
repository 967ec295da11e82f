/*
 * Reads Gservices string values through one process-wide instance. getInstance creates the
 * instance once, under the class lock. With the READ_GSERVICES permission granted, the instance
 * holds the context and a content observer; without it, it holds neither and every lookup returns
 * null. The observer is registered with the content resolver for zzjg.zza while it is
 * unregistered. resetInstance unregisters it and drops the instance, so the next getInstance
 * builds a new one.
 */
package app.bridge;

import android.content.Context;
import android.database.ContentObserver;

import androidx.annotation.GuardedBy;
import androidx.core.content.PermissionChecker;

import com.google.android.gms.internal.measurement.zzjf;
import com.google.android.gms.internal.measurement.zzjg;
import com.google.android.gms.internal.measurement.zzjm;
import com.google.common.base.Preconditions;

public final class GservicesLoader implements GservicesReader {
   @GuardedBy("GservicesLoader.class")
   public static GservicesLoader instance;
   public final Context context;
   public final ContentObserver observer;
   @GuardedBy("GservicesLoader.class")
   public boolean observerRegistered;

   /**
    * Used when the permission is missing: with no context, zze returns null for every key, and
    * with no observer, nothing is ever registered.
    */
   public GservicesLoader() {
      this.observerRegistered = false;
      this.context = null;
      this.observer = null;
   }

   public GservicesLoader(Context context) {
      this.observerRegistered = false;
      this.context = context;
      this.observer = new GservicesContentObserver(null);
   }

   public static GservicesLoader getInstance(Context context) {
      synchronized (GservicesLoader.class) {
         GservicesLoader loader;
         if (instance == null) {
            // 0 is PermissionChecker.PERMISSION_GRANTED. Any other answer produces the loader
            // without a context.
            if (PermissionChecker.checkSelfPermission(
                  context, "com.google.android.providers.gsf.permission.READ_GSERVICES"
               )
               == 0) {
               loader = new GservicesLoader(context);
            } else {
               loader = new GservicesLoader();
            }

            instance = loader;
         }

         loader = instance;
         // Registration is attempted on each getInstance call until it succeeds. A
         // SecurityException leaves observerRegistered false, so a later call tries again.
         if (loader != null && loader.observer != null && !loader.observerRegistered) {
            try {
               // Registers through the context passed to this call, which may differ from the
               // context the instance stores.
               context.getContentResolver().registerContentObserver(zzjg.zza, true, instance.observer);
               Preconditions.checkNotNull(instance).observerRegistered = true;
            } catch (SecurityException exception) {
            }
         }

         Preconditions.checkNotNull(instance);
         return instance;
      }
   }

   /**
    * Unregisters only when the observer was actually registered, then clears the instance in every
    * case.
    */
   public static synchronized void resetInstance() {
      synchronized (GservicesLoader.class) {
         GservicesLoader loader = instance;
         if (loader != null && loader.context != null && instance.observer != null && instance.observerRegistered) {
            instance.context.getContentResolver().unregisterContentObserver(instance.observer);
         }

         instance = null;
      }
   }

   @Override
   public final String zze(String gservicesKey) {
      if (this.context == null) {
         return null;
      } else if (zzjm.zzb(this.context)) {
         return null;
      } else {
         try {
            // The zzjf.zza read runs inside CallingIdentityHelper.callWithClearedIdentity, with
            // null as its default.
            return (String)CallingIdentityHelper.callWithClearedIdentity(
               () -> zzjf.zza(Preconditions.checkNotNull(this.context).getContentResolver(), gservicesKey, null)
            );
         } catch (IllegalStateException | SecurityException | NullPointerException exception) {
            "Unable to read GServices for: ".concat(gservicesKey);
            // Any of the three caught exceptions gives null, the same answer as a missing context.
            return null;
         }
      }
   }
}
