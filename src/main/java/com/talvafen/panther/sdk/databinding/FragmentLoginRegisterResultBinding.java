/*
 * Gives typed access to the registration result layout: a LinearLayout root with a LinearLayout
 * container and two MaterialButtons. bind resolves the three children in order. It returns a
 * populated instance or throws a NullPointerException naming the first missing id.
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
import com.google.android.material.button.MaterialButton;
import com.talvafen.panther.sdk.R;

/**
 * Built only by bind through the private constructor, so all three fields are non-null in any
 * instance.
 */
public final class FragmentLoginRegisterResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a plain LinearLayout; whatever it contains has no field here and must be reached
   * through this container.
   */
  @NonNull
  public final LinearLayout benefitElementsContainer;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final MaterialButton continueBtn;

  private FragmentLoginRegisterResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout benefitElementsContainer, @NonNull MaterialButton confirmBtn, @NonNull MaterialButton continueBtn) {
    this.rootView = rootView;
    this.benefitElementsContainer = benefitElementsContainer;
    this.confirmBtn = confirmBtn;
    this.continueBtn = continueBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRegisterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets a non-null parent supply layout params; the addView below attaches only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_register_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRegisterResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the
      // earliest, benefitElementsContainer before confirmBtn before continueBtn.
      id = R.id.benefitElementsContainer;
      LinearLayout benefitElementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitElementsContainer == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a LinearLayout.
      return new FragmentLoginRegisterResultBinding((LinearLayout) rootView, benefitElementsContainer, confirmBtn, continueBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
