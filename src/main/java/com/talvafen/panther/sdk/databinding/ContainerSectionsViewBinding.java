/*
 * Binds a RecyclerView into a caller-supplied container, which becomes the binding's root. inflate
 * requires the parent, adds the layout's views to it and then binds the parent. bind can also be
 * called on any view that holds the RecyclerView somewhere below it.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class ContainerSectionsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView sectionsRecyclerView;

  private ContainerSectionsViewBinding(@NonNull View rootView, @NonNull RecyclerView sectionsRecyclerView) {
    this.rootView = rootView;
    this.sectionsRecyclerView = sectionsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerSectionsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens inside this call, because a non-null root with no flag means attach. The
    // inflated views end up as children of parent.
    inflater.inflate(R.layout.container_sections_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ContainerSectionsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.sectionsRecyclerView;
      // The RecyclerView must sit below rootView. If rootView is itself the RecyclerView, or is
      // not a ViewGroup, the lookup yields null and the method throws.
      RecyclerView sectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionsRecyclerView == null) {
        break missingId;
      }

      // rootView is kept as plain View, so after inflate the binding's root is the caller's
      // parent.
      return new ContainerSectionsViewBinding((View) rootView, sectionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
