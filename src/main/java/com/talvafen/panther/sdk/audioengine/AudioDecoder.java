/*
 * Wraps one BALExoPlayer, listens to it from construction on, and turns its events into Listener
 * callbacks. After start, a main-looper runnable polls the position every 200 ms and ends the
 * track once it reaches playableDuration; the player's own ended state ends it too. The ended flag
 * makes the end report happen once, whichever of the two comes first.
 */
package com.talvafen.panther.sdk.audioengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem;
import com.talvafen.panther.sdk.feature.player.exoplayer.BALExoPlayer;

/**
 * Plays one track of a playlist on its own ExoPlayer and tells its listener when the track is
 * ready, when it fails and when it ends: at its natural end, or earlier once the position passes
 * the playable duration (the point where the next track is mixed in).
 */
public class AudioDecoder implements Player.Listener {

    public interface Listener {
        void onPlayBackEnded(@NonNull AudioDecoder audioDecoder);

        void onPlayerReady(@NonNull AudioDecoder audioDecoder);

        void onPlayerError(@NonNull AudioDecoder audioDecoder);

        void onPlayerSeekAction(long position);
    }

    private final BALExoPlayer player;
    private final TrackListItem track;
    private final long playableDuration;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by end. Once it is true, neither the poll nor the ended state reports again.
     */
    private boolean ended = false;

    private final Runnable endWatcher = new Runnable() {
        @Override
        public void run() {
            if (ended) return;
            // A playableDuration of 0 or less leaves only the natural end. Example: 180000 ends
            // the track at the first poll that finds the position at or past 180000 ms.
            if (playableDuration > 0 && player.getExoPlayer().getCurrentPosition() >= playableDuration) {
                end();
                return;
            }
            handler.postDelayed(this, 200);
        }
    };

    public AudioDecoder(Context context, TrackListItem track, long playableDuration, Listener listener) {
        this.player = new BALExoPlayer(context);
        this.track = track;
        this.playableDuration = playableDuration;
        this.listener = listener;
        player.addListener(this);
    }

    public BALExoPlayer getPlayer() {
        return player;
    }

    public TrackListItem getTrack() {
        return track;
    }

    public boolean hasEnded() {
        return ended;
    }

    /** Loads the track, starts it at [startPosition] ms with the given volume. */
    public boolean start(long startPosition, float volume) {
        // A failed prepare returns false before the volume, the playback or the poll are touched.
        if (!player.prepareMediaSource(track)) return false;
        player.getExoPlayer().setVolume(volume);
        player.getExoPlayer().prepare();
        if (startPosition > 0) player.getExoPlayer().seekTo(startPosition);
        player.playExoPlayer();
        handler.post(endWatcher);
        return true;
    }

    public void seekTo(long position) {
        player.getExoPlayer().seekTo(position);
        // Only seeks made through here reach the listener.
        if (listener != null) listener.onPlayerSeekAction(position);
    }

    private void end() {
        ended = true;
        handler.removeCallbacks(endWatcher);
        if (listener != null) listener.onPlayBackEnded(this);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // READY can come again after a seek or a rebuffer, so onPlayerReady may fire more than
        // once.
        if (playbackState == Player.STATE_READY) {
            if (listener != null) listener.onPlayerReady(this);
        } else if (playbackState == Player.STATE_ENDED && !ended) {
            end();
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // Errors are only reported; the decoder is neither ended nor released.
        if (listener != null) listener.onPlayerError(this);
    }

    /**
     * Sends no end report and leaves ended as it was; the player must not be used afterwards.
     */
    public void release() {
        handler.removeCallbacks(endWatcher);
        player.removeListener(this);
        player.releaseExoPlayer();
    }
}
