/*
 * Keeps the current output format and reports each submitted frame to the owning K01.
 * onFormatChanged builds a format from the incoming zzb and zzc values with mime type video/raw,
 * stores it, and posts a zzaai task on the owner's listener executor. onFrameSubmitted passes each
 * frame's times and that format to the owner's frame metadata listener, then removes the head of
 * pendingFrames and gives it frameTime.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzaag;
import com.google.android.gms.internal.ads.zzaai;
import com.google.android.gms.internal.ads.zzaak;
import com.google.android.gms.internal.ads.zzacf;
import com.google.android.gms.internal.ads.zzcd;
import com.google.android.gms.internal.ads.zzx;
import com.google.android.gms.internal.ads.zzz;

public final class J01 {
    public zzz currentFormat;
    public final K01 owner;

    public J01(K01 owner, zzaak ignored) {
        this.owner = owner;
    }

    public final void onFormatChanged(zzcd format) {
        zzx builder = new zzx();
        builder.zzai(format.zzb);
        builder.zzM(format.zzc);
        builder.zzad("video/raw");
        this.currentFormat = builder.zzaj();
        this.owner.listenerExecutor.execute(new zzaai(this, format));
    }

    public final void onFrameSubmitted(long frameTime, long releaseTime, boolean notifyListener) {
        if (notifyListener && this.owner.surface != null)
            this.owner.listenerExecutor.execute(new zzaag(this));

        zzz outputFormat = this.currentFormat;
        // Until the first onFormatChanged, frames carry an empty format built from a fresh zzx.
        if (outputFormat == null)
            outputFormat = new zzx().zzaj();

        this.owner.frameMetadataListener.zzcT(releaseTime, frameTime, outputFormat, null);
        ((zzacf) this.owner.pendingFrames.remove()).zza(frameTime);
    }
}
