/*
 * Wraps a MediaPlayer in a small state machine. The constructor starts asynchronous preparation in
 * PREPARE, and onPrepared moves to READY and starts playback if that was asked for. play, pause,
 * stop and complete move between PLAYING, PAUSED and STOPPED, and a failure moves to ERROR. Every
 * transition goes through changeState, which notifies only on a real change and only while
 * dispatch is enabled. A main-looper Handler repeats progressTask while playing, and every path
 * out of PLAYING removes it. dispose releases the MediaPlayer and should be the last call made on
 * the object.
 */
package com.pelrorio.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays an audio ad's media with android.media.MediaPlayer. It reports state changes, progress
 * every 500 ms while playing, and completion, all on the main thread.
 */
public class AudioPlayer implements IAudioPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Milliseconds between progress reports while playing; it is final, so every instance uses the
     * same interval.
     */
    public final long progressInterval = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StateListener stateListener;
    private final ProgressListener progressListener;
    private final CompleteListener completeListener;
    private MediaPlayer mediaPlayer;
    private State state;
    private float volume = 1.0f;
    private boolean playWhenReady;
    /**
     * When false, state still changes but listeners aren't told, and missed changes aren't
     * replayed when dispatch is turned back on.
     */
    private boolean dispatchEnabled = true;

    /**
     * Reports, then reschedules itself, so a single post keeps a report coming every 500 ms until
     * removeCallbacks stops it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            handler.postDelayed(this, progressInterval);
        }
    };

    public AudioPlayer(String url, boolean playWhenReady, StateListener stateListener,
                       ProgressListener progressListener, CompleteListener completeListener) {
        this.playWhenReady = playWhenReady;
        this.stateListener = stateListener;
        this.progressListener = progressListener;
        this.completeListener = completeListener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // state starts null, so this first change always notifies, before any caller could turn
        // dispatch off.
        changeState(State.PREPARE);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            changeState(State.ERROR);
        }
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void setDispatchEnabled(boolean enabled) {
        dispatchEnabled = enabled;
    }

    @Override
    public boolean isDispatchEnabled() {
        return dispatchEnabled;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // A preparation that finishes after dispose is ignored.
        if (mediaPlayer == null) return;
        // Applies a volume that was set while preparing.
        mediaPlayer.setVolume(volume, volume);
        changeState(State.READY);
        // playWhenReady comes from the constructor or from a play call made during PREPARE.
        if (playWhenReady) play();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        complete();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        handler.removeCallbacks(progressTask);
        changeState(State.ERROR);
        // Returning true marks the error as handled, so MediaPlayer doesn't also call
        // onCompletion.
        return true;
    }

    /** Plays from READY or PAUSED; before the media is ready the call is kept for then. */
    @Override
    public void play() {
        // Calls in PLAYING, STOPPED or ERROR do nothing.
        if (state == State.READY || state == State.PAUSED) {
            mediaPlayer.start();
            changeState(State.PLAYING);
            // Removing the task before posting it keeps a single progress loop.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        } else if (state == State.PREPARE) {
            playWhenReady = true;
        }
    }

    @Override
    public void pause() {
        // The progress loop is stopped even when the player isn't playing.
        handler.removeCallbacks(progressTask);
        if (state == State.PLAYING) {
            mediaPlayer.pause();
            changeState(State.PAUSED);
        }
    }

    @Override
    public void resume() {
        play();
    }

    @Override
    public void rewind() {
        // Seeks only; the state and the progress loop stay as they were.
        if (state == State.PLAYING || state == State.PAUSED) mediaPlayer.seekTo(0);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(progressTask);
        if (state == State.PLAYING || state == State.PAUSED) {
            mediaPlayer.stop();
            changeState(State.STOPPED);
        }
    }

    @Override
    public void complete() {
        handler.removeCallbacks(progressTask);
        // One last report gives listeners the final position before STOPPED.
        reportProgress();
        // complete is public too, so called directly it forces STOPPED from any state and always
        // calls the complete listener.
        changeState(State.STOPPED);
        if (completeListener != null) completeListener.onComplete();
    }

    @Override
    public void dispose() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public int getPosition() {
        // 0 while preparing, in error or after dispose, when the MediaPlayer can't supply a
        // position.
        return mediaPlayer != null && state != State.PREPARE && state != State.ERROR ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null && state != State.PREPARE && state != State.ERROR ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        // The value is kept in the field, so onPrepared can apply it again once preparation ends.
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public float getVolume() {
        return volume;
    }

    private void reportProgress() {
        if (progressListener != null && mediaPlayer != null) {
            progressListener.onProgressChange(getPosition(), getDuration());
        }
    }

    private void changeState(State newState) {
        // A call with the current state doesn't notify, for example a second pause.
        if (state != newState) {
            state = newState;
            if (stateListener != null && dispatchEnabled) stateListener.onStateChange(newState);
        }
    }
}
