/*
 * Runs one ad at a time. preload fetches the request URL on a background thread and parses the
 * response as VAST. Back on the main thread, onLoaded keeps the first ad and builds an AudioPlayer
 * for its first media file. Player state and progress callbacks then drive tracking pings and the
 * events dispatched to bound modules and listeners, and finish drops the ad so preload can fetch
 * another. The player starts only when playRequested and canShow both hold, either at once in play
 * or when the player reports READY. reset cancels all of this, including a load in flight, by
 * bumping loadGeneration.
 */
package com.pelrorio.adman;

import android.content.Context;
import android.media.MediaMetadata;
import android.os.Handler;
import android.os.Looper;

import com.pelrorio.adman.event.AdmanEvent;
import com.pelrorio.adman.module.BaseAdmanModule;
import com.pelrorio.adman.voice.AdmanVoice;
import com.pelrorio.player.AudioPlayer;
import com.pelrorio.player.IAudioPlayer;
import com.pelrorio.vast.VASTParser;
import com.pelrorio.vast.model.VASTAd;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads one ad of an {@link AdmanRequest} from the ad server (VAST) and plays it: it reports the
 * ad's states as {@link AdmanEvent}s on the main thread and fires the ad's impression, tracking and
 * error URLs. After COMPLETED, NONE or FAILED, {@link #preload()} loads the next ad.
 */
public class Adman implements IAdman {
    /** Milliseconds before the end from which the ad counts as almost complete. */
    public static final int ALMOST_COMPLETE_MILLIS = 3000;

    private final Context context;
    private final AdmanRequest request;
    /**
     * Load results are posted here, so onLoaded and its dispatches run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread: the ad request and every tracking ping run one at a time, in the order
     * they were submitted.
     */
    private final ExecutorService network = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write lets a listener add or remove listeners from inside onAdmanEvent without
     * disturbing the loop in dispatch.
     */
    private final List<AdmanEvent.Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<BaseAdmanModule> modules = new ArrayList<>();
    private final Map<String, Object> metadata = new HashMap<>();

    /**
     * The type of the last dispatched event; play also reuses it to repeat a NONE or FAILED
     * outcome.
     */
    private AdmanEvent.Type state = AdmanEvent.Type.NONE;
    private boolean loading;
    private boolean canShow;
    private boolean playRequested;
    private boolean started;
    private boolean almostComplete;
    /**
     * Quartile events already fired for the current ad, so each one pings only once even though
     * progress keeps reporting.
     */
    private final List<String> firedQuartiles = new ArrayList<>();
    private VASTAd ad;
    private AudioPlayer player;
    /**
     * Bumped by reset; a load captures it when it starts, and its result is ignored if the value
     * has changed meanwhile.
     */
    private int loadGeneration;

    public Adman(Context context, AdmanRequest request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void bindModule(BaseAdmanModule module) {
        // Binding the same module twice has no effect.
        if (module == null || modules.contains(module)) return;
        modules.add(module);
        module.bind(this);
    }

    @Override
    public void addListener(AdmanEvent.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(AdmanEvent.Listener listener) {
        listeners.remove(listener);
    }

    public AdmanEvent.Type getState() {
        return state;
    }

    /** Requests an ad unless one is loading, loaded or playing. */
    @Override
    public void preload() {
        if (loading || ad != null) return;
        final String url = request.buildUrl();
        // No URL means FAILED straight away, with no request and no PRELOADING.
        if (url == null) {
            dispatch(AdmanEvent.Type.FAILED);
            return;
        }
        loading = true;
        final int generation = loadGeneration;
        dispatch(AdmanEvent.Type.PRELOADING);
        network.execute(() -> {
            VASTAd loaded = null;
            boolean failed = false;
            try {
                List<VASTAd> ads = VASTParser.parse(get(url));
                // Only the first ad in the response is used. An empty response yields NONE, while
                // any exception from the request or the parse yields FAILED.
                loaded = ads.isEmpty() ? null : ads.get(0);
            } catch (Exception e) {
                failed = true;
            }
            final VASTAd result = loaded;
            final boolean error = failed;
            handler.post(() -> {
                // A load that spanned a reset finds a newer generation and is dropped, leaving
                // loading as reset set it.
                if (generation == loadGeneration) onLoaded(result, error);
            });
        });
    }

    private void onLoaded(VASTAd loaded, boolean failed) {
        loading = false;
        if (failed) {
            dispatch(AdmanEvent.Type.FAILED);
            return;
        }
        if (loaded == null) {
            dispatch(AdmanEvent.Type.NONE);
            return;
        }
        ad = loaded;
        // Per-ad progress state starts over for each new ad.
        started = false;
        almostComplete = false;
        firedQuartiles.clear();
        metadata.clear();
        metadata.put(MediaMetadata.METADATA_KEY_TITLE, ad.title);
        metadata.put(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, ad.companionImage);
        // Duration is in seconds; 30.5 becomes 30500 milliseconds.
        metadata.put(MediaMetadata.METADATA_KEY_DURATION, (long) (ad.duration * 1000));
        player = new AudioPlayer(ad.media.get(0).url, false, this::onPlayerState, this::onProgress, this::onComplete);
    }

    /** The integrator allows the ad to be shown from now on. */
    @Override
    public void sendCanShow() {
        canShow = true;
    }

    /**
     * Plays the loaded ad (once its media is ready and showing is allowed); with no ad it repeats
     * the NONE or FAILED outcome so the caller moves on.
     */
    @Override
    public void play() {
        if (player == null) {
            // While a load is running, or before any final outcome, playRequested is recorded
            // instead, so the READY callback can start playback.
            if (!loading && (state == AdmanEvent.Type.NONE || state == AdmanEvent.Type.FAILED)) {
                dispatch(state);
            } else {
                playRequested = true;
            }
            return;
        }
        playRequested = true;
        // canShow must already be set; otherwise only playRequested is recorded.
        if (canShow) player.play();
    }

    @Override
    public void pause() {
        // Clearing playRequested keeps a later READY from starting playback.
        playRequested = false;
        if (player != null) player.pause();
    }

    /** Stops and drops the current ad and its listeners and modules. */
    @Override
    public void reset() {
        if (player != null) player.dispose();
        player = null;
        ad = null;
        loading = false;
        // Invalidates any load in flight, so its result will be ignored.
        loadGeneration++;
        playRequested = false;
        canShow = false;
        // Modules and listeners are dropped too, so they must be bound and added again after a
        // reset; state goes back to NONE without any event being dispatched.
        for (BaseAdmanModule module : modules) module.unbind();
        modules.clear();
        listeners.clear();
        state = AdmanEvent.Type.NONE;
    }

    @Override
    public IAudioPlayer getPlayer() {
        return player;
    }

    @Override
    public Map<String, Object> getMetadata() {
        // Null while no ad is loaded, even though the map keeps its last contents.
        return ad == null ? null : metadata;
    }

    @Override
    public boolean isVoiceRecording() {
        for (BaseAdmanModule module : modules) {
            if (module instanceof AdmanVoice && ((AdmanVoice) module).isRecording()) return true;
        }
        return false;
    }

    private void onPlayerState(IAudioPlayer.State playerState) {
        // Callbacks that arrive after finish or reset, when ad is null, are ignored.
        if (ad == null) return;
        switch (playerState) {
            case READY:
                dispatch(AdmanEvent.Type.READY);
                if (playRequested && canShow) player.play();
                break;
            case PLAYING:
                // The first PLAYING of an ad fires impressions, creativeView and start once; every
                // later PLAYING counts as a resume.
                if (!started) {
                    started = true;
                    fire(ad.impressions);
                    fire(ad.trackingsFor("creativeView"));
                    fire(ad.trackingsFor("start"));
                    dispatch(AdmanEvent.Type.STARTED);
                } else {
                    fire(ad.trackingsFor("resume"));
                    dispatch(AdmanEvent.Type.RESUMED);
                }
                break;
            case PAUSED:
                fire(ad.trackingsFor("pause"));
                dispatch(AdmanEvent.Type.PAUSED);
                break;
            case ERROR:
                // On a player error the ad's error URLs are pinged, then the ad is dropped with
                // FAILED.
                fire(ad.errors);
                finish(AdmanEvent.Type.FAILED);
                break;
            default:
                break;
        }
    }

    private void onProgress(int position, int duration) {
        // A zero or unknown duration skips all checks.
        if (ad == null || duration <= 0) return;
        // The thresholds use integer division: for 30000 ms they are 7500, 15000 and 22500.
        quartile("firstQuartile", position >= duration / 4);
        quartile("midpoint", position >= duration / 2);
        quartile("thirdQuartile", position >= duration * 3 / 4);
        // Almost complete starts ALMOST_COMPLETE_MILLIS before the end, or a quarter of the
        // duration before it for short ads: 30000 ms gives 27000, and 8000 ms gives min(3000,
        // 2000), so 6000.
        if (!almostComplete && position >= duration - Math.min(ALMOST_COMPLETE_MILLIS, duration / 4)) {
            almostComplete = true;
            dispatch(AdmanEvent.Type.ALMOST_COMPLETE);
        }
    }

    private void quartile(String event, boolean reached) {
        if (reached && !firedQuartiles.contains(event)) {
            firedQuartiles.add(event);
            fire(ad.trackingsFor(event));
        }
    }

    private void onComplete() {
        if (ad == null) return;
        // Reporting the full duration first fires any quartile or ALMOST_COMPLETE that the
        // progress updates skipped, so they all come before complete.
        onProgress(player.getDuration(), player.getDuration());
        fire(ad.trackingsFor("complete"));
        finish(AdmanEvent.Type.COMPLETED);
    }

    private void finish(AdmanEvent.Type type) {
        // Clearing ad lets preload fetch the next one.
        if (player != null) player.dispose();
        player = null;
        ad = null;
        playRequested = false;
        dispatch(type);
    }

    private void dispatch(AdmanEvent.Type type) {
        // State is set before anyone is notified, so getState inside a callback already returns
        // the new type.
        state = type;
        AdmanEvent event = new AdmanEvent(type);
        // Modules are iterated over a copy, so a module that changes the module list during its
        // callback does not break the loop; modules hear each event before listeners do.
        for (BaseAdmanModule module : new ArrayList<>(modules)) module.onAdmanEvent(event);
        for (AdmanEvent.Listener listener : listeners) listener.onAdmanEvent(event);
    }

    private void fire(final List<String> urls) {
        // Each URL becomes its own task on the network thread; failures are swallowed, so a failed
        // ping is not retried.
        for (final String url : new ArrayList<>(urls)) {
            network.execute(() -> {
                try {
                    get(url);
                } catch (Exception ignored) {
                }
            });
        }
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each time out after 10 seconds.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int status = connection.getResponseCode();
            // Any status outside 200 to 299 raises an IOException, which preload treats as a
            // failed load.
            if (status < 200 || status > 299) throw new java.io.IOException("HTTP " + status);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                // The body is decoded as UTF-8, whatever charset the response declares.
                return out.toString("UTF-8");
            }
        } finally {
            // The connection is released whether reading succeeded or threw.
            connection.disconnect();
        }
    }
}
