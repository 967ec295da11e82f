/*
 * Binds fragment_recently_played to a toolbar, a RecyclerView and an empty-state view under a
 * LinearLayout root. Callers get an instance only through inflate or bind. inflate creates the
 * tree and defers to bind, which finds the three children in declaration order. bind throws a
 * NullPointerException naming the first child it cannot find.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALEmptyView;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.R;

public final class FragmentRecentlyPlayedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BALToolbarView recentlyPlayedToolbar;

  @NonNull
  public final RecyclerView recentlyList;

  @NonNull
  public final BALEmptyView emptyView;

  /**
   * Stores references that have already been checked; being private, it is reachable only from
   * bind after every lookup has succeeded.
   */
  private FragmentRecentlyPlayedBinding(@NonNull LinearLayout rootView,
      @NonNull BALToolbarView recentlyPlayedToolbar,
      @NonNull RecyclerView recentlyList,
      @NonNull BALEmptyView emptyView) {
    this.rootView = rootView;
    this.recentlyPlayedToolbar = recentlyPlayedToolbar;
    this.recentlyList = recentlyList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but is not attached, so the value
    // handed to bind is the layout root. When attachToParent is true, the parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.fragment_recently_played, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentlyPlayedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // emptyView is as required as recentlyList: a layout lacking it makes bind throw rather than
    // return a binding without it.
    missingId: {
      id = R.id.recentlyPlayedToolbar;
      BALToolbarView recentlyPlayedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (recentlyPlayedToolbar == null) {
        break missingId;
      }

      id = R.id.recentlyList;
      RecyclerView recentlyList = ViewBindings.findChildViewById(rootView, id);
      if (recentlyList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      BALEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentRecentlyPlayedBinding((LinearLayout) rootView, recentlyPlayedToolbar, recentlyList, emptyView);
    }
    // id holds whichever lookup failed, for example R.id.recentlyList when the toolbar was found
    // but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
