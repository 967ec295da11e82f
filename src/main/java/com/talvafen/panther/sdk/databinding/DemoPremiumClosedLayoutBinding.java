/*
 * Binds a layout whose only named view is its LinearLayout root, so demoPremiumRootLayoutClosedId
 * and getRoot() give the same object. bind does no lookup and only casts.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/demo_premium_closed_layout.xml, in the form the view-binding generator writes. */
public final class DemoPremiumClosedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout demoPremiumRootLayoutClosedId;

  private DemoPremiumClosedLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout demoPremiumRootLayoutClosedId) {
    this.rootView = rootView;
    this.demoPremiumRootLayoutClosedId = demoPremiumRootLayoutClosedId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoPremiumClosedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoPremiumClosedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent to sizing the root. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.demo_premium_closed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoPremiumClosedLayoutBinding bind(@NonNull View rootView) {
    // This null check is the only guard, because no ID lookup follows that could report a missing
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a root that is not a LinearLayout. Its result is then
    // passed twice, so both fields share one reference.
    LinearLayout demoPremiumRootLayoutClosedId = (LinearLayout) rootView;

    return new DemoPremiumClosedLayoutBinding((LinearLayout) rootView, demoPremiumRootLayoutClosedId);
  }
}
