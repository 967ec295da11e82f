/*
 * Binds the super highlight card layout: a LinearLayout root with a cover image, lock and premium
 * images, title, subtitle, live tag and ad marker texts, a sponsor container, a play button, the
 * card frame, an inner layout and an included offline badge. inflate builds the tree from
 * R.layout.super_highlight_layout and hands it to bind. bind resolves all fourteen children by id
 * in a fixed order and fails on the first missing one. The included badge is wrapped in its own
 * ViewOfflineBadgeBinding, so callers reach it through offlineBadgeView rather than as a raw View.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.commons.ui.widget.BALPlayButton;
import com.talvafen.panther.sdk.commons.ui.widget.BALSponsorContainer;

public final class SuperHighlightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImageBack;

  @NonNull
  public final TextView liveTagSuperTV;

  @NonNull
  public final ImageView lockImageView;

  @NonNull
  public final ImageView lockViewPremium;

  /**
   * Holds the nested binding that bind builds from the view with id offlineBadgeView, not that
   * view itself.
   */
  @NonNull
  public final ViewOfflineBadgeBinding offlineBadgeView;

  @NonNull
  public final ImageView premiumUnlockImageView;

  @NonNull
  public final BALSponsorContainer sponsorContainer;

  @NonNull
  public final TextView subTitleSuperTV;

  @NonNull
  public final FrameLayout superHighlightCard;

  @NonNull
  public final LinearLayout superLayout;

  @NonNull
  public final BALPlayButton superPlayButton;

  @NonNull
  public final TextView titleSuperTV;

  @NonNull
  public final TextView tvMarkerAds;

  @NonNull
  public final TextView txtTitleHigh;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and every argument
   * has been null-checked before it runs.
   */
  private SuperHighlightLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImageBack, @NonNull TextView liveTagSuperTV, @NonNull ImageView lockImageView, @NonNull ImageView lockViewPremium, @NonNull ViewOfflineBadgeBinding offlineBadgeView, @NonNull ImageView premiumUnlockImageView, @NonNull BALSponsorContainer sponsorContainer, @NonNull TextView subTitleSuperTV, @NonNull FrameLayout superHighlightCard, @NonNull LinearLayout superLayout, @NonNull BALPlayButton superPlayButton, @NonNull TextView titleSuperTV, @NonNull TextView tvMarkerAds, @NonNull TextView txtTitleHigh) {
    this.rootView = rootView;
    this.coverImageBack = coverImageBack;
    this.liveTagSuperTV = liveTagSuperTV;
    this.lockImageView = lockImageView;
    this.lockViewPremium = lockViewPremium;
    this.offlineBadgeView = offlineBadgeView;
    this.premiumUnlockImageView = premiumUnlockImageView;
    this.sponsorContainer = sponsorContainer;
    this.subTitleSuperTV = subTitleSuperTV;
    this.superHighlightCard = superHighlightCard;
    this.superLayout = superLayout;
    this.superPlayButton = superPlayButton;
    this.titleSuperTV = titleSuperTV;
    this.tvMarkerAds = tvMarkerAds;
    this.txtTitleHigh = txtTitleHigh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperHighlightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperHighlightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Adding the root to parent waits for attachToParent, so
    // the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.super_highlight_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperHighlightLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The fourteen lookups run in field order, and the first missing id breaks out with id still
    // set to it. For example, a tree lacking both lockImageView and titleSuperTV reports
    // lockImageView, because it is searched earlier.
    missingId: {
      id = R.id.coverImageBack;
      ImageView coverImageBack = ViewBindings.findChildViewById(rootView, id);
      if (coverImageBack == null) {
        break missingId;
      }

      id = R.id.liveTagSuperTV;
      TextView liveTagSuperTV = ViewBindings.findChildViewById(rootView, id);
      if (liveTagSuperTV == null) {
        break missingId;
      }

      id = R.id.lockImageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.lockViewPremium;
      ImageView lockViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (lockViewPremium == null) {
        break missingId;
      }

      id = R.id.offlineBadgeView;
      // The include is found as a plain View first, so a missing include reports
      // R.id.offlineBadgeView here before any nested binding is attempted.
      View offlineBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (offlineBadgeView == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before the remaining lookups,
      // so it runs even when a later id turns out to be missing.
      ViewOfflineBadgeBinding binding_offlineBadgeView = ViewOfflineBadgeBinding.bind(offlineBadgeView);

      id = R.id.premiumUnlockImageView;
      ImageView premiumUnlockImageView = ViewBindings.findChildViewById(rootView, id);
      if (premiumUnlockImageView == null) {
        break missingId;
      }

      id = R.id.sponsorContainer;
      BALSponsorContainer sponsorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorContainer == null) {
        break missingId;
      }

      id = R.id.subTitleSuperTV;
      TextView subTitleSuperTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleSuperTV == null) {
        break missingId;
      }

      id = R.id.superHighlightCard;
      FrameLayout superHighlightCard = ViewBindings.findChildViewById(rootView, id);
      if (superHighlightCard == null) {
        break missingId;
      }

      id = R.id.superLayout;
      LinearLayout superLayout = ViewBindings.findChildViewById(rootView, id);
      if (superLayout == null) {
        break missingId;
      }

      id = R.id.superPlayButton;
      BALPlayButton superPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (superPlayButton == null) {
        break missingId;
      }

      id = R.id.titleSuperTV;
      TextView titleSuperTV = ViewBindings.findChildViewById(rootView, id);
      if (titleSuperTV == null) {
        break missingId;
      }

      // The resource id is tv_marker_ads while the field is tvMarkerAds, so a missing view is
      // reported under the resource name tv_marker_ads.
      id = R.id.tv_marker_ads;
      TextView tvMarkerAds = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerAds == null) {
        break missingId;
      }

      id = R.id.txtTitleHigh;
      TextView txtTitleHigh = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleHigh == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout throws ClassCastException
      // after all children were found.
      return new SuperHighlightLayoutBinding((LinearLayout) rootView, coverImageBack, liveTagSuperTV, lockImageView, lockViewPremium, binding_offlineBadgeView, premiumUnlockImageView, sponsorContainer, subTitleSuperTV, superHighlightCard, superLayout, superPlayButton, titleSuperTV, tvMarkerAds, txtTitleHigh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
