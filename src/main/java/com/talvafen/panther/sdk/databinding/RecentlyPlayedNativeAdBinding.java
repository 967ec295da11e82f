/*
 * Binds the recently played native ad layout, whose root is an Appodeal NativeAdView holding an
 * icon view, title and description TextViews, and an included label. bind looks up each child by
 * id. For the label, it hands the found view to LabelNativeAdBinding.bind, so txtAd exposes that
 * nested binding instead of a raw view. inflate builds the tree from
 * R.layout.recently_played_native_ad and then calls bind.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeIconView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvafen.panther.sdk.R;

public final class RecentlyPlayedNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeIconView imgAd;

  @NonNull
  public final LabelNativeAdBinding txtAd;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private RecentlyPlayedNativeAdBinding(@NonNull NativeAdView rootView, @NonNull NativeIconView imgAd, @NonNull LabelNativeAdBinding txtAd, @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgAd = imgAd;
    this.txtAd = txtAd;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentlyPlayedNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentlyPlayedNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recently_played_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentlyPlayedNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgAd;
      NativeIconView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      // The include is first found as a plain View and checked for null here, so a missing include
      // reports R.id.txtAd. Only after that check is the view passed on to the nested bind.
      id = R.id.txtAd;
      View txtAdView = ViewBindings.findChildViewById(rootView, id);
      if (txtAdView == null) {
        break missingId;
      }
      LabelNativeAdBinding txtAd = LabelNativeAdBinding.bind(txtAdView);

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to NativeAdView last, after every child is resolved. A root of another
      // type throws ClassCastException instead of the missing-id exception.
      return new RecentlyPlayedNativeAdBinding((NativeAdView) rootView, imgAd, txtAd, txtDescription, txtTitle);
    }
    // id holds whichever of the four ids was first not found, searched in the order imgAd, txtAd,
    // txtDescription, txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
