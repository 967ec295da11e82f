/*
 * A dialog click handler that queues a DownloadManager download of the stored url into the public
 * Pictures directory under the stored file name, with media scanning allowed and a notification
 * shown. If an IllegalStateException is raised, the owner's zzh receives an error message instead.
 */
package app.bridge;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzbsm;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    public final String url;
    public final String fileName;
    public final zzbsm owner;

    public DownloadClickListener(zzbsm owner, String str, String str2) {
        this.url = str;
        this.fileName = str2;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DownloadManager downloadManager = (DownloadManager) this.owner.d.getSystemService("download");
        try {
            String str = this.url;
            String str2 = this.fileName;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str));
            // setDestinationInExternalPublicDir throws IllegalStateException when the external
            // directory cannot be used, and the catch below turns that into the message.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, str2);
            zzv.zzr();
            request.allowScanningByMediaScanner();
            // The value 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the
            // notification stays visible during the download and after it.
            request.setNotificationVisibility(1);
            downloadManager.enqueue(request);
        } catch (IllegalStateException unused) {
            this.owner.zzh("Could not store picture.");
        }
    }
}
