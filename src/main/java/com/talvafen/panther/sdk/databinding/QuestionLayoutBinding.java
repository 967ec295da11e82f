/*
 * Binds the question layout, which is inflated straight into a caller's ViewGroup rather than into
 * a root of its own. inflate adds the layout's views to parent and then binds parent, so getRoot
 * returns that parent. The five fields point at its descendants: an indicator view, the CTA
 * container, the indicator container, a ShimmerFrameLayout and a ViewPager2. There is no inflate
 * without parent, because the inflated views need a parent to be added to.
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
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/question_layout.xml, in the form the view-binding generator writes. */
public final class QuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View activeIndicator;

  @NonNull
  public final LinearLayout ctaContainer;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ViewPager2 viewPagerCTA;

  private QuestionLayoutBinding(@NonNull View rootView, @NonNull View activeIndicator, @NonNull LinearLayout ctaContainer, @NonNull FrameLayout indicatorContainer, @NonNull ShimmerFrameLayout shimmer, @NonNull ViewPager2 viewPagerCTA) {
    this.rootView = rootView;
    this.activeIndicator = activeIndicator;
    this.ctaContainer = ctaContainer;
    this.indicatorContainer = indicatorContainer;
    this.shimmer = shimmer;
    this.viewPagerCTA = viewPagerCTA;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check runs before inflating, so a null parent fails with a message naming the argument
    // and nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent, which is why bind is given
    // parent and not the inflate result.
    inflater.inflate(R.layout.question_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // rootView is stored as a plain View with no cast, so unlike the other bindings no root type
    // is required. The root only has to contain the five ids, which are checked in field order.
    missingId: {
      id = R.id.activeIndicator;
      View activeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeIndicator == null) {
        break missingId;
      }

      id = R.id.ctaContainer;
      LinearLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.viewPagerCTA;
      ViewPager2 viewPagerCTA = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCTA == null) {
        break missingId;
      }

      return new QuestionLayoutBinding(rootView, activeIndicator, ctaContainer, indicatorContainer, shimmer, viewPagerCTA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
