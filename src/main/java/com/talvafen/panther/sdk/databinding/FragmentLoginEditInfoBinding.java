/*
 * Gives typed access to the edit-info layout, whose root is a NestedScrollView that is exposed
 * again as scrollContainer. Alongside it are a LinearLayout container, an included user-data
 * layout wrapped in LayoutUserDataBinding, and a BALButton. bind takes the root, then looks up the
 * three children in order and throws on the first one missing, so a returned instance has every
 * field set.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALButton;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_login_edit_info.xml, in the form the view-binding generator writes. */
public final class FragmentLoginEditInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The same object as rootView: bind obtains it by casting the root, not by searching, so it can
   * never be the id reported as missing.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LayoutUserDataBinding userDataLayout;

  @NonNull
  public final BALButton confirmBtn;

  private FragmentLoginEditInfoBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollContainer, @NonNull LinearLayout container, @NonNull LayoutUserDataBinding userDataLayout, @NonNull BALButton confirmBtn) {
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.container = container;
    this.userDataLayout = userDataLayout;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginEditInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a NestedScrollView throws
      // ClassCastException before children are checked.
      NestedScrollView scrollContainer = (NestedScrollView) rootView;

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.userDataLayout;
      View userDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }
      // The nested bind sees only a non-null view; the field stores its result rather than the
      // View found above.
      LayoutUserDataBinding binding_userDataLayout = LayoutUserDataBinding.bind(userDataLayout);

      id = R.id.confirmBtn;
      BALButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, since the one at the top of the block
      // already succeeded.
      return new FragmentLoginEditInfoBinding((NestedScrollView) rootView, scrollContainer, container, binding_userDataLayout, confirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
