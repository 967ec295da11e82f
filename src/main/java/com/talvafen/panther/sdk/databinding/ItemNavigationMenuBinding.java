/*
 * Binds the item_navigation_menu layout: a LinearLayout root holding a divider, an icon image, an
 * inner LinearLayout and a name text. inflate creates the tree and hands its root to bind. bind
 * resolves the four children by id and fails with the missing id's resource name if any is absent.
 * The constructor is private, so bind is the only place a binding is made.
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

public final class ItemNavigationMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id without a cast failing
   * in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout menuItemContainer;

  @NonNull
  public final TextView txtMenuItemName;

  private ItemNavigationMenuBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView imgIcon, @NonNull LinearLayout menuItemContainer, @NonNull TextView txtMenuItemName) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.menuItemContainer = menuItemContainer;
    this.txtMenuItemName = txtMenuItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated LinearLayout itself, which is what
    // bind casts and wraps.
    View root = inflater.inflate(R.layout.item_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // menuItemContainer is a second LinearLayout below the root. findChildViewById searches the
      // root's descendants and does not match the root itself.
      id = R.id.menuItemContainer;
      LinearLayout menuItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemContainer == null) {
        break missingId;
      }

      id = R.id.txtMenuItemName;
      TextView txtMenuItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuItemName == null) {
        break missingId;
      }

      // Both the root and menuItemContainer are LinearLayouts, but only the root goes through the
      // explicit cast here.
      return new ItemNavigationMenuBinding((LinearLayout) rootView, divider, imgIcon, menuItemContainer, txtMenuItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
