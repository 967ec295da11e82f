/*
 * Binds the layout that hosts one InMobiNativeAdView inside a FrameLayout root. Both inflate
 * methods end in bind. bind finds that view by id and throws a NullPointerException carrying the
 * id's resource name when the view is absent.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.feature.ads.provider.inmobi.InMobiNativeAdView;

public final class InmobiSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup's generic result is cast to InMobiNativeAdView on assignment, so a view of another
   * class at this id fails with a ClassCastException inside bind.
   */
  @NonNull
  public final InMobiNativeAdView inmobiNativeAd;

  private InmobiSectionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull InMobiNativeAdView inmobiNativeAd) {
    this.rootView = rootView;
    this.inmobiNativeAd = inmobiNativeAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InmobiSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InmobiSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the layout params here; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.inmobi_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InmobiSectionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.inmobiNativeAd;
      InMobiNativeAdView inmobiNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (inmobiNativeAd == null) {
        break missingId;
      }

      // Reached only when the single lookup found the ad view.
      return new InmobiSectionLayoutBinding((FrameLayout) rootView, inmobiNativeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
