/*
 * Binds the fragment_signup layout: a toolbar binding, an email BALEditTextView, a password
 * BALEditTextView and a MaterialButton over a LinearLayout root. inflate creates the tree and
 * defers to bind. bind checks the four children in field order, wraps the toolbar view, and
 * constructs the binding only when every lookup succeeds. Otherwise it throws NullPointerException
 * with the missing id's resource name.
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

public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BalToolbarBinding signUpToolbar;

  @NonNull
  public final BALEditTextView email;

  @NonNull
  public final BALEditTextView signUpPassword;

  @NonNull
  public final MaterialButton continueSignUp;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private FragmentSignupBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding signUpToolbar, @NonNull BALEditTextView email, @NonNull BALEditTextView signUpPassword, @NonNull MaterialButton continueSignUp) {
    this.rootView = rootView;
    this.signUpToolbar = signUpToolbar;
    this.email = email;
    this.signUpPassword = signUpPassword;
    this.continueSignUp = continueSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a tree with no parent; add getRoot() to a container yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The addView below attaches only when attachToParent is true,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    int id;
    // The id assigned before each lookup is what the code after this block reports if that lookup
    // returns null.
    missingId: {
      id = R.id.signUpToolbar;
      View signUpToolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (signUpToolbar_ == null) {
        break missingId;
      }
      BalToolbarBinding signUpToolbar = BalToolbarBinding.bind(signUpToolbar_);

      id = R.id.email;
      BALEditTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.signUpPassword;
      BALEditTextView signUpPassword = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassword == null) {
        break missingId;
      }

      id = R.id.continueSignUp;
      MaterialButton continueSignUp = ViewBindings.findChildViewById(rootView, id);
      if (continueSignUp == null) {
        break missingId;
      }

      // The cast succeeds only for a LinearLayout root; any other type throws ClassCastException
      // here.
      return new FragmentSignupBinding((LinearLayout) rootView, signUpToolbar, email, signUpPassword, continueSignUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
