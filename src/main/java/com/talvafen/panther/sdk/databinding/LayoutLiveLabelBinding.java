/*
 * Wraps layout_live_label, whose whole content is one TextView root with no child IDs to resolve.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/layout_live_label.xml, in the form the view-binding generator writes. */
public final class LayoutLiveLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutLiveLabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the caller chooses attachment; a true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_live_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLabelBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null view, with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view that is not a TextView throws ClassCastException here.
    return new LayoutLiveLabelBinding((TextView) rootView);
  }
}
