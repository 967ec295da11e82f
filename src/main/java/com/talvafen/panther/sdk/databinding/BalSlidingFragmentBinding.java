/*
 * Binds the sliding-fragment layout, whose LinearLayout root holds a BALToolbarView and a
 * FrameLayout, and gives callers typed access to both. Both inflate paths funnel into bind. bind
 * checks the toolbar first and the container second and only then casts the root, so a missing
 * view is reported before a wrong root type.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/bal_sliding_fragment.xml, in the form the view-binding generator writes. */
public final class BalSlidingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BALToolbarView slidingToolbar;

  @NonNull
  public final FrameLayout slidingFragmentContainer;

  private BalSlidingFragmentBinding(@NonNull LinearLayout rootView, @NonNull BALToolbarView slidingToolbar, @NonNull FrameLayout slidingFragmentContainer) {
    this.rootView = rootView;
    this.slidingToolbar = slidingToolbar;
    this.slidingFragmentContainer = slidingFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalSlidingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalSlidingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields a root sized by parent's
    // LayoutParams but left detached, so the caller decides whether to add it. When attachToParent
    // is true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.bal_sliding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalSlidingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slidingToolbar;
      // The result is assigned straight to BALToolbarView. If a view of another class carries this
      // ID, the assignment throws ClassCastException rather than producing null.
      BALToolbarView slidingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (slidingToolbar == null) {
        break missingId;
      }

      id = R.id.slidingFragmentContainer;
      FrameLayout slidingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidingFragmentContainer == null) {
        break missingId;
      }

      // Reaching this line means both IDs resolved. The only remaining failure is the LinearLayout
      // cast of the root.
      return new BalSlidingFragmentBinding((LinearLayout) rootView, slidingToolbar, slidingFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
