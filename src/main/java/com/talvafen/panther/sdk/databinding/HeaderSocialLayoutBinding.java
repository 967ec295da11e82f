/*
 * Binds the header_social_layout, whose only required child is one RecyclerView under a
 * LinearLayout root. The inflate overloads build the tree and pass it to bind, which throws a
 * NullPointerException naming the ID if that list is missing.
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

public final class HeaderSocialLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChildSocial;

  private HeaderSocialLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvChildSocial) {
    this.rootView = rootView;
    this.rvChildSocial = rvChildSocial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSocialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's LayoutParams are not built from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSocialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_social_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSocialLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The resource name is rv_child_social while the field is rvChildSocial, so layouts and
      // error messages use the underscore form.
      id = R.id.rv_child_social;
      RecyclerView rvChildSocial = ViewBindings.findChildViewById(rootView, id);
      if (rvChildSocial == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new HeaderSocialLayoutBinding((LinearLayout) rootView, rvChildSocial);
    }
    // For example, a missing list gives "Missing required view with ID:
    // <package>:id/rv_child_social".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
