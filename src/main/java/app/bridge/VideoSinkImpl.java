/*
 * Video sink that renders frames through a single renderer without an effects pipeline. zzl
 * requires an empty filter list. Format and stream changes from zzl go to the VideoTimingHelper
 * and the renderer. Frames queued by zzz wait in pendingFrames while the helper schedules their
 * timestamps, and zzo drives rendering from the playback clock. zzm and zzu, which takes an
 * effects list, throw UnsupportedOperationException.
 */
package app.bridge;

import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaad;
import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzabi;
import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzace;
import com.google.android.gms.internal.ads.zzacf;
import com.google.android.gms.internal.ads.zzacg;
import com.google.android.gms.internal.ads.zzach;
import com.google.android.gms.internal.ads.zzdc;
import com.google.android.gms.internal.ads.zzdg;
import com.google.android.gms.internal.ads.zzel;
import com.google.android.gms.internal.ads.zzik;
import com.google.android.gms.internal.ads.zzx;
import com.google.android.gms.internal.ads.zzz;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;

public final class VideoSinkImpl implements zzach {
   public final zzabl renderer;
   public final VideoTimingHelper timingHelper;
   public zzz format;
   @Nullable
   public Surface surface;
   public zzace listener;
   public Executor listenerExecutor;
   public zzabi frameMetadataListener;
   /**
    * Subtracted from each buffer timestamp in zzz; set by zzp.
    */
   public long streamOffsetUs;
   /**
    * Start time of the current stream, which zzl uses to detect a new stream. It starts at
    * Long.MIN_VALUE + 1, so the first zzl call with an ordinary start time counts as a change.
    */
   public long lastPositionUs;
   /**
    * zzz adds texture infos and zzj clears them; other code reaches the queue only through
    * getPendingFrames.
    */
   public final Queue pendingFrames;

   public VideoSinkImpl(zzabl renderer, zzdg frameRenderer) {
      this.renderer = renderer;
      // The frame renderer is installed on the renderer before the timing helper is built around
      // it.
      renderer.zzi(frameRenderer);
      this.timingHelper = new VideoTimingHelper(new RawVideoOutput(this, null), renderer);
      this.pendingFrames = new ArrayDeque<>();
      // Defaults until callers replace them: a format built from a new zzx, the zzace.zzb
      // listener, and zzaad and zzaae instances.
      this.format = new zzx().zzaj();
      this.lastPositionUs = -9223372036854775807L;
      this.listener = zzace.zzb;
      this.listenerExecutor = new zzaad();
      this.frameMetadataListener = new zzaae();
   }

   @Override
   public final Surface zzb() {
      Surface surface = this.surface;
      // The surface goes through zzdc.zzb before it is returned. It stays null until zzs sets one,
      // and zzi clears it again.
      zzdc.zzb(surface);
      return surface;
   }

   @Override
   public final void zzh() {
      this.renderer.zzb();
   }

   @Override
   public final void zzi() {
      // Clears both the local field and the renderer's output surface.
      this.surface = null;
      this.renderer.zzk(null);
   }

   @Override
   public final void zzj(boolean releaseFirstFrameBeforeStarted) {
      // The renderer's zzg runs only when the flag is set, but the helper and the pending frames
      // are flushed either way.
      if (releaseFirstFrameBeforeStarted) {
         this.renderer.zzg();
      }

      this.timingHelper.flush();
      this.pendingFrames.clear();
   }

   @Override
   public final void zzk(boolean enabled) {
      this.renderer.zzc(enabled);
   }

   @Override
   public final boolean zzA(zzz sourceFormat) {
      return true;
   }

   @Override
   public final void zzl(int inputIndex, zzz sourceFormat, long startOfStreamOutputTimeUs, int preferredBufferSizeBytes, List filters) {
      // The empty-filter check runs before any state changes.
      zzdc.zzf(filters.isEmpty());
      // Only a change in zzv or zzw reaches onOutputSizeChanged, so sending the same size again
      // does nothing.
      if (sourceFormat.zzv != this.format.zzv || sourceFormat.zzw != this.format.zzw) {
         this.timingHelper.onOutputSizeChanged(sourceFormat.zzv, sourceFormat.zzw);
      }

      if (sourceFormat.zzx != this.format.zzx) {
         this.renderer.zzj(sourceFormat.zzx);
      }

      // The new format is stored before the stream check, so later comparisons and the zzacg
      // thrown by zzo use it.
      this.format = sourceFormat;
      // A repeated start time counts as the same stream. Example: calls with 0, 0 and then 5000000
      // trigger onStreamChanged twice.
      if (startOfStreamOutputTimeUs != this.lastPositionUs) {
         this.timingHelper.onStreamChanged(preferredBufferSizeBytes, startOfStreamOutputTimeUs);
         this.lastPositionUs = startOfStreamOutputTimeUs;
      }
   }

   @Override
   public final boolean zzB() {
      return this.timingHelper.isEnded();
   }

   @Override
   public final void zzm() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void zzn() {
   }

   @Override
   public final void zzo(long positionUs, long elapsedRealtimeUs) throws zzacg {
      // A zzik from rendering is rethrown as zzacg, together with the format stored at that
      // moment.
      try {
         this.timingHelper.render(positionUs, elapsedRealtimeUs);
      } catch (zzik exception) {
         zzz currentFormat = this.format;
         throw new zzacg(exception, currentFormat);
      }
   }

   @Override
   public final void zzp(long streamOffsetUs) {
      // Only stored here; it affects frames queued by later zzz calls.
      this.streamOffsetUs = streamOffsetUs;
   }

   @Override
   public final void zzq(int changeFrameRateStrategy) {
      this.renderer.zzh(changeFrameRateStrategy);
   }

   @Override
   public final void zzr(zzace listener, Executor listenerExecutor) {
      // Each zzz call reads the executor when the frame is queued, but the listener only when its
      // task runs.
      this.listener = listener;
      this.listenerExecutor = listenerExecutor;
   }

   @Override
   public final void zzs(Surface surface, zzel size) {
      this.surface = surface;
      this.renderer.zzk(surface);
   }

   @Override
   public final void zzt(float playbackSpeed) {
      this.renderer.zzl(playbackSpeed);
   }

   @Override
   public final void zzu(List effects) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void zzv(zzabi frameMetadataListener) {
      this.frameMetadataListener = frameMetadataListener;
   }

   @Override
   public final void zzw() {
      this.timingHelper.signalEndOfInput();
   }

   @Override
   public final void zzx() {
      this.renderer.zzd();
   }

   @Override
   public final void zzy() {
      this.renderer.zze();
   }

   @Override
   public final boolean zzz(long bufferPresentationTimeUs, zzacf textureInfo) {
      // The texture info is queued before its timestamp reaches the helper.
      this.pendingFrames.add(textureInfo);
      // The stream offset is removed before timing. Example: a buffer at 10000000 with an offset
      // of 1000000 is queued at 9000000.
      long presentationTimeUs = bufferPresentationTimeUs - this.streamOffsetUs;
      this.timingHelper.queueFrame(presentationTimeUs);
      // The lambda reads this.listener when it runs, so a listener set by zzr in the meantime
      // receives the call.
      this.listenerExecutor.execute(() -> this.listener.zzb());
      // Every frame is accepted, so callers never hold a frame back.
      return true;
   }

   @Override
   public final boolean zzC() {
      return true;
   }

   @Override
   public final boolean zzD(boolean applyAutoOffset) {
      return this.renderer.zzm(applyAutoOffset);
   }

   public static Surface getSurface(VideoSinkImpl videoSinkImpl) {
      return videoSinkImpl.surface;
   }

   public static zzabi getFrameMetadataListener(VideoSinkImpl videoSinkImpl) {
      return videoSinkImpl.frameMetadataListener;
   }

   public static zzace getListener(VideoSinkImpl videoSinkImpl) {
      return videoSinkImpl.listener;
   }

   /**
    * The getters return the live objects, so this is the same queue that zzz fills and zzj clears.
    */
   public static Queue getPendingFrames(VideoSinkImpl videoSinkImpl) {
      return videoSinkImpl.pendingFrames;
   }

   public static Executor getListenerExecutor(VideoSinkImpl videoSinkImpl) {
      return videoSinkImpl.listenerExecutor;
   }
}
