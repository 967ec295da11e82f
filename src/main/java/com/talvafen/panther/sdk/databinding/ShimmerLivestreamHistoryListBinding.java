/*
 * Wraps the shimmer placeholder for the livestream history list, a layout with no views addressed
 * by id, so the binding holds only its root. inflate adds the layout to a required parent and
 * binds that parent. bind just checks for null and wraps whatever view it is given.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class ShimmerLivestreamHistoryListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ShimmerLivestreamHistoryListBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLivestreamHistoryListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.shimmer_livestream_history_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ShimmerLivestreamHistoryListBinding bind(@NonNull View rootView) {
    // A null root is the only failure bind can report, and the message names it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerLivestreamHistoryListBinding((View) rootView);
  }
}
