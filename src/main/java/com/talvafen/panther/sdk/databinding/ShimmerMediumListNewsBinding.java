/*
 * Wraps the medium news list shimmer placeholder, which exposes no child views, so the binding
 * carries only a root. inflate adds R.layout.shimmer_medium_list_news to parent and binds parent,
 * which means getRoot returns the caller's own ViewGroup rather than a new view.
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

public final class ShimmerMediumListNewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ShimmerMediumListNewsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerMediumListNewsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.shimmer_medium_list_news, parent);
    return bind(parent);
  }

  @NonNull
  public static ShimmerMediumListNewsBinding bind(@NonNull View rootView) {
    // No lookups follow, so this null check is the whole validation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerMediumListNewsBinding((View) rootView);
  }
}
