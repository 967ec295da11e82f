/*
 * Gives typed access to the views of a highlight header: two cover images and a centred image, a
 * live tag with a Lottie animation, lock and premium lock icons, a sponsor container, title texts,
 * an inner layout, a play button, and a nested offline badge. Either inflate overload builds the
 * tree and hands its root to bind. bind checks fifteen IDs in field order and wraps the badge view
 * in its own binding. It returns a holder only if every view exists, and otherwise throws a
 * NullPointerException for the first missing ID. All references are final and set once by the
 * private constructor, so the holder describes one fixed view tree.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.commons.ui.widget.BALPlayButton;
import com.talvafen.panther.sdk.commons.ui.widget.BALSponsorContainer;

/** View binding of res/layout/header_super_highlight_layout.xml, in the form the view-binding generator writes. */
public final class HeaderSuperHighlightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImageBack;

  @NonNull
  public final ImageView coverImageSwitcher;

  @NonNull
  public final ImageView imageCentered;

  @NonNull
  public final LottieAnimationView liveAnimationView;

  @NonNull
  public final TextView liveTagSuperTV;

  @NonNull
  public final ImageView lockImageView;

  /**
   * Holds the ViewOfflineBadgeBinding made from the view under R.id.offlineBadgeView, not that
   * view itself.
   */
  @NonNull
  public final ViewOfflineBadgeBinding offlineBadgeView;

  @NonNull
  public final ImageView premiumLockImageView;

  @NonNull
  public final ImageView premiumUnlockImageView;

  @NonNull
  public final BALSponsorContainer sponsorContainer;

  @NonNull
  public final TextView subTitleSuperTV;

  /**
   * A LinearLayout found among the root's children, distinct from rootView, which is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout superLayout;

  @NonNull
  public final BALPlayButton superPlayButton;

  @NonNull
  public final TextView titleSuperTV;

  @NonNull
  public final TextView txtTitleHigh;

  /**
   * Private, so instances come only from bind, which reaches this call only when every lookup and
   * the nested bind have succeeded.
   */
  private HeaderSuperHighlightLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImageBack, @NonNull ImageView coverImageSwitcher, @NonNull ImageView imageCentered, @NonNull LottieAnimationView liveAnimationView, @NonNull TextView liveTagSuperTV, @NonNull ImageView lockImageView, @NonNull ViewOfflineBadgeBinding offlineBadgeView, @NonNull ImageView premiumLockImageView, @NonNull ImageView premiumUnlockImageView, @NonNull BALSponsorContainer sponsorContainer, @NonNull TextView subTitleSuperTV, @NonNull LinearLayout superLayout, @NonNull BALPlayButton superPlayButton, @NonNull TextView titleSuperTV, @NonNull TextView txtTitleHigh) {
    this.rootView = rootView;
    this.coverImageBack = coverImageBack;
    this.coverImageSwitcher = coverImageSwitcher;
    this.imageCentered = imageCentered;
    this.liveAnimationView = liveAnimationView;
    this.liveTagSuperTV = liveTagSuperTV;
    this.lockImageView = lockImageView;
    this.offlineBadgeView = offlineBadgeView;
    this.premiumLockImageView = premiumLockImageView;
    this.premiumUnlockImageView = premiumUnlockImageView;
    this.sponsorContainer = sponsorContainer;
    this.subTitleSuperTV = subTitleSuperTV;
    this.superLayout = superLayout;
    this.superPlayButton = superPlayButton;
    this.titleSuperTV = titleSuperTV;
    this.txtTitleHigh = txtTitleHigh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSuperHighlightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are not applied as LayoutParams; use the
    // three-argument overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSuperHighlightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams fit its type. addView below attaches, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.header_super_highlight_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSuperHighlightLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the ID being sought at each step. When a lookup fails, the break leaves it naming
    // that view, and only the first gap is reported even if later views are also missing.
    missingId: {
      id = R.id.coverImageBack;
      ImageView coverImageBack = ViewBindings.findChildViewById(rootView, id);
      if (coverImageBack == null) {
        break missingId;
      }

      id = R.id.coverImageSwitcher;
      ImageView coverImageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (coverImageSwitcher == null) {
        break missingId;
      }

      id = R.id.imageCentered;
      ImageView imageCentered = ViewBindings.findChildViewById(rootView, id);
      if (imageCentered == null) {
        break missingId;
      }

      id = R.id.liveAnimationView;
      // The implicit cast from the generic lookup means a view with this ID that is not a
      // LottieAnimationView throws a ClassCastException rather than the missing-view message.
      LottieAnimationView liveAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimationView == null) {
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

      id = R.id.offlineBadgeView;
      // Fetched as a plain View, so any view type under this ID passes the lookup; its typed
      // handling is left to the nested binding's bind.
      View offlineBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (offlineBadgeView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining eight lookups, and id stays
      // R.id.offlineBadgeView until the next step reassigns it.
      ViewOfflineBadgeBinding binding_offlineBadgeView = ViewOfflineBadgeBinding.bind(offlineBadgeView);

      id = R.id.premiumLockImageView;
      ImageView premiumLockImageView = ViewBindings.findChildViewById(rootView, id);
      if (premiumLockImageView == null) {
        break missingId;
      }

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

      // The last check. For example, a layout that has everything except this title text reaches
      // here and breaks with id equal to R.id.txtTitleHigh.
      id = R.id.txtTitleHigh;
      TextView txtTitleHigh = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleHigh == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws a
      // ClassCastException.
      return new HeaderSuperHighlightLayoutBinding((LinearLayout) rootView, coverImageBack, coverImageSwitcher, imageCentered, liveAnimationView, liveTagSuperTV, lockImageView, binding_offlineBadgeView, premiumLockImageView, premiumUnlockImageView, sponsorContainer, subTitleSuperTV, superLayout, superPlayButton, titleSuperTV, txtTitleHigh);
    }
    // For example, a missing play button gives "Missing required view with ID:
    // <package>:id/superPlayButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
