/*
 * Plays one of two VAST media URLs through a Media3 ExoPlayer, choosing between them by device
 * orientation, and exposes it through IAudioPlayer and the MediaPlayer callback interfaces.
 * Construction builds the player with an SD-capped adaptive track selector and schedules
 * prepareSource on the main looper; prepareSource picks the URL, builds an HLS or progressive
 * source, seeks to seekPosition and prepares. PlayerListener turns ExoPlayer playback states and
 * errors into onPrepared, onCompletion and onError calls, which move the class's own State through
 * changeState. While playing, a Timer task posts progress reports every 500 ms to a Handler, and
 * release frees the listeners, player and timer.
 */
package com.pelrorio.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import com.pelrorio.adman.Utils;
import com.pelrorio.vast.model.VASTMedia;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayer implements IAudioPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Built in initPlayer, and read again in handlePlaybackState to rewrite text-track overrides
     * each time the player becomes READY.
     */
    @OptIn(markerClass = UnstableApi.class)
    public DefaultTrackSelector trackSelector;

    public Player getExoPlayer() {
        return exoPlayer;
    }

    public VASTMedia getPortraitMedia() {
        return portraitMedia;
    }

    public VASTMedia getLandscapeMedia() {
        return landscapeMedia;
    }

    public static final String LOG_TAG = "Adman.VideoPlayer";

    /**
     * Set to null by release. Only onPrepared and reportProgress check for null; methods such as
     * play, getPosition or setVolume use it directly and must not be called after release.
     */
    protected ExoPlayer exoPlayer;
    /**
     * Null until the first changeState, which at the earliest happens in prepareSource; every
     * check compares it by identity.
     */
    public VideoPlayer.State state;

    public VASTMedia portraitMedia;
    public VASTMedia landscapeMedia;

    protected Context context;


    /**
     * Start offset in milliseconds applied by prepareSource; init resets it to 0 and restart
     * stores the current position here before rebuilding the source.
     */
    public int seekPosition;

    public VideoPlayer.ProgressListener progressListener;
    public VideoPlayer.StateListener stateListener;
    public VideoPlayer.CompleteListener completeListener;


    /**
     * Cached value returned by getVolume; it starts at 1.0 and is only updated through setVolume,
     * never read back from the player.
     */
    public float volume;

    public boolean nextTransition;

    /**
     * Drives both ExoPlayer's own play-when-ready flag and whether onPrepared calls play once the
     * state reaches READY.
     */
    public boolean playWhenReady;

    public String logTag;

    public String name;

    /**
     * Created only by initPlayer when its delay is positive; startProgressTimer schedules tasks on
     * it and release cancels it.
     */
    public Timer progressTimer;
    public TimerTask progressTask;
    /**
     * Period in milliseconds between progress reports, which gives two reports per second while
     * playing.
     */
    public final long progressInterval = 500;
    /**
     * Created lazily by the first startProgressTimer with the no-argument constructor, so it binds
     * to the looper of the thread that first starts playback.
     */
    public Handler handler;
    public long lastDuration;
    public long lastPosition;

    /**
     * When true, onCompletion rewinds the player to the start without playing after reporting
     * completion.
     */
    public boolean needToStart = false;

    public final int retryCount;
    public final int maxAttempts = 5;

    /**
     * Passes backgroundAudible on as playWhenReady, so that flag decides autoplay; it also uses a
     * retry count of 3 and no listeners.
     */
    public VideoPlayer(final Context context, final VASTMedia portraitMedia, final VASTMedia landscapeMedia, final boolean nextTransition, final boolean backgroundAudible) {
        this(context, portraitMedia, landscapeMedia, nextTransition, backgroundAudible, 3, null, null, null);
    }

    /**
     * Leaves state null and calls initPlayer(1000), so the first prepareSource, and with it the
     * orientation-based URL choice, happens one second later on the main thread.
     */
    @OptIn(markerClass = UnstableApi.class)
    public VideoPlayer(Context context, VASTMedia portraitMedia, VASTMedia landscapeMedia, final boolean nextTransition, final boolean playWhenReady, final int retryCount, final VideoPlayer.StateListener stateListener, final VideoPlayer.ProgressListener progressListener, final VideoPlayer.CompleteListener completeListener) {
        this.context = context;

        this.playWhenReady = playWhenReady;
        this.retryCount = retryCount;

        this.stateListener = stateListener;
        this.progressListener = progressListener;
        this.completeListener = completeListener;

        this.portraitMedia = portraitMedia;
        this.landscapeMedia = landscapeMedia;

        this.nextTransition = nextTransition;

        state = null;

        volume = 1.0f;

        initPlayer(1000);
    }

    /**
     * Keeps the current playWhenReady setting while swapping in new media.
     */
    public void init(final VASTMedia portraitMedia, final VASTMedia landscapeMedia, final boolean nextTransition) {
        init(portraitMedia, landscapeMedia, nextTransition, playWhenReady);
    }

    /**
     * Reuses the existing ExoPlayer: the new source replaces the old one and playback starts again
     * from position 0, with state set to PREPARE by prepareSource.
     */
    public void init(final VASTMedia portraitMedia, final VASTMedia landscapeMedia, final boolean nextTransition, final boolean playWhenReady) {
        this.portraitMedia = portraitMedia;
        this.landscapeMedia = landscapeMedia;
        this.nextTransition = nextTransition;
        this.playWhenReady = playWhenReady;
        exoPlayer.setPlayWhenReady(playWhenReady);

        seekPosition = 0;

        prepareSource();
    }

    /**
     * Caps video selection at SD size before the player is built, so adaptive streams never pick
     * larger renditions. With delay 1000, as the constructor passes, preparation is posted to the
     * main looper one second later; a delay of 0 or less prepares at once on the calling thread
     * and leaves progressTimer unset.
     */
    @OptIn(markerClass = UnstableApi.class)
    public final void initPlayer(long delay) {

        final AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);
        final DefaultLoadControl loadControl = new DefaultLoadControl();

        trackSelector.setParameters(trackSelector
                .buildUponParameters()
                .setMaxVideoSizeSd());

        exoPlayer = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        exoPlayer.addListener(new PlayerListener());
        exoPlayer.setPlayWhenReady(playWhenReady);

        if (delay > 0) {
            progressTimer = new Timer();
            new Handler(Looper.getMainLooper()).postDelayed(() -> prepareSource(), delay);
        } else {
            prepareSource();
        }
    }

    @UnstableApi
    public class PlayerListener implements Player.Listener {
        @Override
        public void onEvents(@NonNull Player player, Player.Events events) {
            // Because of the else-if, a batch holding both a state change and an error is handled
            // only as a state change.
            if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                handlePlaybackState(player.getPlaybackState());
            } else if (events.contains(Player.EVENT_PLAYER_ERROR)) {
                handlePlayerError(player.getPlayerError());
            }
        }

        // on READY, forces a selection override on the last track of every text renderer
        @OptIn(markerClass = UnstableApi.class)
        public void handlePlaybackState(@Player.State int playbackState) {
            // BUFFERING is reported only before playback starts, so rebuffering during play leaves
            // the state at PLAYING or PAUSED. READY calls onPrepared only in the same case, so a
            // READY after a seek does not restart playback.
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    if (state != State.PLAYING && state != State.PAUSED) {
                        changeState(State.BUFFERING);
                    }
                    break;
                case Player.STATE_READY:
                    DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
                    MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                    if(mappedTrackInfo != null) {
                        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex ++) {
                            int trackType = mappedTrackInfo.getRendererType(rendererIndex);
                            if(trackType == C.TRACK_TYPE_TEXT) {
                                TrackGroupArray trackGroupsArray = mappedTrackInfo.getTrackGroups(rendererIndex);
                                if(trackGroupsArray != null ){
                                    // The nested loops leave groupIndex at the last non-empty
                                    // group and tracks at that group's last index. For groups of
                                    // lengths 2, 3 and 0, the result is groupIndex 1 and tracks 2.
                                    // If every group is empty, groupIndex stays -1 and the
                                    // renderer's parameters are left unchanged.
                                    int groupIndex = -1;
                                    int tracks = -1;
                                    for (int i = 0; i < trackGroupsArray.length; i++) {
                                        TrackGroup trackGroup = trackGroupsArray.get(i);
                                        for (int j = 0; j < trackGroup.length; j++) {
                                            tracks = j;
                                            groupIndex = i;
                                        }
                                    }
                                    if(groupIndex != -1){
                                        // The old override is cleared and the renderer re-enabled
                                        // before the new override is set. Parameters are applied
                                        // once per text renderer, each time building on the same
                                        // builder.
                                        builder.clearSelectionOverride(rendererIndex, trackGroupsArray);
                                        builder.setRendererDisabled(rendererIndex, false);

                                        DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
                                        builder.setSelectionOverride(rendererIndex, trackGroupsArray, selectionOverride);
                                        trackSelector.setParameters(builder.build());
                                    }
                                }
                            }
                        }
                    }
                    if (state != State.PLAYING && state != State.PAUSED) {
                        onPrepared(null);
                    }
                    break;
                case Player.STATE_ENDED:
                    onCompletion(null);
                    break;
                // A move to IDLE is treated as a failure unless stop() caused it.
                case Player.STATE_IDLE:
                    if (state != State.STOPPED) {
                        onError(null, 0, 0);
                    }
                    break;
            }
        }

        public void handlePlayerError(@Nullable PlaybackException error) {
            // Any error, even a null one, is routed to onError and so ends in the ERROR state.
            if(error != null){
               error.printStackTrace();
            }
            onError(null, 0, 0);
        }

        @Override
        public void onPlaybackStateChanged(@Player.State int playbackState) {

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

        }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException error) {

        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {

        }

        @Override
        public void onTimelineChanged(@NonNull Timeline timeline, @Player.TimelineChangeReason int reason) {

        }

        @Override
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

        }

        @Override
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

        }

        @Override
        public void onTrackSelectionParametersChanged(@NonNull TrackSelectionParameters parameters) {

        }

        @Override
        public void onAudioAttributesChanged(@NonNull AudioAttributes audioAttributes) {

        }

        @Override
        public void onVolumeChanged(float volume) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

        }

        @Override
        public void onDeviceInfoChanged(@NonNull DeviceInfo deviceInfo) {

        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {

        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {

        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onCues(@NonNull List<Cue> cues) {

        }

        @Override
        public void onCues(@NonNull CueGroup cueGroup) {

        }

        @Override
        public void onMetadata(@NonNull Metadata metadata) {

        }

        @Override
        public void onTracksChanged(@NonNull Tracks tracks) {

        }

        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, @Player.DiscontinuityReason int reason) {

        }

        @Override
        public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {

        }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {

        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, @Player.State int playbackState) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        }

        @Override
        public void onAvailableCommandsChanged(@NonNull Player.Commands availableCommands) {

        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, @Player.MediaItemTransitionReason int reason) {

        }

        @Override
        public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {

        }

        @Override
        public void onPlaylistMetadataChanged(@NonNull MediaMetadata mediaMetadata) {

        }
    }
    @OptIn(markerClass = UnstableApi.class)
    private void prepareSource() {

        final String url = selectUrl();

        changeState(State.PREPARE);
        try {
            MediaSource mediaSource = createMediaSource2(url);
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.seekTo(seekPosition);
            exoPlayer.prepare();
        } catch (IllegalStateException exception) {
            changeState(State.ERROR);
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    public final MediaSource createMediaSource2(String url) {
        Uri uri = Uri.parse(url);
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();

        if (uri.getLastPathSegment().contains("m3u8")) {
            // HLS
            DefaultHlsExtractorFactory hlsExtractorFactory = new DefaultHlsExtractorFactory();

            return new HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(3))
                    .setExtractorFactory(hlsExtractorFactory)
                    .createMediaSource(MediaItem.fromUri(url));
        }

        // Progressive
        return new ProgressiveMediaSource.Factory(dataSourceFactory)
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(3))
                .createMediaSource(MediaItem.fromUri(url));
    }

    /**
     * A null or empty name gives the bare LOG_TAG; for example, the name "main" gives
     * "Adman.VideoPlayer.main".
     */
    public void setName(final String name) {
        this.name = name;

        if (name == null || name.isEmpty()) {
            logTag = LOG_TAG;
        } else {
            logTag = LOG_TAG + "." + name;
        }
    }

    public void setNeedToStart(boolean needToStart) {
        this.needToStart = needToStart;
    }

    /**
     * Listeners are cleared before stop, so the STOPPED transition stop may trigger is not
     * reported. The timer is cancelled and purged so its thread ends.
     */
    public final void release() {
        stateListener = null;
        progressListener = null;
        completeListener = null;

        stop();

        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return null;
    }

    @Override
    public void setDispatchEnabled(boolean enabled) {

    }

    @Override
    public boolean isDispatchEnabled() {
        return false;
    }

    @Override
    public VideoPlayer.State getState() {
        return state;
    }

    // when complete, stop async updater, go to stopped and notify the listener
    @Override
    public void complete() {
        // The listener is notified after the change to STOPPED, so it sees the player already
        // stopped.
        stopProgressTimer();

        changeState(State.STOPPED);

        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    // called when destroying the player in any state
    @Override
    public void dispose() {
        // Release is posted to the main looper, so it runs later on the main thread whatever
        // thread calls this.
        new Handler(Looper.getMainLooper()).post(this::release);
    }

    @Override
    public int getPosition() {
        // ExoPlayer's millisecond position is narrowed to int.
        return (int) exoPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        // Before the duration is known ExoPlayer returns C.TIME_UNSET; the int cast keeps only its
        // low 32 bits, which gives 1.
        return (int) exoPlayer.getDuration();
    }

    /**
     * Called by changeState before the new state is stored. Entering PLAYING sends one immediate
     * progress report.
     */
    public void onChangeState(final VideoPlayer.State fromState, final VideoPlayer.State toState) {
        if (toState == State.PLAYING) {
            reportProgress();
        }
    }

    /**
     * Empty hook that reportProgress calls before notifying progressListener, with the same
     * position and duration in milliseconds.
     */
    public void onChangeProgress(final int currentPosition, final int duration) {

    }

    @Override
    public void onCompletion(final MediaPlayer player) {
        // complete leaves the state at STOPPED while ExoPlayer sits in ENDED rather than IDLE.
        // toStart therefore skips prepare, sets READY and seeks to 0 without playing.
        complete();
        if(needToStart){
            toStart(false);
        }
    }

    @Override
    public boolean onError(final MediaPlayer player, final int what, final int extra) {
        String.format("onError, url: %s", selectUrl());
        // The timer is stopped before ERROR is set, so no further progress reports arrive.
        // Returning false tells MediaPlayer-style callers that the error was not handled.
        stopProgressTimer();
        changeState(State.ERROR);
        return false;
    }

    // when ready, start playing if requested
    @Override
    public void onPrepared(final MediaPlayer player) {
        // Returns early if the player has already been released.
        if (exoPlayer == null) {
            return;
        }

        changeState(State.READY);

        if (playWhenReady) {
            play();
        }
    }

    @Override
    public void pause() {
        // The progress timer is stopped even when the player is not PLAYING; only a PLAYING player
        // is paused and moved to PAUSED.
        stopProgressTimer();
        if (state == State.PLAYING) {
            exoPlayer.pause();
            changeState(State.PAUSED);
        }
    }

    @Override
    public void play() {
        // Only PAUSED or READY can start playback. The state changes first, so onChangeState's
        // immediate report comes before ExoPlayer resumes and before the timer's first tick.
        if (state == State.PAUSED || state == State.READY) {
            changeState(State.PLAYING);
            exoPlayer.play();
            startProgressTimer();
        }
    }

    public void restart() {
        // Calls selectUrl again, so a rotation since the last prepare can switch to the other
        // media, and playback continues from the saved position.
        seekPosition = getPosition();
        stopProgressTimer();

        prepareSource();
    }

    // resume = alias for play
    @Override
    public void resume() {
        play();
    }

    @Override
    public void rewind() {
        // Has effect only while PLAYING or PAUSED; it seeks to 0 and leaves the state as it was.
        if (state == State.PLAYING || state == State.PAUSED) {
            exoPlayer.seekTo(0);
        }
    }

    public void setCompleteListener(final VideoPlayer.CompleteListener listener) {
        this.completeListener = listener;
    }

    public void setProgressListener(final VideoPlayer.ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setStateListener(final VideoPlayer.StateListener listener) {
        this.stateListener = listener;
    }

    // set the playback volume of exact player
    @Override
    public void setVolume(final float volume) {
        // Stored before being applied, so getVolume returns the last requested value.
        this.volume = volume;
        exoPlayer.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return volume;
    }

    // stop without going to initialized
    @Override
    public void stop() {
        // Only PLAYING or PAUSED are stopped. Setting STOPPED also makes the IDLE state that
        // follows not count as an error in handlePlaybackState.
        stopProgressTimer();

        if (state == State.PLAYING || state == State.PAUSED) {
            exoPlayer.stop();
            changeState(State.STOPPED);
        }
    }

    public void toStart(final boolean start) {
        // Ignored in ERROR or PREPARE. After stop, ExoPlayer is IDLE and is prepared again; after
        // natural completion it is ENDED and only needs the seek. The state is forced to READY so
        // play can start it.
        if (state != State.ERROR && state != State.PREPARE) {
            if (state == State.STOPPED && exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
                exoPlayer.prepare();
            }
            changeState(State.READY);
            exoPlayer.seekTo(0);
            if (start) {
                play();
            }
        }
    }

    /**
     * Reads the orientation on every call, so each prepare or restart picks the media matching the
     * current orientation.
     */
    public final String selectUrl() {
        if (Utils.isPortraitOrientation(context)) {
            return portraitMedia.url;
        }
        return landscapeMedia.url;
    }

    private void startProgressTimer() {
        // The handler is created on first use, so it binds to the looper of the thread calling
        // here.
        if (handler == null) {
            handler = new Handler();
        }

        // Cancelling any previous task first keeps at most one periodic task; the first report
        // runs with no delay.
        stopProgressTimer();
        progressTask = new TimerTask() {
            public final void reportProgressOnMain() {
                reportProgress();
            }

            @Override
            public void run() {
                // run executes on the Timer's thread, so reports are posted to the handler instead
                // of reaching the player directly.
                handler.post(() -> reportProgressOnMain());
            }
        };

        progressTimer.schedule(progressTask, 0, progressInterval);
    }

    private void stopProgressTimer() {
        // Cancels only the task; the Timer and its thread stay for the next startProgressTimer
        // until release.
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    private void reportProgress() {
        // Position and duration are read separately for the hook and for the listener, both
        // narrowed to int milliseconds.
        if (exoPlayer != null) {
            onChangeProgress((int) exoPlayer.getCurrentPosition(), (int) exoPlayer.getDuration());
        }
        if (progressListener != null && exoPlayer != null) {
            progressListener.onProgressChange((int) exoPlayer.getCurrentPosition(), (int) exoPlayer.getDuration());
        }
    }

    public void changeState(final VideoPlayer.State newState) {
        // Setting the same state again does nothing, so listeners hear only real transitions; the
        // hook sees the old state and the listener runs after it is stored.
        if (state != newState) {
            onChangeState(state, newState);
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChange(newState);
            }
        }
    }

    /**
     * Returns the flag set by the constructor or the last init.
     */
    public boolean hasNextTransition() {
        return nextTransition;
    }
}
