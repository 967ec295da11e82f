/*
 * Relays media load events for one period to listeners obtained from a zzuj dispatcher, and
 * refreshes those listeners before each event. Each zzag to zzak callback first calls
 * refreshMediaPeriod. If that returns false, the event is dropped. Otherwise the current
 * eventListener receives the load data after dispatchMediaTimes has passed both of its time fields
 * through the dispatcher. The two listener fields are mutable state shared by all callbacks, and
 * each is replaced only when its stored period id changes.
 */
package okhttp3;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzrw;
import com.google.android.gms.internal.ads.zzrx;
import com.google.android.gms.internal.ads.zzuj;
import com.google.android.gms.internal.ads.zzus;
import com.google.android.gms.internal.ads.zzux;
import com.google.android.gms.internal.ads.zzvb;
import com.google.android.gms.internal.ads.zzvl;
import com.google.android.gms.internal.ads.zzvm;

import j$.util.Objects;

import java.io.IOException;

public final class TK1 implements zzvm, zzrx {
  public final zzuj mediaSourceDispatcher;
  /**
   * refreshMediaPeriod replaces this whenever its zzb period id differs from the newly resolved
   * id; drmEventListener follows the same rule.
   */
  public zzvl eventListener;
  public zzrw drmEventListener;
  /**
   * An opaque key passed as the first argument to the dispatcher's zzx, zzy and zzw calls.
   */
  public final Object periodId;

  public TK1(zzuj mediaSourceDispatcher, Object periodId) {
    this.mediaSourceDispatcher = mediaSourceDispatcher;
    // Both listeners start with a null period id, so the first event whose id resolves to a
    // non-null value replaces them.
    this.eventListener = mediaSourceDispatcher.zze(null);
    this.drmEventListener = mediaSourceDispatcher.zzc(null);
    this.periodId = periodId;
  }

  public final zzux dispatchMediaTimes(zzux mediaLoadData, @Nullable zzvb mediaPeriodId) {
    zzuj mediaSourceDispatcher = this.mediaSourceDispatcher;
    Object periodId = this.periodId;
    // The zzx results are not used, and the same mediaLoadData reference is returned so callers
    // can hand it straight to the listener.
    mediaSourceDispatcher.zzx(periodId, mediaLoadData.zzc, mediaPeriodId);
    mediaSourceDispatcher.zzx(periodId, mediaLoadData.zzd, mediaPeriodId);
    return mediaLoadData;
  }

  // Resolves the period id and replaces both listeners when it differs; false if it cannot be resolved.
  public final boolean refreshMediaPeriod(int index, @Nullable zzvb mediaPeriodId) {
    zzvb resolvedPeriodId;
    // A null id skips resolution and carries on with null. A non-null id that zzy cannot resolve
    // returns false before zzw runs or any listener changes.
    if (mediaPeriodId != null) {
      resolvedPeriodId = this.mediaSourceDispatcher.zzy(this.periodId, mediaPeriodId);
      if (resolvedPeriodId == null) {
        return false;
      }
    } else {
      resolvedPeriodId = null;
    }
    this.mediaSourceDispatcher.zzw(this.periodId, 0);
    int eventWindowIndex = this.eventListener.zza;
    // Objects.equals counts two nulls as equal, so a null id keeps a listener that has a null id.
    // After null, a resolved id A makes zzf(0, A) build a new listener.
    if (!Objects.equals(this.eventListener.zzb, resolvedPeriodId)) {
      this.eventListener = this.mediaSourceDispatcher.zzf(0, resolvedPeriodId);
    }
    int drmWindowIndex = this.drmEventListener.zza;
    if (!Objects.equals(this.drmEventListener.zzb, resolvedPeriodId)) {
      this.drmEventListener = this.mediaSourceDispatcher.zzd(0, resolvedPeriodId);
    }
    return true;
  }

  @Override // com.google.android.gms.internal.ads.zzvm
  public final void zzag(int window, @Nullable zzvb mediaPeriodId, zzux mediaLoadData) {
    if (refreshMediaPeriod(0, mediaPeriodId)) {
      // The listener is read only after the refresh, so the event reaches a listener that may just
      // have been replaced.
      zzvl listener = this.eventListener;
      zzux dispatchMediaTimes = dispatchMediaTimes(mediaLoadData, mediaPeriodId);
      listener.zzd(dispatchMediaTimes);
    }
  }

  @Override // com.google.android.gms.internal.ads.zzvm
  public final void zzah(int window, @Nullable zzvb mediaPeriodId, zzus loadEventInfo, zzux mediaLoadData) {
    if (refreshMediaPeriod(0, mediaPeriodId)) {
      zzvl listener = this.eventListener;
      zzux dispatchMediaTimes = dispatchMediaTimes(mediaLoadData, mediaPeriodId);
      listener.zze(loadEventInfo, dispatchMediaTimes);
    }
  }

  @Override // com.google.android.gms.internal.ads.zzvm
  public final void zzai(int window, @Nullable zzvb mediaPeriodId, zzus loadEventInfo, zzux mediaLoadData) {
    if (refreshMediaPeriod(0, mediaPeriodId)) {
      zzvl listener = this.eventListener;
      zzux dispatchMediaTimes = dispatchMediaTimes(mediaLoadData, mediaPeriodId);
      listener.zzf(loadEventInfo, dispatchMediaTimes);
    }
  }

  @Override // com.google.android.gms.internal.ads.zzvm
  public final void zzaj(
      int window,
      @Nullable zzvb mediaPeriodId,
      zzus loadEventInfo,
      zzux mediaLoadData,
      IOException error,
      boolean wasCanceled) {
    if (refreshMediaPeriod(0, mediaPeriodId)) {
      zzvl listener = this.eventListener;
      zzux dispatchMediaTimes = dispatchMediaTimes(mediaLoadData, mediaPeriodId);
      listener.zzg(loadEventInfo, dispatchMediaTimes, error, wasCanceled);
    }
  }

  @Override // com.google.android.gms.internal.ads.zzvm
  public final void zzak(
      int window,
      @Nullable zzvb mediaPeriodId,
      zzus loadEventInfo,
      zzux mediaLoadData,
      int i) {
    if (refreshMediaPeriod(0, mediaPeriodId)) {
      zzvl listener = this.eventListener;
      zzux dispatchMediaTimes = dispatchMediaTimes(mediaLoadData, mediaPeriodId);
      listener.zzh(loadEventInfo, dispatchMediaTimes, i);
    }
  }
}
