/*
 * Loudness listener that hands each update's Bundle back unchanged, so the codec receives the
 * controller's proposed parameters; neither constructor keeps any state.
 */
package app.bridge;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzsv;

public final class LoudnessUpdateListener
    implements LoudnessCodecController.OnLoudnessCodecUpdateListener {

  public LoudnessUpdateListener(final zzsv source) {}

  @Override
  public final Bundle onLoudnessCodecUpdate(MediaCodec codec, Bundle params) {
    return params;
  }

  public LoudnessUpdateListener() {}
}
