/*
 * Binds a loader made of a ProgressBar and a LottieAnimationView into a caller-supplied parent,
 * which becomes the binding's root. The only inflate requires that parent, adds the layout's views
 * to it, then runs bind on it. bind finds the ProgressBar first and the animation view second.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talvafen.panther.sdk.R;

public final class BalViewLoaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar balLoader;

  @NonNull
  public final LottieAnimationView balLoaderAnimation;

  private BalViewLoaderBinding(@NonNull View rootView, @NonNull ProgressBar balLoader,
      @NonNull LottieAnimationView balLoaderAnimation) {
    this.rootView = rootView;
    this.balLoader = balLoader;
    this.balLoaderAnimation = balLoaderAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BalViewLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches. Calling this twice on the
    // same parent therefore adds a second set of views, while bind still finds the first set,
    // because earlier children are searched first.
    inflater.inflate(R.layout.bal_view_loader, parent);
    return bind(parent);
  }

  @NonNull
  public static BalViewLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balLoader;
      ProgressBar balLoader = ViewBindings.findChildViewById(rootView, id);
      if (balLoader == null) {
        break missingId;
      }

      id = R.id.balLoaderAnimation;
      LottieAnimationView balLoaderAnimation = ViewBindings.findChildViewById(rootView, id);
      if (balLoaderAnimation == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any ViewGroup that contains both IDs below it is
      // accepted.
      return new BalViewLoaderBinding(rootView, balLoader, balLoaderAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
