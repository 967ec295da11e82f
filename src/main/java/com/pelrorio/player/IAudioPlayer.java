/*
 * Contract for a player of one media item, with explicit states, separate listeners for state,
 * progress and completion, and a switch that mutes state notifications.
 */
package com.pelrorio.player;

import android.media.MediaPlayer;

/** A player of one ad's media, as Adman drives it. Positions and durations are in milliseconds. */
public interface IAudioPlayer {
    enum State { PREPARE, BUFFERING, READY, PLAYING, PAUSED, STOPPED, ERROR }

    interface StateListener {
        void onStateChange(State state);
    }

    interface ProgressListener {
        void onProgressChange(int position, int duration);
    }

    interface CompleteListener {
        void onComplete();
    }

    /**
     * AudioPlayer returns null here after dispose.
     */
    MediaPlayer getMediaPlayer();

    void setDispatchEnabled(boolean enabled);

    boolean isDispatchEnabled();

    State getState();

    void play();

    void pause();

    void resume();

    void rewind();

    void stop();

    void complete();

    void dispose();

    int getPosition();

    int getDuration();

    void setVolume(float volume);

    float getVolume();
}
