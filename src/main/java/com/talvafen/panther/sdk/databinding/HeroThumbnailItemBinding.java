/*
 * Binds the thumbnail item layout, whose root is itself a MaterialCardView, and exposes the card,
 * the image and the title through typed fields. Both inflate methods end in bind. bind looks up
 * the image and the title below the root and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/hero_thumbnail_item.xml, in the form the view-binding generator writes. */
public final class HeroThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind fills both fields from the one root view, so changes made
   * through either field act on the same card.
   */
  @NonNull
  public final MaterialCardView thumbnailCard;

  @NonNull
  public final ImageView thumbnailImageView;

  @NonNull
  public final TextView thumbnailTitleTextView;

  private HeroThumbnailItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView thumbnailCard, @NonNull ImageView thumbnailImageView, @NonNull TextView thumbnailTitleTextView) {
    this.rootView = rootView;
    this.thumbnailCard = thumbnailCard;
    this.thumbnailImageView = thumbnailImageView;
    this.thumbnailTitleTextView = thumbnailTitleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hero_thumbnail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroThumbnailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The card is the root itself rather than a child, so no lookup or null check is made for
      // it; a root of another type fails this cast with a ClassCastException before any search.
      MaterialCardView thumbnailCard = (MaterialCardView) rootView;

      // Lookups run image first and title second, so a layout lacking both reports
      // thumbnailImageView.
      id = R.id.thumbnailImageView;
      ImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.thumbnailTitleTextView;
      TextView thumbnailTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTitleTextView == null) {
        break missingId;
      }

      return new HeroThumbnailItemBinding((MaterialCardView) rootView, thumbnailCard, thumbnailImageView, thumbnailTitleTextView);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
