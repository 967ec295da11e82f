/*
 * Binds the tab-bar layout, whose LinearLayout root is itself tabBarContainer, so bind needs no
 * child lookup.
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

public final class BalViewTabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabBarContainer;

  private BalViewTabBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabBarContainer) {
    this.rootView = rootView;
    this.tabBarContainer = tabBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalViewTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalViewTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent, if given, only sizes the root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bal_view_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalViewTabBarBinding bind(@NonNull View rootView) {
    // With no lookup there is no missing-ID path. Apart from this check, the only failure is the
    // cast below, which throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both slots, so getRoot() and tabBarContainer always return one
    // LinearLayout.
    return new BalViewTabBarBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
