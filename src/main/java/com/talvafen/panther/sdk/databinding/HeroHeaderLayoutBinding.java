/*
 * Holds typed references to the views of the hero_header_layout: an inner container, a hero image
 * and a logo image, two blend views, and a shimmer layout with its placeholder. Either inflate
 * overload builds the tree under a FrameLayout root and passes it to bind. bind resolves the seven
 * children in field order and returns a holder only when all are present. Otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/hero_header_layout.xml, in the form the view-binding generator writes. */
public final class HeroHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found among the root's children under its own ID, so it is a different FrameLayout from
   * rootView.
   */
  @NonNull
  public final FrameLayout heroHeaderContainer;

  /**
   * Typed only as View, as are the second blend view and the shimmer placeholder. Any widget type
   * with these IDs is accepted, and only View methods are available through them.
   */
  @NonNull
  public final View heroHeaderImageToContentBlend;

  @NonNull
  public final View heroHeaderImageToContentBlend2;

  @NonNull
  public final ImageView heroHeaderImageView;

  @NonNull
  public final ImageView heroHeaderLogoImageView;

  @NonNull
  public final ShimmerFrameLayout heroHeaderShimmer;

  @NonNull
  public final View heroHeaderShimmerPlaceholder;

  /**
   * Private, so instances are made only by bind after every lookup has returned non-null.
   */
  private HeroHeaderLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout heroHeaderContainer, @NonNull View heroHeaderImageToContentBlend, @NonNull View heroHeaderImageToContentBlend2, @NonNull ImageView heroHeaderImageView, @NonNull ImageView heroHeaderLogoImageView, @NonNull ShimmerFrameLayout heroHeaderShimmer, @NonNull View heroHeaderShimmerPlaceholder) {
    this.rootView = rootView;
    this.heroHeaderContainer = heroHeaderContainer;
    this.heroHeaderImageToContentBlend = heroHeaderImageToContentBlend;
    this.heroHeaderImageToContentBlend2 = heroHeaderImageToContentBlend2;
    this.heroHeaderImageView = heroHeaderImageView;
    this.heroHeaderLogoImageView = heroHeaderLogoImageView;
    this.heroHeaderShimmer = heroHeaderShimmer;
    this.heroHeaderShimmerPlaceholder = heroHeaderShimmerPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent type shape the
    // LayoutParams, while addView does the attaching. attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hero_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break reports exactly the view that was absent,
    // and later gaps are not reported in the same call.
    missingId: {
      id = R.id.heroHeaderContainer;
      FrameLayout heroHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroHeaderContainer == null) {
        break missingId;
      }

      id = R.id.heroHeaderImageToContentBlend;
      // Assigned to a plain View, so this lookup can fail only by absence, never by a
      // ClassCastException.
      View heroHeaderImageToContentBlend = ViewBindings.findChildViewById(rootView, id);
      if (heroHeaderImageToContentBlend == null) {
        break missingId;
      }

      id = R.id.heroHeaderImageToContentBlend2;
      View heroHeaderImageToContentBlend2 = ViewBindings.findChildViewById(rootView, id);
      if (heroHeaderImageToContentBlend2 == null) {
        break missingId;
      }

      id = R.id.heroHeaderImageView;
      ImageView heroHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (heroHeaderImageView == null) {
        break missingId;
      }

      id = R.id.heroHeaderLogoImageView;
      ImageView heroHeaderLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (heroHeaderLogoImageView == null) {
        break missingId;
      }

      id = R.id.heroHeaderShimmer;
      // The implicit cast here needs a ShimmerFrameLayout. A view with this ID of another type
      // throws a ClassCastException instead of breaking out.
      ShimmerFrameLayout heroHeaderShimmer = ViewBindings.findChildViewById(rootView, id);
      if (heroHeaderShimmer == null) {
        break missingId;
      }

      id = R.id.heroHeaderShimmerPlaceholder;
      View heroHeaderShimmerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (heroHeaderShimmerPlaceholder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new HeroHeaderLayoutBinding((FrameLayout) rootView, heroHeaderContainer, heroHeaderImageToContentBlend, heroHeaderImageToContentBlend2, heroHeaderImageView, heroHeaderLogoImageView, heroHeaderShimmer, heroHeaderShimmerPlaceholder);
    }
    // For example, a missing logo gives "Missing required view with ID:
    // <package>:id/heroHeaderLogoImageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
