/*
 * Forwards full-screen ad show and dismiss events to a mediation interstitial listener, passing
 * the stored adapter as the source of each event.
 */
package okhttp3;

import androidx.annotation.VisibleForTesting;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

@VisibleForTesting
public final class Di1 extends FullScreenContentCallback {
  @VisibleForTesting public final AbstractAdViewAdapter c;
  @VisibleForTesting public final MediationInterstitialListener d;

  public Di1(
      AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
    c = abstractAdViewAdapter;
    d = mediationInterstitialListener;
  }

  /**
   * Only dismiss and show are overridden; all other callback events keep the base class behavior.
   */
  @Override
  public final void onAdDismissedFullScreenContent() {
    d.onAdClosed(c);
  }

  @Override
  public final void onAdShowedFullScreenContent() {
    d.onAdOpened(c);
  }
}
