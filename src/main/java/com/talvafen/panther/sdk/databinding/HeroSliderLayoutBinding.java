/*
 * Wraps the view tree of the hero slider layout so that callers reach its fifteen child views
 * through typed final fields instead of repeated lookups. Both inflate methods end in bind. bind
 * finds every child by id under the root, stops at the first one that is absent, and otherwise
 * passes all references to the private constructor. The binding holds nothing beyond these
 * references and never searches the tree again, so views swapped in later are not reflected in its
 * fields.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/hero_slider_layout.xml, in the form the view-binding generator writes. */
public final class HeroSliderLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot. bind casts the given view to
   * FrameLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout heroButtonContainer;

  @NonNull
  public final LinearLayout heroContentSection;

  @NonNull
  public final FrameLayout heroFrameLayout;

  @NonNull
  public final View heroGradientOverlay;

  @NonNull
  public final View heroImageToContentBlend;

  @NonNull
  public final LinearLayout heroIndicatorContainer;

  @NonNull
  public final TextView heroLeadTextView;

  @NonNull
  public final ImageView heroLogoImageView;

  @NonNull
  public final MaterialButton heroPrimaryButton;

  @NonNull
  public final MaterialButton heroSecondaryButton;

  @NonNull
  public final ShimmerFrameLayout heroShimmer;

  @NonNull
  public final LinearLayout heroSliderContainer;

  @NonNull
  public final RecyclerView heroThumbnailRecyclerView;

  @NonNull
  public final TextView heroTitleTextView;

  @NonNull
  public final ViewPager2 heroViewPager;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null; the constructor only stores them.
   */
  private HeroSliderLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout heroButtonContainer, @NonNull LinearLayout heroContentSection, @NonNull FrameLayout heroFrameLayout, @NonNull View heroGradientOverlay, @NonNull View heroImageToContentBlend, @NonNull LinearLayout heroIndicatorContainer, @NonNull TextView heroLeadTextView, @NonNull ImageView heroLogoImageView, @NonNull MaterialButton heroPrimaryButton, @NonNull MaterialButton heroSecondaryButton, @NonNull ShimmerFrameLayout heroShimmer, @NonNull LinearLayout heroSliderContainer, @NonNull RecyclerView heroThumbnailRecyclerView, @NonNull TextView heroTitleTextView, @NonNull ViewPager2 heroViewPager) {
    this.rootView = rootView;
    this.heroButtonContainer = heroButtonContainer;
    this.heroContentSection = heroContentSection;
    this.heroFrameLayout = heroFrameLayout;
    this.heroGradientOverlay = heroGradientOverlay;
    this.heroImageToContentBlend = heroImageToContentBlend;
    this.heroIndicatorContainer = heroIndicatorContainer;
    this.heroLeadTextView = heroLeadTextView;
    this.heroLogoImageView = heroLogoImageView;
    this.heroPrimaryButton = heroPrimaryButton;
    this.heroSecondaryButton = heroSecondaryButton;
    this.heroShimmer = heroShimmer;
    this.heroSliderContainer = heroSliderContainer;
    this.heroThumbnailRecyclerView = heroThumbnailRecyclerView;
    this.heroTitleTextView = heroTitleTextView;
    this.heroViewPager = heroViewPager;
  }

  /**
   * Narrows the return type of the ViewBinding method to FrameLayout, so callers can use the
   * root's frame-specific API without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params;
   * the caller must supply params when adding the root somewhere.
   */
  @NonNull
  public static HeroSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that suit the parent's
    // type without adding the view, so the add below happens at most once and only when asked.
    View root = inflater.inflate(R.layout.hero_slider_layout, parent, false);
    // Attaching is done by hand after inflation; bind then treats an attached root and a detached
    // root the same way, because it only searches below the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fifteen ids in field order, so the error names the first missing view even when
   * several are absent; a layout lacking both heroShimmer and heroViewPager reports heroShimmer
   * only.
   */
  @NonNull
  public static HeroSliderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block stands in for nested ifs: any null lookup jumps past the return to the
    // error code below, with id still holding the id that failed.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it names exactly the view that
      // was just searched for.
      id = R.id.heroButtonContainer;
      LinearLayout heroButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroButtonContainer == null) {
        break missingId;
      }

      id = R.id.heroContentSection;
      LinearLayout heroContentSection = ViewBindings.findChildViewById(rootView, id);
      if (heroContentSection == null) {
        break missingId;
      }

      id = R.id.heroFrameLayout;
      FrameLayout heroFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (heroFrameLayout == null) {
        break missingId;
      }

      id = R.id.heroGradientOverlay;
      View heroGradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (heroGradientOverlay == null) {
        break missingId;
      }

      id = R.id.heroImageToContentBlend;
      View heroImageToContentBlend = ViewBindings.findChildViewById(rootView, id);
      if (heroImageToContentBlend == null) {
        break missingId;
      }

      id = R.id.heroIndicatorContainer;
      LinearLayout heroIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.heroLeadTextView;
      TextView heroLeadTextView = ViewBindings.findChildViewById(rootView, id);
      if (heroLeadTextView == null) {
        break missingId;
      }

      id = R.id.heroLogoImageView;
      ImageView heroLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (heroLogoImageView == null) {
        break missingId;
      }

      id = R.id.heroPrimaryButton;
      MaterialButton heroPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (heroPrimaryButton == null) {
        break missingId;
      }

      id = R.id.heroSecondaryButton;
      MaterialButton heroSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (heroSecondaryButton == null) {
        break missingId;
      }

      id = R.id.heroShimmer;
      ShimmerFrameLayout heroShimmer = ViewBindings.findChildViewById(rootView, id);
      if (heroShimmer == null) {
        break missingId;
      }

      id = R.id.heroSliderContainer;
      LinearLayout heroSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroSliderContainer == null) {
        break missingId;
      }

      id = R.id.heroThumbnailRecyclerView;
      RecyclerView heroThumbnailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (heroThumbnailRecyclerView == null) {
        break missingId;
      }

      id = R.id.heroTitleTextView;
      TextView heroTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (heroTitleTextView == null) {
        break missingId;
      }

      id = R.id.heroViewPager;
      ViewPager2 heroViewPager = ViewBindings.findChildViewById(rootView, id);
      if (heroViewPager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every @NonNull argument really is
      // non-null.
      return new HeroSliderLayoutBinding((FrameLayout) rootView, heroButtonContainer, heroContentSection, heroFrameLayout, heroGradientOverlay, heroImageToContentBlend, heroIndicatorContainer, heroLeadTextView, heroLogoImageView, heroPrimaryButton, heroSecondaryButton, heroShimmer, heroSliderContainer, heroThumbnailRecyclerView, heroTitleTextView, heroViewPager);
    }
    // getResourceName turns the numeric id into its full package:id/entry name; a missing logo
    // view gives a message ending in id/heroLogoImageView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a mismatched layout fail at bind rather than
    // later, at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
