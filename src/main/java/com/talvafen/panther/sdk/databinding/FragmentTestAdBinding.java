/*
 * Binds the fragment_test_ad layout to six Button fields over a LinearLayout root. inflate builds
 * the tree from the layout and hands it to bind. bind fetches the buttons by id in field order and
 * passes them with the cast root to the private constructor. No click handling is set here, and
 * the first button not found makes bind throw NullPointerException naming its id.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class FragmentTestAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six fields are plain Button, so any click behaviour comes from whoever holds the binding.
   */
  @NonNull
  public final Button appodealNativeAd;

  @NonNull
  public final Button appodealInterstitial;

  @NonNull
  public final Button appodealRewardedVideo;

  @NonNull
  public final Button admobNativeAd;

  @NonNull
  public final Button admobInterstitial;

  @NonNull
  public final Button admobRewardedAd;

  /**
   * Private: bind is the only path that creates an instance, and only after all six lookups have
   * succeeded.
   */
  private FragmentTestAdBinding(@NonNull LinearLayout rootView,
      @NonNull Button appodealNativeAd,
      @NonNull Button appodealInterstitial,
      @NonNull Button appodealRewardedVideo,
      @NonNull Button admobNativeAd,
      @NonNull Button admobInterstitial,
      @NonNull Button admobRewardedAd) {
    this.rootView = rootView;
    this.appodealNativeAd = appodealNativeAd;
    this.appodealInterstitial = appodealInterstitial;
    this.appodealRewardedVideo = appodealRewardedVideo;
    this.admobNativeAd = admobNativeAd;
    this.admobInterstitial = admobInterstitial;
    this.admobRewardedAd = admobRewardedAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given as the inflater's attach flag. Attaching happens only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_test_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if the layout lacks admobNativeAd, the first three buttons are found and the break
    // fires with id equal to R.id.admobNativeAd. admobInterstitial and admobRewardedAd are never
    // looked up.
    missingId: {
      id = R.id.appodealNativeAd;
      Button appodealNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (appodealNativeAd == null) {
        break missingId;
      }

      id = R.id.appodealInterstitial;
      Button appodealInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (appodealInterstitial == null) {
        break missingId;
      }

      id = R.id.appodealRewardedVideo;
      Button appodealRewardedVideo = ViewBindings.findChildViewById(rootView, id);
      if (appodealRewardedVideo == null) {
        break missingId;
      }

      id = R.id.admobNativeAd;
      Button admobNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeAd == null) {
        break missingId;
      }

      id = R.id.admobInterstitial;
      Button admobInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (admobInterstitial == null) {
        break missingId;
      }

      id = R.id.admobRewardedAd;
      Button admobRewardedAd = ViewBindings.findChildViewById(rootView, id);
      if (admobRewardedAd == null) {
        break missingId;
      }

      return new FragmentTestAdBinding((LinearLayout) rootView, appodealNativeAd, appodealInterstitial, appodealRewardedVideo, admobNativeAd, admobInterstitial, admobRewardedAd);
    }
    // Reached only through a break, with id still naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
