/*
 * Wraps the bottom-sheet layout, a FrameLayout root with two FrameLayout children, and exposes
 * typed references to those children. Both inflate overloads end in bind, and bind can also be
 * called on a view that already exists. bind looks each child up by ID in a fixed order and builds
 * the instance only when every child is found.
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

/** View binding of res/layout/bal_base_bottom_sheet_dialog.xml, in the form the view-binding generator writes. */
public final class BalBaseBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout loaderContainer;

  private BalBaseBottomSheetDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout loaderContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loaderContainer = loaderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalBaseBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalBaseBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params for the root. Attaching
    // happens below, and at that point parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.bal_base_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalBaseBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. If both containers are missing, the message names
    // fragmentContainer, because the break comes before id is reassigned.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loaderContainer;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after both children are found, and it throws
      // ClassCastException if the root is another type.
      return new BalBaseBottomSheetDialogBinding((FrameLayout) rootView, fragmentContainer, loaderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
