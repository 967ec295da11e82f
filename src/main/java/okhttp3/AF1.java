/*
 * Pairs a primary renderer with an optional secondary one for a single renderer index and forwards
 * player operations to whichever of them is enabled or holds the relevant stream. The state field
 * records which renderer is active and which one receives the next stream. prepareState picks a
 * preparing state, replaceStream hands the stream to primary or secondary according to that state,
 * and resumeRendering or switchToPendingStream later settles on STATE_PRIMARY or STATE_SECONDARY.
 * A stream is matched to a renderer by comparing object identity with each renderer's zzp(). The
 * two replaced flags make sure zzI runs at most once after each replaceStream.
 */
package okhttp3;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzabi;
import com.google.android.gms.internal.ads.zzbl;
import com.google.android.gms.internal.ads.zzdc;
import com.google.android.gms.internal.ads.zzik;
import com.google.android.gms.internal.ads.zzlq;
import com.google.android.gms.internal.ads.zzlv;
import com.google.android.gms.internal.ads.zzlz;
import com.google.android.gms.internal.ads.zzvb;
import com.google.android.gms.internal.ads.zzwt;
import com.google.android.gms.internal.ads.zzxi;
import com.google.android.gms.internal.ads.zzyq;
import com.google.android.gms.internal.ads.zzyy;
import com.google.android.gms.internal.ads.zzz;

import j$.util.Objects;

import java.io.IOException;

/** Holds a primary and an optional secondary renderer and moves streams between them. */
public final class AF1 {
  /**
   * Index into the per-renderer arrays of TD1 and zzyy objects that this pair reads from, for
   * example mediaPeriodHolder.c[rendererIndex].
   */
  public final int rendererIndex;

  // The primary renderer is the active one.
  private static final int STATE_PRIMARY = 0;
  // The secondary renderer is the active one.
  private static final int STATE_SECONDARY = 1;
  // The primary renderer takes the next stream while no renderer is active.
  private static final int STATE_PREPARING_PRIMARY = 2;
  // The secondary renderer takes the next stream while the primary one is active.
  private static final int STATE_PREPARING_SECONDARY = 3;
  // The primary renderer takes the next stream while the secondary one is active.
  private static final int STATE_SWITCHING_TO_PRIMARY = 4;

  /**
   * Null when there is only one renderer; hasSecondaryRenderer reports this.
   */
  @Nullable public final zzlv secondaryRenderer;
  public final zzlv primaryRenderer;

  /**
   * Always one of the five STATE_ constants; it starts at STATE_PRIMARY and reset returns it
   * there.
   */
  public int state;
  /**
   * Set by replaceStream and cleared either by disableAfterStop after it calls zzI or by
   * resetRenderers.
   */
  public boolean primaryStreamReplaced;
  public boolean secondaryStreamReplaced;

  public AF1(
      zzlv primaryRenderer, @Nullable zzlv secondaryRenderer, int rendererIndex) {
    this.primaryRenderer = primaryRenderer;
    this.rendererIndex = rendererIndex;
    this.secondaryRenderer = secondaryRenderer;
    state = STATE_PRIMARY;
    primaryStreamReplaced = false;
    secondaryStreamReplaced = false;
  }

  public int getTrackType() {
    return primaryRenderer.zzb();
  }

  public boolean hasSecondaryRenderer() {
    return secondaryRenderer != null;
  }

  /**
   * Counts renderers whose zzcU() is not 0, so the result is 0, 1 or 2.
   */
  public int getEnabledRendererCount() {
    int enabledRendererCount = 0;
    if (isEnabled(primaryRenderer)) {
      enabledRendererCount++;
    }
    if (secondaryRenderer != null && isEnabled(secondaryRenderer)) {
      enabledRendererCount++;
    }
    return enabledRendererCount;
  }

  public boolean isCurrentStream(TD1 mediaPeriodHolder) {
    boolean isCurrent = false;
    // True when the state is a pending-start state and the stream belongs to the primary, or when
    // the state is STATE_PREPARING_SECONDARY and the stream belongs to the secondary.
    isCurrent |= isPendingStart() && getRendererForStream(mediaPeriodHolder) == primaryRenderer;
    isCurrent |=
        isTransitioningToPrimary() && getRendererForStream(mediaPeriodHolder) == secondaryRenderer;
    return isCurrent;
  }

  /**
   * Throws if neither renderer holds the stream, so callers should check hasStream first.
   */
  public long getStreamPositionUs(@Nullable TD1 rendererStream) {
    zzlv renderer = getRendererForStream(rendererStream);
    Objects.requireNonNull(renderer);
    return renderer.zzcW();
  }

  public boolean hasStream(@Nullable TD1 rendererStream) {
    return getRendererForStream(rendererStream) != null;
  }

  /**
   * A stream held by neither renderer counts as ready, so it never holds back the caller.
   */
  public boolean isReadyOrEnded(@Nullable TD1 mediaPeriodHolder) {
    zzlv renderer = getRendererForStream(mediaPeriodHolder);
    return renderer == null
        || renderer.zzQ()
        || renderer.zzX()
        || renderer.zzW();
  }

  public boolean isReady(TD1 mediaPeriodHolder) {
    zzlv renderer = getRendererForStream(mediaPeriodHolder);
    Objects.requireNonNull(renderer);
    return renderer.zzQ();
  }

  /**
   * A null secondary counts as valid in isStreamValid, so with one renderer only the primary
   * decides the result.
   */
  public boolean areBothReady(TD1 mediaPeriodHolder)
  {
    return isStreamValid(mediaPeriodHolder, primaryRenderer)
        && isStreamValid(mediaPeriodHolder, secondaryRenderer);
  }

  /**
   * Starts as true, so a pair with neither renderer enabled reports ended. With both enabled, both
   * must report zzW().
   */
  public boolean isEnded() {
    boolean ended = true;
    if (isEnabled(primaryRenderer)) {
      ended = primaryRenderer.zzW();
    }
    if (secondaryRenderer != null && isEnabled(secondaryRenderer)) {
      ended &= secondaryRenderer.zzW();
    }
    return ended;
  }

  public boolean isSwitching() {
    return isPendingStart() || isTransitioningToPrimary();
  }

  /**
   * Completes a switch begun by prepareState and calls setAudioSessionId before the state changes.
   * SWITCHING_TO_PRIMARY calls setAudioSessionId(true) and becomes PRIMARY, and
   * PREPARING_SECONDARY calls setAudioSessionId(false) and becomes SECONDARY. PREPARING_PRIMARY
   * goes straight to PRIMARY, and any other state is left unchanged.
   */
  public void resumeRendering() throws zzik {
    if (state == STATE_PREPARING_SECONDARY || state == STATE_SWITCHING_TO_PRIMARY) {
      setAudioSessionId(state == STATE_SWITCHING_TO_PRIMARY);
      state = state == STATE_SWITCHING_TO_PRIMARY
          ? STATE_PRIMARY
          : STATE_SECONDARY;
    } else if (state == STATE_PREPARING_PRIMARY) {
      state = STATE_PRIMARY;
    }
  }

  public void replaceStream(
      zzlz configuration,
      zzyq formats,
      zzwt stream,
      long startPositionUs,
      boolean releaseAfterStreamEnds,
      boolean isPlaying,
      long positionUs,
      long mediaPeriodOffsetUs,
      zzvb mediaPeriodId,
      oA1 renderers)
      throws zzik {
    // A null track selection yields an empty format array; see getStreamFormats.
    zzz[] zzs = getStreamFormats(formats);
    // The primary takes the stream in PRIMARY, PREPARING_PRIMARY and SWITCHING_TO_PRIMARY, and the
    // secondary takes it in SECONDARY and PREPARING_SECONDARY. The replaced flag is set before
    // zzs, so it stays set even if zzs throws.
    if (state == STATE_PRIMARY
        || state == STATE_PREPARING_PRIMARY
        || state == STATE_SWITCHING_TO_PRIMARY) {
      primaryStreamReplaced = true;
      final zzlv renderer = primaryRenderer;
      renderer.zzs(configuration, zzs, stream, startPositionUs, releaseAfterStreamEnds, isPlaying, positionUs, mediaPeriodOffsetUs, mediaPeriodId);
      renderers.c(renderer);
    } else {
      secondaryStreamReplaced = true;
      final zzlv renderer = secondaryRenderer;
      renderer.zzs(configuration, zzs, stream, startPositionUs, releaseAfterStreamEnds, isPlaying, positionUs, mediaPeriodOffsetUs, mediaPeriodId);
      renderers.c(renderer);
    }
  }

  /**
   * Only one renderer is called, the primary in preference to the secondary.
   */
  public void enableMayRenderStartOfStream() {
    if (isEnabled(primaryRenderer)) {
      primaryRenderer.zzt();
    } else if (secondaryRenderer != null && isEnabled(secondaryRenderer)) {
      secondaryRenderer.zzt();
    }
  }

  /**
   * Starts at most one renderer per call, and only a renderer whose zzcU() is 1. The primary is
   * skipped in SWITCHING_TO_PRIMARY and the secondary in PREPARING_SECONDARY, and the secondary is
   * tried only when the primary did not qualify.
   */
  public void startIfReady() throws zzik {
    if (primaryRenderer.zzcU() == 1
        && state != STATE_SWITCHING_TO_PRIMARY) {
      primaryRenderer.zzO();
    } else if (secondaryRenderer != null
        && secondaryRenderer.zzcU() == 1
        && state != STATE_PREPARING_SECONDARY) {
      secondaryRenderer.zzO();
    }
  }

  /**
   * Both enabled renderers get the same positions, the primary first.
   */
  public void render(long positionUs, long elapsedRealtimeUs) throws zzik {
    if (isEnabled(primaryRenderer)) {
      primaryRenderer.zzV(positionUs, elapsedRealtimeUs);
    }

    if (secondaryRenderer != null && isEnabled(secondaryRenderer)) {
      secondaryRenderer.zzV(positionUs, elapsedRealtimeUs);
    }
  }

  // The message is always sent with type 11.
  public void sendMessage(int messageType, @Nullable Object payload, TD1 rendererStream)
      throws zzik {
    zzlq renderer = getRendererForStream(rendererStream);
    Objects.requireNonNull(renderer);
    renderer.zzu(11, payload);
  }

  /**
   * Unlike resetRendererPosition, this quietly does nothing when no renderer holds the stream.
   */
  public void resetStreamPosition(TD1 rendererStream, long positionUs) throws zzik {
    zzlv renderer = getRendererForStream(rendererStream);
    if (renderer != null) {
      renderer.zzJ(positionUs);
    }
  }

  public void resetRendererPosition(
      TD1 rendererStream, long positionUs) {
    zzlv renderer = getRendererForStream(rendererStream);
    Objects.requireNonNull(renderer);
    resetPosition(renderer, positionUs);
  }

  /**
   * Each disableAfterStop call reaches zzI only if that renderer's replaced flag is set.
   */
  public void maybeSetEnded() {
    if (!isEnabled(primaryRenderer)) {
      disableAfterStop(/* disablePrimary= */ true);
    }

    if (secondaryRenderer != null && secondaryRenderer.zzcU() == 0) {
      disableAfterStop(/* disablePrimary= */ false);
    }
  }

  public void maybeThrowStreamError(TD1 rendererStream)
      throws IOException {
    zzlv renderer = getRendererForStream(rendererStream);
    Objects.requireNonNull(renderer);
    renderer.zzw();
  }

  /**
   * Checks only the renderer the current state designates. In SECONDARY or PREPARING_SECONDARY the
   * secondary must be non-null or this throws.
   */
  public boolean isAnyEnabled() {
    return state == STATE_PRIMARY || state == STATE_PREPARING_PRIMARY
        || state == STATE_SWITCHING_TO_PRIMARY ? isEnabled(primaryRenderer)
        : isEnabled(Objects.requireNonNull(secondaryRenderer));
  }

  /**
   * stopIfStarted calls zzP only on a renderer whose zzcU() is 2.
   */
  public void stop() {
    if (isEnabled(primaryRenderer)) {
      stopIfStarted(primaryRenderer);
    }
    if (secondaryRenderer != null && isEnabled(secondaryRenderer)) {
      stopIfStarted(secondaryRenderer);
    }
  }

  /**
   * Expects not to be switching, which is the condition passed to zzdc.zzf. An enabled primary
   * gives PREPARING_SECONDARY, otherwise an enabled secondary gives SWITCHING_TO_PRIMARY, and with
   * neither enabled the state becomes PREPARING_PRIMARY.
   */
  public void prepareState() {
    zzdc.zzf(!isSwitching());
    state = isEnabled(primaryRenderer) ? STATE_PREPARING_SECONDARY
        : (secondaryRenderer != null && isEnabled(secondaryRenderer))
            ? STATE_SWITCHING_TO_PRIMARY : STATE_PREPARING_PRIMARY;
  }

  /**
   * Only the three switching states act. SWITCHING_TO_PRIMARY disables the primary and becomes
   * SECONDARY, PREPARING_PRIMARY disables the primary and becomes PRIMARY, and PREPARING_SECONDARY
   * disables the secondary and becomes PRIMARY.
   */
  public void switchToPendingStream(oA1 rendererReadingPeriod) {
    if (!isSwitching()) {
      return;
    }
    boolean pendingTransition = state == STATE_SWITCHING_TO_PRIMARY;
    int newState = pendingTransition ? STATE_SECONDARY : STATE_PRIMARY;

    boolean isTransition = pendingTransition || state == STATE_PREPARING_PRIMARY;
    zzlv rendererToDisable = isTransition ? primaryRenderer : secondaryRenderer;
    Objects.requireNonNull(rendererToDisable);

    disableRenderer(rendererToDisable, rendererReadingPeriod);
    disableAfterStop(/* disablePrimary= */ isTransition);
    state = newState;
  }

  /**
   * Whether the secondary is enabled is read before disableRenderer runs on it, so the decision
   * uses its state before disabling. If it was enabled and not preparing, the primary is then sent
   * to it with message 17. The pair always ends in STATE_PRIMARY.
   */
  public void reset(oA1 rendererReadingPeriod) throws zzik {
    disableRenderer(primaryRenderer, rendererReadingPeriod);
    if (secondaryRenderer != null) {
      boolean enableAudioFromPrimary =
          isEnabled(secondaryRenderer)
              && state != STATE_PREPARING_SECONDARY;
      disableRenderer(secondaryRenderer, rendererReadingPeriod);
      disableAfterStop(/* disablePrimary= */ false);
      if (enableAudioFromPrimary) {
        setAudioSessionId(/* skipForPrimary= */ true);
      }
    }
    state = STATE_PRIMARY;
  }

  /**
   * Clears the replaced flags, so a later disableAfterStop will not call zzI for streams set
   * before this reset.
   */
  public void resetRenderers() {
    primaryRenderer.zzG();
    primaryStreamReplaced = false;
    if (secondaryRenderer != null) {
      secondaryRenderer.zzG();
      secondaryStreamReplaced = false;
    }
  }

  /**
   * A renderer that is taking a pending stream keeps its position: the primary is skipped in
   * SWITCHING_TO_PRIMARY and PREPARING_PRIMARY, and the secondary in PREPARING_SECONDARY.
   */
  public void seekTo(long seekPositionUs) {
    if (isEnabled(primaryRenderer)
        && state != STATE_SWITCHING_TO_PRIMARY
        && state != STATE_PREPARING_PRIMARY) {
      resetPosition(primaryRenderer, seekPositionUs);
    }
    if (secondaryRenderer != null
        && isEnabled(secondaryRenderer)
        && state != STATE_PREPARING_SECONDARY) {
      resetPosition(secondaryRenderer, seekPositionUs);
    }
  }

  public void setPlaybackSpeed(float currentSpeed, float targetSpeed) throws zzik {
    primaryRenderer.zzM(currentSpeed, targetSpeed);
    if (secondaryRenderer != null) {
      secondaryRenderer.zzM(currentSpeed, targetSpeed);
    }
  }

  public void setTimeline(zzbl timeline) {
    primaryRenderer.zzN(timeline);
    if (secondaryRenderer != null) {
      secondaryRenderer.zzN(timeline);
    }
  }

  /**
   * Sent with message type 7 to both renderers, and only when the primary's zzb() is 2.
   */
  public void setVideoFrameMetadataListener(zzabi listener) throws zzik {
    if (primaryRenderer.zzb() == 2) {
      primaryRenderer.zzu(7, listener);
      if (secondaryRenderer != null) {
        secondaryRenderer.zzu(7, listener);
      }
    }
  }

  /**
   * Goes to just one renderer: the secondary in SWITCHING_TO_PRIMARY or SECONDARY, the primary
   * otherwise.
   */
  public void setVideoOutput(@Nullable Object output) throws zzik {
    if (primaryRenderer.zzb() != 2) {
      return;
    }
    if (state != STATE_SWITCHING_TO_PRIMARY && state != STATE_SECONDARY) {
      primaryRenderer.zzu(1, output);
      return;
    }
    Objects.requireNonNull(secondaryRenderer).zzu(1, output);
  }

  /**
   * The volume is boxed once and the same Float goes with message type 2 to both renderers, only
   * when the primary's zzb() is 1.
   */
  public void setVolume(float volume) throws zzik {
    if (primaryRenderer.zzb() == 1) {
      Float volumeValue = volume;
      primaryRenderer.zzu(2, volumeValue);
      if (secondaryRenderer != null) {
        secondaryRenderer.zzu(2, volumeValue);
      }
    }
  }

  public void updateRendererStreams(
      zzwt oldStream, oA1 rendererReadingPeriod, long newPositionUs, boolean releaseAfterStreamEnds)
      throws zzik {
    resetRenderer(primaryRenderer, oldStream, rendererReadingPeriod, newPositionUs, releaseAfterStreamEnds);
    if (secondaryRenderer != null) {
      resetRenderer(secondaryRenderer, oldStream, rendererReadingPeriod, newPositionUs, releaseAfterStreamEnds);
    }
  }

  /**
   * Picks the secondary when it exists, the state is not PREPARING_SECONDARY, and either the state
   * is not PRIMARY or the primary is disabled. For example, SECONDARY picks the secondary, while
   * PRIMARY with an enabled primary picks the primary. The position is reset only when the
   * renderer was enabled in the old result, zzR() is false, and the track is now disabled, its
   * config changed (two null configs count as equal), or a switch is under way.
   */
  public void onTrackSelectionChanged(
      zzyy oldTrackSelectorResult, zzyy newTrackSelectorResult, long positionUs) {
    boolean isEnabledOld = oldTrackSelectorResult.zzb(rendererIndex);
    boolean isEnabledNew = newTrackSelectorResult.zzb(rendererIndex);

    zzlv renderer = secondaryRenderer != null
        && (state != STATE_PREPARING_SECONDARY
            && (state != STATE_PRIMARY || !isEnabled(primaryRenderer)))
            ? secondaryRenderer : primaryRenderer;

    if (isEnabledOld && !renderer.zzR()) {
      int trackType = getTrackType();
      zzlz oldConfig = oldTrackSelectorResult.zzb[rendererIndex];
      zzlz newConfig = newTrackSelectorResult.zzb[rendererIndex];
      boolean rendererIsBeingDisabled = !isEnabledNew
          || !Objects.equals(newConfig, oldConfig)
          || isSwitching();
      if (rendererIsBeingDisabled) {
        resetPosition(renderer, positionUs);
      }
    }
  }

  /**
   * Returns null for a null holder or an empty slot. Matching is by identity, so an equal but
   * distinct stream object is not matched.
   */
  @Nullable
  public zzlv getRendererForStream(@Nullable TD1 mediaPeriodHolder) {
    if (mediaPeriodHolder == null
        || mediaPeriodHolder.c[rendererIndex] == null) {
      return null;
    }
    zzwt stream = mediaPeriodHolder.c[rendererIndex];
    if (primaryRenderer.zzp() == stream) {
      return primaryRenderer;
    }
    if (secondaryRenderer != null && secondaryRenderer.zzp() == stream) {
      return secondaryRenderer;
    }
    return null;
  }

  /**
   * Returns 1 for a missing, disabled or mid-switch renderer, or when the track is enabled and the
   * stream is unchanged. Returns 3 after handing a new stream to a renderer with zzR() false.
   * Returns 1 after disabling a renderer that reports zzW(), and 0 otherwise. updateBothRenderers
   * combines these codes.
   */
  public int updateRenderer(
      @Nullable zzlv renderer,
      TD1 mediaPeriodHolder,
      zzyy newTrackSelectorResult,
      oA1 rendererReadingPeriod)
      throws zzik {
    if (renderer == null || !isEnabled(renderer)) {
      return 1;
    }
    if (renderer == primaryRenderer && isPendingStart()) {
      return 1;
    }
    if (renderer == secondaryRenderer && isTransitioningToPrimary()) {
      return 1;
    }
    zzwt stream = renderer.zzp();
    zzwt newStream = mediaPeriodHolder.c[rendererIndex];
    boolean isTrackEnabled = newTrackSelectorResult.zzb(rendererIndex);
    if (isTrackEnabled && stream == newStream) {
      return 1;
    }
    if (!renderer.zzR()) {
      zzz[] formats = getStreamFormats(newTrackSelectorResult.zzc[rendererIndex]);
      Objects.requireNonNull(newStream);
      renderer.zzH(formats, newStream, mediaPeriodHolder.f(), mediaPeriodHolder.p, mediaPeriodHolder.g.a);
      return 3;
    }
    if (renderer.zzW()) {
      disableRenderer(renderer, rendererReadingPeriod);
      if (!isTrackEnabled || isSwitching()) {
        disableAfterStop(/* disablePrimary= */ renderer == primaryRenderer);
      }
      return 1;
    } else {
      return 0;
    }
  }

  /**
   * Message 17 links the pair: true sends the primary to the secondary and false the reverse.
   * Either way the secondary must be non-null.
   */
  public void setAudioSessionId(boolean skipForPrimary) throws zzik {
    if (skipForPrimary) {
      Objects.requireNonNull(secondaryRenderer).zzu(17, primaryRenderer);
    } else {
      primaryRenderer.zzu(17, Objects.requireNonNull(secondaryRenderer));
    }
  }

  /**
   * The renderer must be one of the pair. A disabled renderer is left alone; otherwise it is
   * passed to rendererReadingPeriod.b, stopped if started, and then zzr is called.
   */
  public void disableRenderer(zzlv renderer, oA1 rendererReadingPeriod) {
    zzdc.zzf(primaryRenderer == renderer || secondaryRenderer == renderer);
    if (!isEnabled(renderer)) {
      return;
    }
    rendererReadingPeriod.b(renderer);
    stopIfStarted(renderer);
    renderer.zzr();
  }

  /** Returns whether the renderer's state is not 0 (disabled). */
  public static boolean isEnabled(zzlv renderer) {
    return renderer.zzcU() != 0;
  }

  public boolean isPendingStart() {
    return state == STATE_PREPARING_PRIMARY || state == STATE_SWITCHING_TO_PRIMARY;
  }

  public boolean isTransitioningToPrimary() {
    return state == STATE_PREPARING_SECONDARY;
  }

  public static void stopIfStarted(zzlv renderer) {
    if (renderer.zzcU() == 2) {
      renderer.zzP();
    }
  }

  public static void resetPosition(zzlv renderer, long positionUs) {
    renderer.zzK();
    // zzxi renderers are not handled here.
    if (renderer instanceof zzxi) {
      throw new NullPointerException();
    }
  }

  /**
   * A selection whose zzh() is 3 yields zza(0) through zza(2) in order, and a null selection
   * yields an empty array.
   */
  public static zzz[] getStreamFormats(@Nullable zzyq trackSelection) {
    int length = trackSelection != null ? trackSelection.zzh() : 0;
    zzz[] formats = new zzz[length];
    for (int i = 0; i < length; i++) {
      formats[i] = Objects.requireNonNull(trackSelection).zza(i);
    }
    return formats;
  }

  /**
   * Disables the renderer if it's enabled and its stream doesn't match the given stream; otherwise
   * resets its position when {@code canKeepPlaying} is set.
   *
   * @param renderer    The renderer.
   * @param newStream   The stream to compare with.
   * @param rendererReadingPeriod   Receives the renderer when it is disabled.
   * @param newPositionUs   The position to reset to.
   * @param canKeepPlaying   Whether to reset the position of a matching renderer.
   * @throws zzik If an error occurs.
   */
  public void resetRenderer(
      zzlv renderer,
      zzwt newStream,
      oA1 rendererReadingPeriod,
      long newPositionUs,
      boolean canKeepPlaying)
      throws zzik {
    if (!isEnabled(renderer)) {
      return;
    }
    // An identity mismatch disables the renderer without touching its position.
    if (newStream != renderer.zzp()) {
      disableRenderer(renderer, rendererReadingPeriod);
      return;
    }
    if (canKeepPlaying) {
      renderer.zzJ(newPositionUs);
    }
  }

  /**
   * True for a null renderer or one holding no stream. A renderer holding this holder's stream is
   * valid if zzQ() is true or the holder's g.g flag is set; otherwise it is valid only if the next
   * holder m has this renderer's stream in the same slot.
   */
  public boolean isStreamValid(
      TD1 mediaPeriodHolder,
      @Nullable zzlv renderer) {
    if (renderer == null) {
      return true;
    }
    zzwt stream = mediaPeriodHolder.c[rendererIndex];
    if (renderer.zzp() != null) {
      if (renderer.zzp() == stream) {
        if (stream == null || renderer.zzQ()) {
          return true;
        }
        boolean infoFlag = mediaPeriodHolder.g.g;
        if (infoFlag) {
          return true;
        }
      }
      TD1 nextMediaPeriodHolder = mediaPeriodHolder.m;
      return nextMediaPeriodHolder != null
          && nextMediaPeriodHolder.c[rendererIndex] == renderer.zzp();
    }
    return true;
  }

  /**
   * Guarded by the replaced flag, so repeated calls run zzI once per replaceStream.
   */
  public void disableAfterStop(boolean disablePrimary) {
    if (disablePrimary) {
      if (primaryStreamReplaced) {
        primaryRenderer.zzI();
        primaryStreamReplaced = false;
      }
    } else {
      if (secondaryStreamReplaced) {
        Objects.requireNonNull(secondaryRenderer);
        secondaryRenderer.zzI();
        secondaryStreamReplaced = false;
      }
    }
  }

  /**
   * Both renderers are always updated. The primary's code wins unless it is 1: primary 1 with
   * secondary 3 gives 3, but primary 0 with secondary 3 gives 0.
   */
  public int updateBothRenderers(
      TD1 mediaPeriodHolder,
      zzyy trackSelectorResult,
      oA1 rendererReadingPeriod)
      throws zzik {
    int primaryState = updateRenderer(
        primaryRenderer, mediaPeriodHolder, trackSelectorResult, rendererReadingPeriod);
    int secondaryState = updateRenderer(
        secondaryRenderer, mediaPeriodHolder, trackSelectorResult, rendererReadingPeriod);
    if (primaryState == 1) {
      return secondaryState;
    }
    return primaryState;
  }
}
