/*
 * Binds the favorites list layout: a toolbar, a RecyclerView and a BALEmptyView. Both the list and
 * the empty view are always present in the binding, and nothing here changes their visibility.
 * inflate creates the tree, and bind resolves the three ids in order, throwing on the first one
 * that is absent.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALEmptyView;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.R;

/**
 * Every public field refers to a view found under the root. The holder is built only through bind,
 * so no field is ever null.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BALToolbarView toolbar;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final BALEmptyView favoritesEmptyView;

  /**
   * Private, and reached only from bind after all three lookups returned non-null views.
   */
  private FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull BALToolbarView toolbar,
      @NonNull RecyclerView favoritesRecyclerView,
      @NonNull BALEmptyView favoritesEmptyView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.favoritesEmptyView = favoritesEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done explicitly below. When attachToParent
    // is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump to the single throw below, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.toolbar;
      BALToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyView;
      BALEmptyView favoritesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyView == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws.
      return new FragmentFavoritesBinding((LinearLayout) rootView, toolbar, favoritesRecyclerView, favoritesEmptyView);
    }
    // The message uses the qualified resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
