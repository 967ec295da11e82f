/*
 * Binds the more-menu layout, a LinearLayout root holding one RecyclerView of navigation items.
 * bind looks up that single view and throws a NullPointerException with its resource name when the
 * view is absent.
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
import com.talvafen.panther.sdk.R;

/**
 * Only bind creates instances, so recyclerViewNavigationItems is never null.
 */
public final class FragmentNavigationMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewNavigationItems;

  private FragmentNavigationMoreMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewNavigationItems) {
    this.rootView = rootView;
    this.recyclerViewNavigationItems = recyclerViewNavigationItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches with addView only when asked, which needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentNavigationMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navigation_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationMoreMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the only id that can appear in the error message is
    // recyclerViewNavigationItems.
    missingId: {
      id = R.id.recyclerViewNavigationItems;
      RecyclerView recyclerViewNavigationItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNavigationItems == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the lookup, so a root of another type throws a
      // ClassCastException.
      return new FragmentNavigationMoreMenuBinding((LinearLayout) rootView, recyclerViewNavigationItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
