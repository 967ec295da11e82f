/*
 * Binds the fragment_signin layout: a toolbar binding, two BALEditTextView inputs, a
 * MaterialButton and a TextView under a LinearLayout root. inflate creates the tree from the
 * layout and passes it to bind. bind finds each child by id in field order and builds the binding
 * through the private constructor. A missing child ends the lookups with a NullPointerException
 * carrying its resource name.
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
import com.google.android.material.button.MaterialButton;
import com.talvafen.commons.ui.widget.BALEditTextView;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.databinding.BalToolbarBinding;

public final class FragmentSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BalToolbarBinding signInToolbar;

  @NonNull
  public final BALEditTextView email;

  @NonNull
  public final BALEditTextView signInPassword;

  @NonNull
  public final MaterialButton continueSignIn;

  /**
   * A TextView here, whereas the field of the same name in
   * FragmentSettingsChangeSetPasswordBinding is a BALEditTextView. The shared R.id.resetPassword
   * resolves to a different view type in each layout.
   */
  @NonNull
  public final TextView resetPassword;

  private FragmentSigninBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding signInToolbar, @NonNull BALEditTextView email, @NonNull BALEditTextView signInPassword, @NonNull MaterialButton continueSignIn, @NonNull TextView resetPassword) {
    this.rootView = rootView;
    this.signInToolbar = signInToolbar;
    this.email = email;
    this.signInPassword = signInPassword;
    this.continueSignIn = continueSignIn;
    this.resetPassword = resetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView that follows does, and only when
    // attachToParent is true, which calls for a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.signInToolbar;
      View signInToolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (signInToolbar_ == null) {
        break missingId;
      }
      // Wraps the found toolbar view in its own binding before the remaining children are looked
      // up.
      BalToolbarBinding signInToolbar = BalToolbarBinding.bind(signInToolbar_);

      id = R.id.email;
      BALEditTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.signInPassword;
      BALEditTextView signInPassword = ViewBindings.findChildViewById(rootView, id);
      if (signInPassword == null) {
        break missingId;
      }

      id = R.id.continueSignIn;
      MaterialButton continueSignIn = ViewBindings.findChildViewById(rootView, id);
      if (continueSignIn == null) {
        break missingId;
      }

      // Checked last: if both signInPassword and resetPassword are missing, the message names
      // signInPassword.
      id = R.id.resetPassword;
      TextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      return new FragmentSigninBinding((LinearLayout) rootView, signInToolbar, email, signInPassword, continueSignIn, resetPassword);
    }
    // Only the break path reaches here; it turns the saved id into a readable resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
