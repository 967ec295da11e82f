/*
 * Wraps label_native_ad, whose root is a single TextView that also carries the txtAd ID, so the
 * same view is exposed both as the root and as txtAd.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvafen.panther.sdk.R;

public final class LabelNativeAdBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same object as rootView; text set through either reference changes the one view.
   */
  @NonNull
  public final TextView txtAd;

  private LabelNativeAdBinding(@NonNull TextView rootView, @NonNull TextView txtAd) {
    this.rootView = rootView;
    this.txtAd = txtAd;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelNativeAdBinding bind(@NonNull View rootView) {
    // A null check with the message "rootView", since no child lookup here would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-TextView root throws ClassCastException here, before any holder is built.
    TextView txtAd = (TextView) rootView;
    return new LabelNativeAdBinding((TextView) rootView, txtAd);
  }
}
