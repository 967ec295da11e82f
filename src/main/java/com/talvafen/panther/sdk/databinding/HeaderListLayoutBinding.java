/*
 * Binds the header_list_layout: an empty-state view, a RecyclerView list and a title text, under a
 * LinearLayout root. The inflate overloads build the tree and hand it to bind. bind returns a
 * holder only when all three IDs resolve, and otherwise throws a NullPointerException naming the
 * first missing one.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALEmptyView;
import com.talvafen.panther.sdk.R;

public final class HeaderListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BALEmptyView emptyView;

  @NonNull
  public final RecyclerView recentlyList;

  @NonNull
  public final TextView txtTitleRecent;

  /**
   * Private, so each instance comes from bind with every argument already checked for null.
   */
  private HeaderListLayoutBinding(@NonNull LinearLayout rootView, @NonNull BALEmptyView emptyView, @NonNull RecyclerView recentlyList, @NonNull TextView txtTitleRecent) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recentlyList = recentlyList;
    this.txtTitleRecent = txtTitleRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and addView does the attaching, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.header_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and id tracks the current one so a break reports the right view.
    missingId: {
      id = R.id.emptyView;
      BALEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recentlyList;
      // Typed as plain RecyclerView, so any subclass with this ID passes the implicit cast.
      RecyclerView recentlyList = ViewBindings.findChildViewById(rootView, id);
      if (recentlyList == null) {
        break missingId;
      }

      id = R.id.txtTitleRecent;
      TextView txtTitleRecent = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleRecent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new HeaderListLayoutBinding((LinearLayout) rootView, emptyView, recentlyList, txtTitleRecent);
    }
    // For example, a missing title gives "Missing required view with ID:
    // <package>:id/txtTitleRecent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
