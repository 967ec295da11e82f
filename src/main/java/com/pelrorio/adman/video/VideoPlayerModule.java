/*
 * Drives the on-screen controls that sit around a media3 PlayerView during an ad. The play and
 * pause buttons forward to the IAdman and then swap which of the two buttons is visible. The
 * subtitle buttons toggle the subtitle view and its margins, and small helpers show or hide the
 * progress and microphone views. preloadImage fetches a background bitmap and an overlay bitmap,
 * blurs each one, and stores the results in public fields on the main thread. release clears the
 * adman reference, so an image that is still loading is dropped when its callback arrives.
 */
package com.pelrorio.adman.video;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerView;

import com.pelrorio.adman.IAdman;
import com.pelrorio.adman.event.EventType;
import com.pelrorio.adman.module.BaseAdmanModule;
import com.pelrorio.core.android.net.BitmapLoader;
import com.pelrorio.core.net.ICallback;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import okhttp3.JL0;
import app.bridge.KL0;

public class VideoPlayerModule extends BaseAdmanModule {

    public final static String TAG = VideoPlayerModule.class.getSimpleName();
    public static final String ID = "video_player";
    public final PlayerView playerView;
    public final ImageView logoView;
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final ImageView subtitlesOnButton;
    public final ImageView subtitlesOffButton;
    public final View progressView;
    public final View micView;
    /**
     * Blurred background from preloadImage; it stays null until a load succeeds, and release sets
     * it back to null.
     */
    public Bitmap backgroundImage;
    public Bitmap overlayImage;
    /**
     * Set to null by release, and the image callbacks check it for null before they use its
     * context.
     */
    public IAdman adman;

    public VideoPlayerModule(IAdman adman, PlayerView playerView, ImageView logoView,
                             ImageView playButton, ImageView pauseButton, ImageView subtitlesOn, ImageView subtitlesOff, View progressView, View micView) {
        this.adman = adman;
        this.playerView = playerView;
        this.logoView = logoView;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.subtitlesOnButton = subtitlesOn;
        this.subtitlesOffButton = subtitlesOff;
        this.progressView = progressView;
        this.micView = micView;
        // A click first tells the adman to play and then swaps the buttons so that pause shows;
        // the pause listener mirrors this.
        this.playButton.setOnClickListener(view -> {
            VideoPlayerModule.this.adman.play();
            VideoPlayerModule.this.play();
        });

        this.pauseButton.setOnClickListener(view -> {
            VideoPlayerModule.this.adman.pause();
            VideoPlayerModule.this.pause();
        });
        this.subtitlesOnButton.setOnClickListener(new JL0(this));
        this.subtitlesOffButton.setOnClickListener(new KL0(this));
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Either URL may be null, which skips that load. The two loads run independently, and onFail
     * leaves the matching field as it was.
     */
    public void preloadImage(String bgUlr, String overlayUrl) {
        if (bgUlr != null) {
            new BitmapLoader().GET(bgUlr, new ICallback<Bitmap>() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    // With no adman or context the blur cannot run, so the loaded image is dropped.
                    final IAdman admanRef = adman;
                    // Blurring needs the context, so after release the loaded bitmap is never
                    // blurred or stored.
                    if (admanRef == null || admanRef.getContext() == null) {
                        return;
                    }
                    // A radius of 100 with sampling 1 yields a new bitmap. The source is then
                    // recycled, unless it is already recycled, so only the blurred copy stays in
                    // memory.
                    final Bitmap bitmapBlur = new BlurTransformation(admanRef.getContext(), 100, 1).transform(bitmap);
                    if ((bitmap != null) && (!bitmap.isRecycled())) {
                        bitmap.recycle();
                    }
                    // The field write is posted to the main looper, so the field is written on the
                    // main thread whatever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if ((backgroundImage != null) && (!backgroundImage.isRecycled())) {
                            backgroundImage = null;
                        }
                        backgroundImage = bitmapBlur;
                    });
                }

                @Override
                public void onFail(Throwable throwable) {

                }
            });
        }

        if (overlayUrl != null) {
            new BitmapLoader().GET(overlayUrl, new ICallback<Bitmap>() {
                private void setOverlayBitmap(Bitmap bitmap) {
                    if ((overlayImage != null) && (!overlayImage.isRecycled())) {
                        overlayImage = null;
                    }
                    overlayImage = bitmap;
                }

                @Override
                public void onSuccess(final Bitmap bitmap) {
                    final IAdman admanRef = adman;
                    if (admanRef == null || admanRef.getContext() == null) {
                        return;
                    }
                    final Bitmap bitmapBlur = new BlurTransformation(admanRef.getContext(), 100, 1).transform(bitmap);
                    if ((bitmap != null) && (!bitmap.isRecycled())) {
                        bitmap.recycle();
                    }
                    // The overlay follows the same blur-and-recycle path as the background, and
                    // setOverlayBitmap runs on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> setOverlayBitmap(bitmapBlur));
                }

                @Override
                public void onFail(Throwable throwable) {

                }
            });
        }
    }

    @Override
    public EventType[] eventTypes() {
        // Returns an empty array, so this module declares no event types.
        return new EventType[0];
    }

    /**
     * Only drops references and does not recycle the bitmaps. Image callbacks that arrive after
     * this return early because adman is null.
     */
    public void release() {
        adman = null;
        backgroundImage = null;
        overlayImage = null;
    }

    @Override
    public String getId() {
        return ID;
    }

    public void showProgress(boolean isShow) {
        // INVISIBLE keeps the view's layout space, unlike GONE, so toggling does not shift
        // neighbouring views.
        progressView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    public void showMic(boolean isShow) {
        micView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    public void enableControls(boolean enable) {
        playButton.setEnabled(enable);
        pauseButton.setEnabled(enable);
    }

    /**
     * Only the button visibility changes here; playback itself is started through the adman by the
     * click listener.
     */
    public void play() {
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.INVISIBLE);
    }

    public void pause() {
        pauseButton.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.VISIBLE);
    }

    public float convertDpToPx(int size) {
        DisplayMetrics metrics = playerView.getContext().getResources().getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline; at densityDpi 480 the factor is 3, so
        // 148 dp gives 444.0 px.
        return size * (metrics.densityDpi / 160f);
    }

    public final void onSubtitlesOnClick(View v) {
        enableSubTitles(true);
    }

    public final void onSubtitlesOffClick(View v) {
        enableSubTitles(false);
    }

    @OptIn(markerClass = UnstableApi.class)
    public void setSubtitleMargin(int bottomInDP) {
        // A player without a subtitle view skips all text and margin changes.
        if (playerView.getSubtitleView() != null) {

            playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);;
            // The cast assumes that the subtitle view sits in a FrameLayout; other parent params
            // would throw ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getSubtitleView().getLayoutParams();
            // convert DP to PX
            params.bottomMargin = (int) convertDpToPx(bottomInDP);
            // The cast truncates; at densityDpi 480, 32 dp gives 96 px on each side.
            params.leftMargin = (int) convertDpToPx(32);
            params.rightMargin = (int) convertDpToPx(32);
            playerView.getSubtitleView().setLayoutParams(params);
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    public void enableSubTitles(boolean enable) {
        if (enable) {
            subtitlesOnButton.setVisibility(View.INVISIBLE);
            subtitlesOffButton.setVisibility(View.VISIBLE);
        } else {
            subtitlesOnButton.setVisibility(View.VISIBLE);
            subtitlesOffButton.setVisibility(View.INVISIBLE);

        }
        // The logo is hidden whether subtitles are turned on or off.
        logoView.setVisibility(View.INVISIBLE);

        if (playerView.getSubtitleView() != null) {
            if (enable) {
                // The margins are reapplied only when enabling; disabling just hides the subtitle
                // view and keeps its last layout.
                setSubtitleMargin(148);
            }
            playerView.getSubtitleView().setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
            playerView.getSubtitleView().invalidate();
        }
    }
}
