/*
 * Drives track playback through one shared, lazily created instance. play builds an AudioDecoder
 * for the new song and disposes of the previous decoder. DirectCut releases the old decoder at
 * once; the other modes hand its player to an ExoPlayerMixer fade-out and release it after the
 * fade. Cast output keeps no player: playCastPlayer, pauseCast, resumeCast and seekCastTo only
 * keep a position and the elapsed-realtime moment it was taken. getCurrentCastTimePlayer
 * extrapolates the current position from these two values. outputLocal selects which of the two
 * states isPlaying reports, and setTrackListener must come before play for start failures to be
 * reported.
 */
package com.talvafen.panther.sdk.audioengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem;
import com.talvafen.panther.sdk.feature.player.exoplayer.BALExoPlayer;

/**
 * The playlist audio engine: one {@link AudioDecoder} per track, the outgoing track faded out by an
 * {@link ExoPlayerMixer} while the next one starts (unless the change is a direct cut). When the
 * output is a Cast device, the engine only keeps the cast position and the stream URL.
 */
public final class AudioManager {

    /** How the next track replaces the current one. */
    public enum CrossFade { DirectCut, Linear, NonLinear }

    /**
     * Fade lengths for the two mixed CrossFade modes. The previous decoder is released once the
     * same delay has passed.
     */
    private static final long LINEAR_FADE_MS = 3000L;
    private static final long NON_LINEAR_FADE_MS = 6000L;

    private static AudioManager instance;

    public static synchronized AudioManager instance() {
        if (instance == null) instance = new AudioManager();
        return instance;
    }

    /** A monotonic clock in microseconds. */
    public static long clockMicroseconds() {
        // Counts from boot, including deep sleep. For example, 5,000,000,000 ns gives 5,000,000
        // µs.
        return SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    private TrackListItem currentSong;
    private AudioDecoder currentDecoder;
    private AudioDecoder.Listener trackListener;
    private boolean outputLocal = true;
    private String wifiStreamUrl;
    /**
     * Cast position in ms as of castClockStart. While castPlaying is set, the time elapsed since
     * that clock reading is added to it.
     */
    private long castPosition;
    private long castClockStart;
    private boolean castPlaying;

    private AudioManager() {
    }

    public TrackListItem getCurrentSong() {
        return currentSong;
    }

    public void setCurrentSong(TrackListItem currentSong) {
        this.currentSong = currentSong;
    }

    public void setTrackListener(AudioDecoder.Listener listener) {
        trackListener = listener;
    }

    public void setOutputLocal(boolean local) {
        outputLocal = local;
    }

    @Nullable
    public BALExoPlayer getCurrentPlayer() {
        return currentDecoder == null ? null : currentDecoder.getPlayer();
    }

    public String getWifiStreamUrl() {
        return wifiStreamUrl;
    }

    /** Whether the current track ended by itself (so the next one may be mixed in). */
    public boolean playEnded() {
        return currentDecoder != null && currentDecoder.hasEnded();
    }

    public boolean isPlaying() {
        if (!outputLocal) return castPlaying;
        BALExoPlayer player = getCurrentPlayer();
        // Requires both a play request and the READY state, so buffering reports false.
        return player != null && player.getExoPlayer().getPlayWhenReady()
                && player.getExoPlayer().getPlaybackState() == Player.STATE_READY;
    }

    public long getCurrentTimePlayed() {
        BALExoPlayer player = getCurrentPlayer();
        return player == null ? 0L : player.getExoPlayer().getCurrentPosition();
    }

    public long getTrackDuration() {
        BALExoPlayer player = getCurrentPlayer();
        long duration = player == null ? 0L : player.getExoPlayer().getDuration();
        // ExoPlayer gives a non-positive value while the duration is unknown. In that case the
        // song's own duration is used instead.
        if (duration > 0) return duration;
        return currentSong == null ? 0L : currentSong.getDuration();
    }

    public long getCurrentCastTimePlayer() {
        // Example: resumed at 10,000 ms and 2,500 ms ago gives 12,500 ms. While paused, the stored
        // value is returned unchanged.
        return castPlaying ? castPosition + (SystemClock.elapsedRealtime() - castClockStart) : castPosition;
    }

    public long getCastTrackDuration() {
        return currentSong == null ? 0L : currentSong.getDuration();
    }

    /** Plays [song] locally from max(initialTime, position), mixing out the track playing. */
    public void play(Context context, Player.Listener playerListener, TrackListItem song, long initialTime,
                     long position, float volume, CrossFade crossFade, long playableDuration) {
        AudioDecoder previous = currentDecoder;
        if (previous != null) {
            // The old player keeps sounding under the fade. Its release is posted to the main
            // looper after fadeMs, so the fade isn't cut short. Every mode other than Linear gets
            // the 6000 ms fade.
            if (crossFade != CrossFade.DirectCut) {
                ExoPlayerMixer mixer = new ExoPlayerMixer();
                mixer.setupPlayer(previous.getPlayer());
                long fadeMs = crossFade == CrossFade.Linear ? LINEAR_FADE_MS : NON_LINEAR_FADE_MS;
                mixer.setupFadeOut(fadeMs, crossFade);
                mixer.start();
                new Handler(Looper.getMainLooper()).postDelayed(previous::release, fadeMs);
            } else {
                previous.release();
            }
        }
        currentSong = song;
        wifiStreamUrl = streamUrl(song);
        // The field is replaced before start, so getCurrentPlayer already returns the new player
        // even if starting fails.
        currentDecoder = new AudioDecoder(context, song, playableDuration, trackListener);
        currentDecoder.getPlayer().addListener(playerListener);
        // Starts from the later offset: initialTime 0 and position 42,000 start at 42,000 ms. A
        // false return from start is reported to the track listener.
        if (!currentDecoder.start(Math.max(initialTime, position), volume) && trackListener != null) {
            trackListener.onPlayerError(currentDecoder);
        }
    }

    /** Remembers where the Cast device starts [song]; the app's cast player plays it. */
    public void playCastPlayer(Context context, TrackListItem song, long initialTime, long position,
                               float volume, CrossFade crossFade, long playableDuration) {
        // Stops the local player without releasing it, so currentDecoder stays set while the Cast
        // device plays.
        stopExoPlayer();
        currentSong = song;
        wifiStreamUrl = streamUrl(song);
        castPosition = Math.max(initialTime, position);
        castClockStart = SystemClock.elapsedRealtime();
        castPlaying = true;
    }

    public void pause() {
        BALExoPlayer player = getCurrentPlayer();
        if (player != null) player.pauseExoPlayer();
    }

    public void resume() {
        BALExoPlayer player = getCurrentPlayer();
        if (player != null) player.playExoPlayer();
    }

    public void pauseCast() {
        // Freezes the extrapolated position before castPlaying is cleared. Afterwards
        // getCurrentCastTimePlayer returns castPosition as it stands.
        castPosition = getCurrentCastTimePlayer();
        castPlaying = false;
    }

    public void resumeCast(long position) {
        // A position of zero or below keeps the position frozen by pauseCast.
        if (position > 0) castPosition = position;
        castClockStart = SystemClock.elapsedRealtime();
        castPlaying = true;
    }

    public void seekTo(long position) {
        if (currentDecoder != null) currentDecoder.seekTo(position);
    }

    public void seekCastTo(long position) {
        castPosition = position;
        // Restarting the clock stops time played before the seek from being added to the new
        // position.
        castClockStart = SystemClock.elapsedRealtime();
        if (trackListener != null) trackListener.onPlayerSeekAction(position);
    }

    public void stopExoPlayer() {
        BALExoPlayer player = getCurrentPlayer();
        if (player != null) player.stopExoPlayer();
    }

    public void release() {
        if (currentDecoder != null) currentDecoder.release();
        currentDecoder = null;
        currentSong = null;
        // Only the playing flag is cleared on the cast side. The cast position and the stream URL
        // keep their values.
        castPlaying = false;
    }

    private static String streamUrl(TrackListItem song) {
        // Prefers the HLS manifest, then the export file, and skips null or empty values. file_url
        // is returned as it is, even when it is null or empty.
        if (song.getHls_manifest_url() != null && !song.getHls_manifest_url().isEmpty()) return song.getHls_manifest_url();
        if (song.getFile_export_url() != null && !song.getFile_export_url().isEmpty()) return song.getFile_export_url();
        return song.getFile_url();
    }
}
