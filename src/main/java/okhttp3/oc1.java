/*
 * Dialog click listener that hands a fixed cancel message to the stored zzbsm through zzh.
 */
package okhttp3;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzbsm;

/**
 * Click listener that reports a canceled download.
 */
public final class oc1 implements DialogInterface.OnClickListener {

  public final zzbsm a;

  public oc1(zzbsm logger) {
    this.a = logger;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The which argument is never read, so every dialog button sends the same message.
    a.zzh("User canceled the download.");
  }
}
