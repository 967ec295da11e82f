/*
 * Connects a SeekBar's touch and progress callbacks to a UIMediaController, passing start and stop
 * tracking through unchanged. Progress changes go through onProgressChanged, which may snap a
 * position the user chose to the limits in controller.e before reporting it: zzd is the lower
 * bound and zzc the upper bound.
 */
package okhttp3;

import android.widget.SeekBar;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

public final class Iz1 implements SeekBar.OnSeekBarChangeListener {
    public final UIMediaController controller;
    public final SeekBar seekBar;

    public Iz1(UIMediaController controller, SeekBar seekBar) {
        this.seekBar = seekBar;
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        UIMediaController controller = this.controller;
        RemoteMediaClient remoteMediaClient = controller.getRemoteMediaClient();
        // While a live session is active, user input is clamped to the seekable range.
        if (remoteMediaClient != null && remoteMediaClient.hasMediaSession() && remoteMediaClient.zzw()) {
            // Example: with zzd at 10, a drag to 4 moves the bar back to 10 and reports 10 as user
            // input. The stored seekBar field is the one moved, while the callback's seekBar
            // argument is the one reported.
            if (fromUser && progress < controller.e.zzd()) {
                SeekBar ownSeekBar = this.seekBar;
                int minProgress = controller.e.zzd();
                // If this listener is attached to ownSeekBar, this setProgress calls back here
                // with fromUser false, so neither clamp applies to that nested call.
                ownSeekBar.setProgress(minProgress);
                controller.onSeekBarProgressChanged(seekBar, minProgress, true);
                return;
            }
            if (fromUser && progress > controller.e.zzc()) {
                SeekBar ownSeekBar = this.seekBar;
                int maxProgress = controller.e.zzc();
                ownSeekBar.setProgress(maxProgress);
                controller.onSeekBarProgressChanged(seekBar, maxProgress, true);
                return;
            }
        }
        controller.onSeekBarProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.controller.onSeekBarStartTrackingTouch(seekBar);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.controller.onSeekBarStopTrackingTouch(seekBar);
    }
}
