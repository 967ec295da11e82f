/*
 * Click listener that calls enableSubTitles(true) on the held VideoPlayerModule, whichever view it
 * is attached to.
 */
package okhttp3;

import android.view.View;

import com.pelrorio.adman.video.VideoPlayerModule;

public final class JL0 implements View.OnClickListener {
    public final VideoPlayerModule videoPlayerModule;

    public JL0(VideoPlayerModule videoPlayerModule) {
        this.videoPlayerModule = videoPlayerModule;
    }

    @Override
    public final void onClick(View view) {
        this.videoPlayerModule.enableSubTitles(true);
    }
}
