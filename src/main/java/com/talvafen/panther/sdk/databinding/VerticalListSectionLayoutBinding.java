/*
 * Binds a vertical list section: a title text, a shimmer frame, a RecyclerView, a LinearLayout and
 * a frame named seeAlContainer, all found under one root. Unlike the self-contained bindings,
 * inflate puts the layout's views straight into the given parent and then binds that parent, so
 * the parent becomes the root that getRoot returns. bind checks the five ids in a fixed order and
 * stops at the first one that is absent.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvafen.panther.sdk.R;

public final class VerticalListSectionLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container bind was handed; unlike the bindings that
   * cast their root, no type is required of it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final FrameLayout seeAlContainer;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView txtTitle;

  private VerticalListSectionLayoutBinding(@NonNull View rootView, @NonNull RecyclerView contentList, @NonNull LinearLayout rootContainer, @NonNull FrameLayout seeAlContainer, @NonNull ShimmerFrameLayout shimmer, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.rootContainer = rootContainer;
    this.seeAlContainer = seeAlContainer;
    this.shimmer = shimmer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalListSectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message parent, because the views cannot be inflated without a container
    // to receive them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent, which is why bind is then
    // called on parent rather than on a returned view.
    inflater.inflate(R.layout.vertical_list_section_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VerticalListSectionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this block skips the return and lands on the throw, with id still holding the
    // lookup that failed. For example, if shimmer is absent, contentList, rootContainer and
    // seeAlContainer are found first and the exception names the shimmer id.
    missingId: {
      id = R.id.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.seeAlContainer;
      FrameLayout seeAlContainer = ViewBindings.findChildViewById(rootView, id);
      if (seeAlContainer == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new VerticalListSectionLayoutBinding((View) rootView, contentList, rootContainer, seeAlContainer, shimmer, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
