/*
 * Wraps the small news list shimmer placeholder, which exposes no child views, so the binding
 * holds just a root. inflate requires parent, adds R.layout.shimmer_small_list_news to it and
 * binds parent. bind accepts any non-null view without checking its contents.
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

public final class ShimmerSmallListNewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ShimmerSmallListNewsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSmallListNewsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check fails before inflating, so a null parent leaves nothing half built.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.shimmer_small_list_news, parent);
    return bind(parent);
  }

  @NonNull
  public static ShimmerSmallListNewsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerSmallListNewsBinding((View) rootView);
  }
}
