/*
 * Binds the item_highlight layout: a cover image, three further ImageViews and two text views
 * under a LinearLayout root. Both inflate methods end in bind. bind resolves the six children by
 * id in a fixed order and stops at the first missing one with a NullPointerException naming it.
 * Otherwise the private constructor stores the references for callers to fill.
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
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/item_highlight.xml, in the form the view-binding generator writes. */
public final class ItemHighlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView lockIcon;

  /**
   * lockIcon, premiumLockImageView and premiumUnlockImageView are three separate required
   * ImageViews; bind fails if any one of them is missing from the layout.
   */
  @NonNull
  public final ImageView premiumLockImageView;

  @NonNull
  public final ImageView premiumUnlockImageView;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameter order follows the lookup order in bind, so adding a view means changing both.
   */
  private ItemHighlightBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage, @NonNull ImageView lockIcon, @NonNull ImageView premiumLockImageView, @NonNull ImageView premiumUnlockImageView, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.lockIcon = lockIcon;
    this.premiumLockImageView = premiumLockImageView;
    this.premiumUnlockImageView = premiumUnlockImageView;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only sets the layout params; the view joins the parent only through
    // the addView branch below.
    View root = inflater.inflate(R.layout.item_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups in field order; a layout missing both lockIcon and txtTitle reports lockIcon,
    // because the search stops at the first null.
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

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

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast needs the root to be a
      // LinearLayout.
      return new ItemHighlightBinding((LinearLayout) rootView, coverImage, lockIcon, premiumLockImageView, premiumUnlockImageView, txtSubtitle, txtTitle);
    }
    // getResourceName turns the failing numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
