/*
 * Binds a content screen made of a toolbar, a filter list, a swipe-to-refresh container, a
 * sections container and an offline empty view. Unlike the bindings that use BalToolbarBinding, it
 * stores the toolbar as a plain BALToolbarView. inflate builds the tree and passes its root to
 * bind, which checks five ids in order and throws on the first one that is missing.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALEmptyView;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.feature.sections.ui.SectionsContainerView;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing the
 * concrete layout class.
 */
public final class FragmentCustomContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BALEmptyView containerOffline;

  @NonNull
  public final SectionsContainerView homeSectionsContainer;

  /**
   * Looked up by id like every other child, so it may sit at any depth below the root, not only
   * directly under it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContentFilter;

  @NonNull
  public final BALToolbarView toolbar;

  /**
   * Private, so every instance comes from bind with all five children already resolved and
   * non-null.
   */
  private FragmentCustomContentBinding(@NonNull LinearLayout rootView, @NonNull BALEmptyView containerOffline, @NonNull SectionsContainerView homeSectionsContainer, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvContentFilter, @NonNull BALToolbarView toolbar) {
    this.rootView = rootView;
    this.containerOffline = containerOffline;
    this.homeSectionsContainer = homeSectionsContainer;
    this.refreshLayout = refreshLayout;
    this.rvContentFilter = rvContentFilter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root is detached and has no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters.
    // Attachment is done below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break reports exactly the id that failed. If only
    // rvContentFilter were absent, id would equal R.id.rvContentFilter when control leaves the
    // block.
    missingId: {
      id = R.id.containerOffline;
      BALEmptyView containerOffline = ViewBindings.findChildViewById(rootView, id);
      if (containerOffline == null) {
        break missingId;
      }

      id = R.id.homeSectionsContainer;
      SectionsContainerView homeSectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeSectionsContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvContentFilter;
      RecyclerView rvContentFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvContentFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is a custom view here, so it is stored directly and no nested binding is
      // created for it.
      BALToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; the root must still be a LinearLayout for the cast
      // to pass.
      return new FragmentCustomContentBinding((LinearLayout) rootView, containerOffline, homeSectionsContainer, refreshLayout, rvContentFilter, toolbar);
    }
    // getResourceName converts the failing numeric id into a readable qualified name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
