/*
 * Binds the offline content layout, giving typed access to an empty-state TextView and the
 * RecyclerView of offline items under a LinearLayout root. bind resolves both by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talvafen.panther.sdk.R;

public final class FragmentOfflineContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView rvOfflineContent;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private FragmentOfflineContentBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView, @NonNull RecyclerView rvOfflineContent) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvOfflineContent = rvOfflineContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null. Inflation itself passes false, so the
   * parent only provides layout parameters.
   */
  @NonNull
  public static FragmentOfflineContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offline_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineContentBinding bind(@NonNull View rootView) {
    int id;
    // emptyView is checked before rvOfflineContent, so if both are missing the message names
    // emptyView.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rvOfflineContent;
      RecyclerView rvOfflineContent = ViewBindings.findChildViewById(rootView, id);
      if (rvOfflineContent == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both views are found.
      return new FragmentOfflineContentBinding((LinearLayout) rootView, emptyView, rvOfflineContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
