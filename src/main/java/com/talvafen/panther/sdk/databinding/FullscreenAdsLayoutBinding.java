/*
 * Binds the fullscreen_ads_layout: a BALNativeAdView, a close image with its timer text, a
 * progress bar and a WebView, all under a FrameLayout root. The inflate overloads create the tree
 * and pass it to bind. bind resolves all five views by ID in field order, so they exist together
 * or not at all. A missing view stops the search and throws a NullPointerException that names the
 * first absent ID.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead.BALNativeAdView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvafen.panther.sdk.R;

public final class FullscreenAdsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BALNativeAdView balNativeAd;

  @NonNull
  public final ImageView imgCloseButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtCloseButtonTimer;

  @NonNull
  public final WebView webViewHtmlPreRoll;

  /**
   * Private, so the only path to an instance is bind, after every lookup has returned non-null.
   */
  private FullscreenAdsLayoutBinding(@NonNull FrameLayout rootView, @NonNull BALNativeAdView balNativeAd, @NonNull ImageView imgCloseButton, @NonNull ProgressBar progressBar, @NonNull TextView txtCloseButtonTimer, @NonNull WebView webViewHtmlPreRoll) {
    this.rootView = rootView;
    this.balNativeAd = balNativeAd;
    this.imgCloseButton = imgCloseButton;
    this.progressBar = progressBar;
    this.txtCloseButtonTimer = txtCloseButtonTimer;
    this.webViewHtmlPreRoll = webViewHtmlPreRoll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenAdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams; attachment happens through addView, which throws a
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fullscreen_ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenAdsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a break report exactly the view that failed.
    missingId: {
      id = R.id.balNativeAd;
      // The assignment decides the cast. A view with this ID that is not a BALNativeAdView throws
      // a ClassCastException rather than the missing-view message.
      BALNativeAdView balNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (balNativeAd == null) {
        break missingId;
      }

      id = R.id.imgCloseButton;
      ImageView imgCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtCloseButtonTimer;
      TextView txtCloseButtonTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtCloseButtonTimer == null) {
        break missingId;
      }

      id = R.id.webViewHtmlPreRoll;
      // Checked last, so a missing WebView is reported only when the other four views are present.
      WebView webViewHtmlPreRoll = ViewBindings.findChildViewById(rootView, id);
      if (webViewHtmlPreRoll == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FullscreenAdsLayoutBinding((FrameLayout) rootView, balNativeAd, imgCloseButton, progressBar, txtCloseButtonTimer, webViewHtmlPreRoll);
    }
    // For example, a missing progress bar gives "Missing required view with ID:
    // <package>:id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
