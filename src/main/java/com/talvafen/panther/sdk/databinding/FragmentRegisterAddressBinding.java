/*
 * Binds fragment_register_address to its LinearLayout root, an address container, a nested binding
 * for an included user-address layout, and a confirm button. inflate builds the tree and calls
 * bind, which checks each required child in order and throws a NullPointerException naming the
 * first absent id. The included layout is found as a plain View and then wrapped by
 * LayoutUserAddressFullBinding.bind, so its own views are reached through userAddressView.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALButton;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.databinding.LayoutUserAddressFullBinding;

public final class FragmentRegisterAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up: the constructor sets it to the root view itself, so container and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final LayoutUserAddressFullBinding userAddressView;

  @NonNull
  public final BALButton confirmBtn;

  private FragmentRegisterAddressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addressContainer, @NonNull LayoutUserAddressFullBinding userAddressView, @NonNull BALButton confirmBtn) {
    this.rootView = rootView;
    this.container = rootView;
    this.addressContainer = addressContainer;
    this.userAddressView = userAddressView;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the layout root is returned. addView below then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addressContainer;
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.userAddressView;
      View userAddressView_ = ViewBindings.findChildViewById(rootView, id);
      if (userAddressView_ == null) {
        break missingId;
      }
      // This runs only after the null check, so LayoutUserAddressFullBinding.bind is given a view
      // that was found. Any exception it throws propagates out of this bind before confirmBtn is
      // searched.
      LayoutUserAddressFullBinding userAddressView = LayoutUserAddressFullBinding.bind(userAddressView_);

      id = R.id.confirmBtn;
      BALButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      return new FragmentRegisterAddressBinding((LinearLayout) rootView, addressContainer, userAddressView, confirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
