/*
 * Binds the fragment_signin_or_signup layout: a toolbar binding, one BALEditTextView and one
 * MaterialButton on a LinearLayout root. inflate builds the tree and calls bind. bind looks up the
 * three children by id, wraps the toolbar view with BalToolbarBinding.bind and passes everything
 * to the private constructor. It throws NullPointerException naming the first id it cannot find.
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
import com.talvafen.commons.ui.widget.BALEditTextView;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.databinding.BalToolbarBinding;

public final class FragmentSigninOrSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BalToolbarBinding signInSignUpToolbar;

  /**
   * Uses the same id, R.id.email, as the email fields of FragmentSigninBinding and
   * FragmentSignupBinding, each resolved within its own root.
   */
  @NonNull
  public final BALEditTextView email;

  @NonNull
  public final MaterialButton continueSignInSignUp;

  private FragmentSigninOrSignupBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding signInSignUpToolbar, @NonNull BALEditTextView email, @NonNull MaterialButton continueSignInSignUp) {
    this.rootView = rootView;
    this.signInSignUpToolbar = signInSignUpToolbar;
    this.email = email;
    this.continueSignInSignUp = continueSignInSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninOrSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninOrSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag handed to the inflater is always false. attachToParent only decides whether
    // addView runs, and when it is true a null parent cannot be used.
    View root = inflater.inflate(R.layout.fragment_signin_or_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninOrSignupBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout lacking continueSignInSignUp passes the toolbar and email checks, then
    // breaks with id set to R.id.continueSignInSignUp. The exception text ends with that
    // resource's name.
    missingId: {
      id = R.id.signInSignUpToolbar;
      View signInSignUpToolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (signInSignUpToolbar_ == null) {
        break missingId;
      }
      BalToolbarBinding signInSignUpToolbar = BalToolbarBinding.bind(signInSignUpToolbar_);

      id = R.id.email;
      BALEditTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.continueSignInSignUp;
      MaterialButton continueSignInSignUp = ViewBindings.findChildViewById(rootView, id);
      if (continueSignInSignUp == null) {
        break missingId;
      }

      return new FragmentSigninOrSignupBinding((LinearLayout) rootView, signInSignUpToolbar, email, continueSignInSignUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
