/*
 * Binds the favorites section: a LinearLayout root holding a list, an empty-state text and a
 * button. The inflate overloads create the tree, attach it if asked, and pass its root to bind.
 * bind resolves the three children in turn, so the holder is built only when all of them exist,
 * and getRoot returns the LinearLayout itself.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class ViewSectionFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  /**
   * Looked up independently of the list. The binding holds both and leaves it to callers to decide
   * which one is shown.
   */
  @NonNull
  public final TextView favoritesEmptyView;

  @NonNull
  public final Button favoritesBtn;

  private ViewSectionFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView favoritesRecyclerView,
      @NonNull TextView favoritesEmptyView,
      @NonNull Button favoritesBtn) {
    this.rootView = rootView;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.favoritesEmptyView = favoritesEmptyView;
    this.favoritesBtn = favoritesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to resolve the root's layout params. Passing false leaves
    // attaching to the explicit addView below, which throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.view_section_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run list, empty text, button. The first absent one leaves the block with id set
    // to it, so the message names that view; for example it names favoritesBtn when only the
    // button is missing.
    missingId: {
      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyView;
      TextView favoritesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyView == null) {
        break missingId;
      }

      id = R.id.favoritesBtn;
      Button favoritesBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoritesBtn == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; a root of another type fails the cast.
      return new ViewSectionFavoritesBinding((LinearLayout) rootView, favoritesRecyclerView, favoritesEmptyView, favoritesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
