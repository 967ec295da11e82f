/*
 * Gives typed access to the registration extra-info layout: a LinearLayout root holding an address
 * section and a user-data section, plus a BALButton, two TextViews and a ScrollView. Each of the
 * two sections is an included layout wrapped in its own binding class. bind looks up the six
 * children in field order and wraps each included section only after confirming it exists. It
 * throws a NullPointerException naming the first absent id, and the inflate overloads build the
 * tree and defer to bind.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALButton;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.databinding.LayoutUserAddressFullBinding;
import com.talvafen.panther.sdk.databinding.LayoutUserExtraDataBinding;

/**
 * Only bind can construct an instance, so every field of a binding a caller holds has already been
 * found.
 */
public final class FragmentLoginRegisterExtraInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View; the address section's own views are reached through it.
   */
  @NonNull
  public final LayoutUserAddressFullBinding addressContainer;

  @NonNull
  public final BALButton confirmBtn;

  @NonNull
  public final TextView continueWithoutExtraInfoBtn;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final LayoutUserExtraDataBinding userDataContainer;

  @NonNull
  public final TextView whyScreenBtn;

  private FragmentLoginRegisterExtraInfoBinding(@NonNull LinearLayout rootView, @NonNull LayoutUserAddressFullBinding addressContainer, @NonNull BALButton confirmBtn, @NonNull TextView continueWithoutExtraInfoBtn, @NonNull ScrollView scrollContainer, @NonNull LayoutUserExtraDataBinding userDataContainer, @NonNull TextView whyScreenBtn) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.confirmBtn = confirmBtn;
    this.continueWithoutExtraInfoBtn = continueWithoutExtraInfoBtn;
    this.scrollContainer = scrollContainer;
    this.userDataContainer = userDataContainer;
    this.whyScreenBtn = whyScreenBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRegisterExtraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRegisterExtraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so a non-null parent only supplies layout params; the addView below does the
    // attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_register_extra_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRegisterExtraInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addressContainer;
      // The trailing underscore marks the raw view, which is used only to build the binding on the
      // next lines and is not stored.
      View addressContainer_ = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer_ == null) {
        break missingId;
      }
      LayoutUserAddressFullBinding addressContainer = LayoutUserAddressFullBinding.bind(addressContainer_);

      id = R.id.confirmBtn;
      BALButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.continueWithoutExtraInfoBtn;
      TextView continueWithoutExtraInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueWithoutExtraInfoBtn == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      // Looked up among the descendants, so unlike the NestedScrollView roots of the edit-info and
      // register-info layouts this ScrollView is not the root itself.
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.userDataContainer;
      View userDataContainer_ = ViewBindings.findChildViewById(rootView, id);
      if (userDataContainer_ == null) {
        break missingId;
      }
      LayoutUserExtraDataBinding userDataContainer = LayoutUserExtraDataBinding.bind(userDataContainer_);

      id = R.id.whyScreenBtn;
      TextView whyScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (whyScreenBtn == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new FragmentLoginRegisterExtraInfoBinding((LinearLayout) rootView, addressContainer, confirmBtn, continueWithoutExtraInfoBtn, scrollContainer, userDataContainer, whyScreenBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
