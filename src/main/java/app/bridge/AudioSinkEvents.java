/*
 * Static hook points for four audio sink events: a new player id, a new output device, a sink
 * reset and an underrun with a long value. Every body is empty, so calls have no effect.
 */
package app.bridge;

import android.media.AudioDeviceInfo;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkEvents {
    public static void onPlayerIdChanged(AudioSink audioSink, @Nullable PlayerId playerId) {
    }

    /**
     * Marked for API level 23 because AudioDeviceInfo exists only from that level.
     */
    @RequiresApi(23)
    public static void onAudioDeviceChanged(AudioSink audioSink, @Nullable AudioDeviceInfo audioDeviceInfo) {
    }

    public static void onSinkReset(AudioSink audioSink) {
    }

    public static void onSinkUnderrun(AudioSink audioSink, long j) {
    }
}
