/*
 * Binds the item_section_favorites row: an image, a title text and a second ImageView, all under a
 * LinearLayout root. Callers either inflate through one of the overloads or hand an existing view
 * to bind. bind finds the three children in a fixed order and returns a holder that never changes,
 * or throws naming the first ID it could not find.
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

public final class ItemSectionFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favoriteSongImg;

  @NonNull
  public final TextView favoriteTitle;

  @NonNull
  public final ImageView favoriteBtn;

  private ItemSectionFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView favoriteSongImg,
      @NonNull TextView favoriteTitle,
      @NonNull ImageView favoriteBtn) {
    this.rootView = rootView;
    this.favoriteSongImg = favoriteSongImg;
    this.favoriteTitle = favoriteTitle;
    this.favoriteBtn = favoriteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form, for callers that add the returned root to a container themselves.
   */
  @NonNull
  public static ItemSectionFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView, and only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_section_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run favoriteSongImg, then favoriteTitle, then favoriteBtn. Only the first missing
    // one is reported, because the block exits at that point with id still holding its value.
    missingId: {
      id = R.id.favoriteSongImg;
      ImageView favoriteSongImg = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSongImg == null) {
        break missingId;
      }

      id = R.id.favoriteTitle;
      TextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      ImageView favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException.
      return new ItemSectionFavoritesBinding((LinearLayout) rootView, favoriteSongImg, favoriteTitle, favoriteBtn);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name, so a missing title
    // yields a message ending in id/favoriteTitle instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
