/*
 * Gives typed access to the phone-entry layout: a LinearLayout root with a LinearLayout container,
 * an included phone section wrapped in LayoutUserPhoneBinding, a BALButton and a TextView. bind
 * looks up the four children in field order and wraps the phone section after confirming it
 * exists. It throws a NullPointerException naming the first absent id, and the inflate overloads
 * build the tree and defer to bind.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALButton;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.databinding.LayoutUserPhoneBinding;

/**
 * The private constructor leaves bind as the only source of instances, so every field is set in
 * any binding a caller holds.
 */
public final class FragmentLoginUserPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds the nested binding, not a View, so the phone section's own views are reached through it.
   */
  @NonNull
  public final LayoutUserPhoneBinding phoneContainer;

  @NonNull
  public final BALButton confirmBtn;

  @NonNull
  public final TextView continueWithoutPhoneBtn;

  private FragmentLoginUserPhoneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull LayoutUserPhoneBinding phoneContainer, @NonNull BALButton confirmBtn, @NonNull TextView continueWithoutPhoneBtn) {
    this.rootView = rootView;
    this.container = container;
    this.phoneContainer = phoneContainer;
    this.confirmBtn = confirmBtn;
    this.continueWithoutPhoneBtn = continueWithoutPhoneBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginUserPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so a non-null parent only supplies layout params; the addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_user_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginUserPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      // Found as a raw View first because only its presence is tested; it is not stored once
      // wrapped.
      View phoneContainer_ = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer_ == null) {
        break missingId;
      }
      LayoutUserPhoneBinding phoneContainer = LayoutUserPhoneBinding.bind(phoneContainer_);

      id = R.id.confirmBtn;
      BALButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.continueWithoutPhoneBtn;
      TextView continueWithoutPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueWithoutPhoneBtn == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new FragmentLoginUserPhoneBinding((LinearLayout) rootView, container, phoneContainer, confirmBtn, continueWithoutPhoneBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
