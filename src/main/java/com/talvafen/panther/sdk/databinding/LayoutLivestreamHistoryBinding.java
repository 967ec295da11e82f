/*
 * Wraps layout_livestream_history and exposes only its FrameLayout root. bind looks up nothing
 * beneath the root, so any inner views must be reached through getRoot.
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

/** View binding of res/layout/layout_livestream_history.xml, in the form the view-binding generator writes. */
public final class LayoutLivestreamHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutLivestreamHistoryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivestreamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root's layout params unset until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivestreamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the view joins parent solely through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_livestream_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivestreamHistoryBinding bind(@NonNull View rootView) {
    // Explicit null rejection with the message "rootView", since nothing else in bind would touch
    // the view first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException unless the layout root is a FrameLayout.
    return new LayoutLivestreamHistoryBinding((FrameLayout) rootView);
  }
}
