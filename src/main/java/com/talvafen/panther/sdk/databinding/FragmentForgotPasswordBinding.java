/*
 * Binds the forgot-password layout's child views to typed final fields, so callers can use them
 * without repeated lookups. The inflate overloads inflate the layout without attaching it, add it
 * to a parent only when asked, and hand the root to bind. bind can also take a view inflated
 * elsewhere. It finds each required view in a fixed order and wraps the toolbar and verify views
 * in their own binding classes. It builds the object through the private constructor only when
 * every lookup succeeded, and otherwise throws naming the first missing ID.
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
import com.talvafen.panther.sdk.databinding.ViewVerifyBinding;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BalToolbarBinding forgotPasswordToolbar;

  @NonNull
  public final LinearLayout forgotPasswordHolder;

  @NonNull
  public final TextView forgotPasswordSubTitle;

  @NonNull
  public final BALEditTextView forgotPasswordEmail;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  @NonNull
  public final LinearLayout emailSentHolder;

  @NonNull
  public final ViewVerifyBinding verifyForgetPassword;

  @NonNull
  public final MaterialButton forgotPasswordLogin;

  @NonNull
  public final MaterialButton resendEmailButton;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once one
   * exists.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding forgotPasswordToolbar, @NonNull LinearLayout forgotPasswordHolder, @NonNull TextView forgotPasswordSubTitle, @NonNull BALEditTextView forgotPasswordEmail, @NonNull MaterialButton forgotPasswordButton, @NonNull LinearLayout emailSentHolder, @NonNull ViewVerifyBinding verifyForgetPassword, @NonNull MaterialButton forgotPasswordLogin, @NonNull MaterialButton resendEmailButton) {
    this.rootView = rootView;
    this.forgotPasswordToolbar = forgotPasswordToolbar;
    this.forgotPasswordHolder = forgotPasswordHolder;
    this.forgotPasswordSubTitle = forgotPasswordSubTitle;
    this.forgotPasswordEmail = forgotPasswordEmail;
    this.forgotPasswordButton = forgotPasswordButton;
    this.emailSentHolder = emailSentHolder;
    this.verifyForgetPassword = verifyForgetPassword;
    this.forgotPasswordLogin = forgotPasswordLogin;
    this.resendEmailButton = resendEmailButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so no container generates layout params for the root;
    // use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater returns the parent rather
    // than the layout root, and bind would search the wrong view. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its ID in id before the lookup, and any failed lookup breaks out of this
    // block. Afterwards id names the first view not found, and the later lookups never run.
    missingId: {
      id = R.id.forgotPasswordToolbar;
      // findChildViewById searches the descendants of rootView, not rootView itself, so none of
      // these IDs may sit on the root element.
      View forgotPasswordToolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordToolbar_ == null) {
        break missingId;
      }
      // A plain View is enough to find the included toolbar; typed access comes from wrapping it
      // in BalToolbarBinding.
      BalToolbarBinding forgotPasswordToolbar = BalToolbarBinding.bind(forgotPasswordToolbar_);

      id = R.id.forgotPasswordHolder;
      LinearLayout forgotPasswordHolder = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordHolder == null) {
        break missingId;
      }

      id = R.id.forgotPasswordSubTitle;
      TextView forgotPasswordSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSubTitle == null) {
        break missingId;
      }

      id = R.id.forgotPasswordEmail;
      BALEditTextView forgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmail == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.emailSentHolder;
      LinearLayout emailSentHolder = ViewBindings.findChildViewById(rootView, id);
      if (emailSentHolder == null) {
        break missingId;
      }

      id = R.id.verifyForgetPassword;
      View verifyForgetPassword_ = ViewBindings.findChildViewById(rootView, id);
      if (verifyForgetPassword_ == null) {
        break missingId;
      }
      ViewVerifyBinding verifyForgetPassword = ViewVerifyBinding.bind(verifyForgetPassword_);

      id = R.id.forgotPasswordLogin;
      MaterialButton forgotPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLogin == null) {
        break missingId;
      }

      id = R.id.resendEmailButton;
      MaterialButton resendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (resendEmailButton == null) {
        break missingId;
      }

      // The cast runs only after all lookups passed, so a root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-ID error.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, forgotPasswordToolbar, forgotPasswordHolder, forgotPasswordSubTitle, forgotPasswordEmail, forgotPasswordButton, emailSentHolder, verifyForgetPassword, forgotPasswordLogin, resendEmailButton);
    }
    // Example: if forgotPasswordEmail and emailSentHolder are both absent, the lookups stop at
    // forgotPasswordEmail. id still equals R.id.forgotPasswordEmail, and the message carries its
    // full package:id/forgotPasswordEmail name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
