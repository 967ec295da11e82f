/*
 * Gives typed access to the livestream history layout, rooted at a ConstraintLayout: an
 * empty-state view, a spacer, a RecyclerView, and an included toolbar wrapped in
 * BalToolbarBinding. bind finds these four in a fixed order and throws on the first one absent, so
 * a returned instance has every field set. The inflate overloads build the tree and defer to bind.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_livestream_history.xml, in the form the view-binding generator writes. */
public final class FragmentLivestreamHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get visibility and layout control but no subclass methods
   * without a cast.
   */
  @NonNull
  public final View emptyScreen;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final BalToolbarBinding liveStreamToolbar;

  @NonNull
  public final RecyclerView rvLivestreamHistory;

  private FragmentLivestreamHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyScreen, @NonNull View extraSpace, @NonNull BalToolbarBinding liveStreamToolbar, @NonNull RecyclerView rvLivestreamHistory) {
    this.rootView = rootView;
    this.emptyScreen = emptyScreen;
    this.extraSpace = extraSpace;
    this.liveStreamToolbar = liveStreamToolbar;
    this.rvLivestreamHistory = rvLivestreamHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivestreamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivestreamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; with attachToParent true the
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_livestream_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivestreamHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyScreen;
      View emptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreen == null) {
        break missingId;
      }

      // The id uses underscores while the field is camelCase, so a failure message names
      // extra_space, not extraSpace.
      id = R.id.extra_space;
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.live_stream_toolbar;
      View liveStreamToolbar = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamToolbar == null) {
        break missingId;
      }
      // Only the nested binding is stored; the raw toolbar View found above is not kept in a
      // field.
      BalToolbarBinding binding_liveStreamToolbar = BalToolbarBinding.bind(liveStreamToolbar);

      id = R.id.rvLivestreamHistory;
      RecyclerView rvLivestreamHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvLivestreamHistory == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new FragmentLivestreamHistoryBinding((ConstraintLayout) rootView, emptyScreen, extraSpace, binding_liveStreamToolbar, rvLivestreamHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
