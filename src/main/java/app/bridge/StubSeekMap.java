/*
 * SeekableTimeline with no fields and the throw null body in every member. No caller can get a
 * value from it, only an exception.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzaek;

// Every member throws a NullPointerException.
public final class StubSeekMap implements SeekableTimeline {
   @Override
   public final long zza() {
      throw null;
   }

   @Override
   public final int zzc() {
      throw null;
   }

   @Override
   public final long zzd() {
      throw null;
   }

   @Override
   public final long zze(long timeUs) {
      throw null;
   }

   @Override
   public final boolean zzh() {
      throw null;
   }

   @Override
   public final zzaek zzg(long timeUs) {
      throw null;
   }
}
