/*
 * Binds the favorite-details layout, which holds a toolbar, an image view and a title text view.
 * inflate builds the tree, and bind resolves the three ids in order. It returns a holder only when
 * all of them exist and otherwise throws with the name of the first absent id.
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
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.R;

/**
 * An immutable holder of the root and three views; it exists only after all three ids were found.
 */
public final class FragmentFavoriteDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BALToolbarView toolbar;

  @NonNull
  public final ImageView favoriteSongImg;

  @NonNull
  public final TextView favoriteTitle;

  /**
   * Private, so bind is the only entry point; it stores the references without checking them
   * again.
   */
  private FragmentFavoriteDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull BALToolbarView toolbar,
      @NonNull ImageView favoriteSongImg,
      @NonNull TextView favoriteTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.favoriteSongImg = favoriteSongImg;
    this.favoriteTitle = favoriteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here; it must be non-null if
    // attachToParent is true, because it is then used directly.
    View root = inflater.inflate(R.layout.fragment_favorite_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed check breaks out of this labeled block with id still set to the missing view's id,
    // for example R.id.favoriteSongImg if only the image is absent.
    missingId: {
      id = R.id.toolbar;
      BALToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentFavoriteDetailsBinding((LinearLayout) rootView, toolbar, favoriteSongImg, favoriteTitle);
    }
    // Runs only on a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
